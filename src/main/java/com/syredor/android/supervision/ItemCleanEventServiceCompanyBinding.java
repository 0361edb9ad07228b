/*
 * Binds the item_clean_event_service_company layout, exposing its company name, name and phone
 * TextViews as public fields. The layout declares no bindable variable, so callers write the texts
 * onto these fields themselves. The inflate overloads create a new view tree through
 * inflateInternal, and the bind overloads wrap a view already inflated from this layout.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class ItemCleanEventServiceCompanyBinding extends ViewDataBinding {
  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * Stores the views the concrete subclass found in the layout, in the order companyName, name,
   * phone.
   */
  protected ItemCleanEventServiceCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView companyName, TextView name, TextView phone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyName = companyName;
    this.name = name;
    this.phone = phone;
  }

  @NonNull
  public static ItemCleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventServiceCompanyBinding>inflateInternal(inflater, R.layout.item_clean_event_service_company, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventServiceCompanyBinding>inflateInternal(inflater, R.layout.item_clean_event_service_company, null, false, component);
  }

  /**
   * The view must come from item_clean_event_service_company, because that layout id selects the
   * binding type that gets cast below.
   */
  public static ItemCleanEventServiceCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCleanEventServiceCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCleanEventServiceCompanyBinding)bind(component, view, R.layout.item_clean_event_service_company);
  }
}
