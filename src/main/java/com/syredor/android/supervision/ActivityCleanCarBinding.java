/*
 * Declares the typed binding for the clean car list layout, exposing its query button, search
 * field, query icon, list and pull-to-refresh container as final view references. It has no
 * bindable variable. The inflate and bind overloads differ only in how they handle the parent and
 * whether they use the default component, and all of them end in library calls with this layout's
 * resource id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanCarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivCleanQuery;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Stores the views a subclass found in the inflated layout and passes the local field count
   * through to the base class unchanged.
   */
  protected ActivityCleanCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnQuery, EditText edit, ImageView ivCleanQuery, RecyclerView recy,
      SmartRefreshLayout smart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.edit = edit;
    this.ivCleanQuery = ivCleanQuery;
    this.recy = recy;
    this.smart = smart;
  }

  @NonNull
  public static ActivityCleanCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and then defers to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; the root view is attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityCleanCarBinding>inflateInternal(inflater, R.layout.activity_clean_car, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityCleanCarBinding>inflateInternal(inflater, R.layout.activity_clean_car, null, false, component);
  }

  @NonNull
  public static ActivityCleanCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanCarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout and casts the general result to this type.
    return (ActivityCleanCarBinding)bind(component, view, R.layout.activity_clean_car);
  }
}
