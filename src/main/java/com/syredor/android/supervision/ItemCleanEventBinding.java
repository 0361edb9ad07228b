/*
 * Gives typed access to the eight TextViews of the item_clean_event layout, passed in by a
 * subclass's constructor and kept as public final fields. It declares no bindable variable, so
 * callers set the text themselves. The static inflate and bind methods create or attach the
 * binding for this layout through ViewDataBinding.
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

public abstract class ItemCleanEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvEvent;

  @NonNull
  public final TextView tvEventDone;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvPile;

  @NonNull
  public final TextView tvRoadAndDirection;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in parameter order; two swapped TextViews would compile but fill the wrong field.
   */
  protected ItemCleanEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBlock, TextView tvEvent, TextView tvEventDone, TextView tvMain, TextView tvPile,
      TextView tvRoadAndDirection, TextView tvStatus, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBlock = tvBlock;
    this.tvEvent = tvEvent;
    this.tvEventDone = tvEventDone;
    this.tvMain = tvMain;
    this.tvPile = tvPile;
    this.tvRoadAndDirection = tvRoadAndDirection;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static ItemCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated row is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static ItemCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventBinding>inflateInternal(inflater, R.layout.item_clean_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventBinding>inflateInternal(inflater, R.layout.item_clean_event, null, false, component);
  }

  public static ItemCleanEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from item_clean_event.
   */
  @Deprecated
  public static ItemCleanEventBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCleanEventBinding)bind(component, view, R.layout.item_clean_event);
  }
}
