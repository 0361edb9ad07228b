/*
 * Binds the layout activity_clean_event to a binding object that exposes eight views as public
 * final fields. These include a search EditText, a query icon, several linear and relative layouts
 * and a RecyclerView. Every inflate or bind overload without a component fills in
 * DataBindingUtil's default component. It then reaches the deprecated overload, which calls
 * ViewDataBinding with the activity_clean_event layout id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syredor.android.WisdomRoad.R;

/**
 * The class is abstract, so callers get the generated subclass through inflate or bind and see it
 * as this type.
 */
public abstract class ActivityCleanEventBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivCleanQuery;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llUnFinish;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RelativeLayout rel;

  /**
   * The constructor takes the eight views in alphabetical order of field name and keeps each one
   * in the matching field. The local field count goes to ViewDataBinding.
   */
  protected ActivityCleanEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edit, ImageView ivCleanQuery, RelativeLayout layoutNoData, LinearLayout llFinish,
      LinearLayout llTop, LinearLayout llUnFinish, RecyclerView recy, RelativeLayout rel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivCleanQuery = ivCleanQuery;
    this.layoutNoData = layoutNoData;
    this.llFinish = llFinish;
    this.llTop = llTop;
    this.llUnFinish = llUnFinish;
    this.recy = recy;
    this.rel = rel;
  }

  /**
   * Creates the layout under the optional parent. The new root is attached only when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the null-parent overload below, both fixed to
    // activity_clean_event.
    return ViewDataBinding.<ActivityCleanEventBinding>inflateInternal(inflater, R.layout.activity_clean_event, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root comes back detached and the caller must place it in
    // a hierarchy.
    return ViewDataBinding.<ActivityCleanEventBinding>inflateInternal(inflater, R.layout.activity_clean_event, null, false, component);
  }

  /**
   * Builds a binding over a view that is already inflated, rather than inflating a new one.
   */
  public static ActivityCleanEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCleanEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a view inflated from activity_clean_event, since the layout id
    // picks the binding class that is created.
    return (ActivityCleanEventBinding)bind(component, view, R.layout.activity_clean_event);
  }
}
