/*
 * Binds the item_w_org layout, exposing a name TextView and a RelativeLayout named rel. No
 * bindable variable is declared, so callers set the text and any click handling on these fields
 * themselves. The inflate overloads build the view tree through inflateInternal, and the bind
 * overloads wrap an already inflated view from this layout.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class ItemWOrgBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rel;

  /**
   * Stores the two views the concrete subclass found, name first and then rel.
   */
  protected ItemWOrgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name,
      RelativeLayout rel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.rel = rel;
  }

  @NonNull
  public static ItemWOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWOrgBinding>inflateInternal(inflater, R.layout.item_w_org, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWOrgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWOrgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWOrgBinding>inflateInternal(inflater, R.layout.item_w_org, null, false, component);
  }

  /**
   * Expects a view from item_w_org; that layout id decides the binding type cast below.
   */
  public static ItemWOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWOrgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWOrgBinding)bind(component, view, R.layout.item_w_org);
  }
}
