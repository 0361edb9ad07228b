/*
 * Binds the item_clean_supervision layout, exposing two MaterialButtons and six TextViews as
 * public fields. The layout has no bindable variable, so callers fill the texts and attach click
 * handlers through these fields directly. The inflate overloads create the view tree through
 * inflateInternal with the layout resource; the bind overloads wrap a view that was already
 * inflated from it.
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

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

public abstract class ItemCleanSupervisionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final TextView isCallback;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tvPile;

  @NonNull
  public final TextView tvRoadAndDirection;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the views the concrete subclass located. The parameter order here must match the order
   * in which that subclass passes them, or fields would point at the wrong views.
   */
  protected ItemCleanSupervisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btn, MaterialButton btn1, TextView isCallback,
      TextView status, TextView tvPile, TextView tvRoadAndDirection, TextView tvStatus,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.btn1 = btn1;
    this.isCallback = isCallback;
    this.status = status;
    this.tvPile = tvPile;
    this.tvRoadAndDirection = tvRoadAndDirection;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, LayoutInflater adds the view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanSupervisionBinding>inflateInternal(inflater, R.layout.item_clean_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanSupervisionBinding>inflateInternal(inflater, R.layout.item_clean_supervision, null, false, component);
  }

  /**
   * Only a view inflated from item_clean_supervision yields this binding, because the layout id
   * decides the cast type below.
   */
  public static ItemCleanSupervisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCleanSupervisionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCleanSupervisionBinding)bind(component, view, R.layout.item_clean_supervision);
  }
}
