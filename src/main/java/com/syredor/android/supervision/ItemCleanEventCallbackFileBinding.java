/*
 * Binds the item_clean_event_callback_file layout and exposes its single TextView, name, without
 * any bound data variable. The static inflate methods create the view from this layout, and bind
 * wraps a view that already exists, each through ViewDataBinding.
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

public abstract class ItemCleanEventCallbackFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged; the name view comes from the
   * subclass.
   */
  protected ItemCleanEventCallbackFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ItemCleanEventCallbackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates item_clean_event_callback_file; attachToRoot decides whether the view
   * is added to root.
   */
  @NonNull
  @Deprecated
  public static ItemCleanEventCallbackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventCallbackFileBinding>inflateInternal(inflater, R.layout.item_clean_event_callback_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCleanEventCallbackFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  @Deprecated
  public static ItemCleanEventCallbackFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCleanEventCallbackFileBinding>inflateInternal(inflater, R.layout.item_clean_event_callback_file, null, false, component);
  }

  public static ItemCleanEventCallbackFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view was inflated from item_clean_event_callback_file.
   */
  @Deprecated
  public static ItemCleanEventCallbackFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCleanEventCallbackFileBinding)bind(component, view, R.layout.item_clean_event_callback_file);
  }
}
