/*
 * Binds the item_h_org layout, whose only exposed view is a RecyclerView. The layout holds no
 * bindable variable, so a caller sets that list's adapter and layout manager through the recy
 * field. Inflating goes through inflateInternal with the layout id, while binding wraps an
 * existing view from the same layout.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;

public abstract class ItemHOrgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recy;

  /**
   * Keeps the RecyclerView found by the concrete subclass.
   */
  protected ItemHOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recy = recy;
  }

  @NonNull
  public static ItemHOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; root only contributes layout parameters unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHOrgBinding>inflateInternal(inflater, R.layout.item_h_org, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHOrgBinding>inflateInternal(inflater, R.layout.item_h_org, null, false, component);
  }

  /**
   * Expects a view inflated from item_h_org; that layout id fixes the binding type cast below.
   */
  public static ItemHOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHOrgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHOrgBinding)bind(component, view, R.layout.item_h_org);
  }
}
