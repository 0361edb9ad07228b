/*
 * Keeps references to a no-data panel, a list, a submit button and a swipe-to-refresh container of
 * one layout, set once by the protected constructor a concrete binding calls. The inflate
 * overloads build the layout through inflateInternal and the bind overloads wrap a view already
 * inflated from it. Overloads without a component argument pass the library's default component to
 * the deprecated forms.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCloudHelmetBind extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final SwipeRefreshLayout swip;

  /**
   * Views arrive in this fixed order, layoutNoData, recy, submit, swip, and each field is written
   * exactly once here.
   */
  protected ActivityCloudHelmetBind(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutNoData, RecyclerView recy, MaterialButton submit,
      SwipeRefreshLayout swip) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoData = layoutNoData;
    this.recy = recy;
    this.submit = submit;
    this.swip = swip;
  }

  @NonNull
  public static ActivityCloudHelmetBind inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudHelmetBind inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root at once, and the returned binding
    // still refers to the layout's own root.
    return ViewDataBinding.<ActivityCloudHelmetBind>inflateInternal(inflater, R.layout.activity_cloud_helmet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudHelmetBind inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudHelmetBind inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the new root is detached and gets no layout params from a parent.
    return ViewDataBinding.<ActivityCloudHelmetBind>inflateInternal(inflater, R.layout.activity_cloud_helmet, null, false, component);
  }

  public static ActivityCloudHelmetBind bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudHelmetBind bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by layout id; the cast expects a view inflated from this same layout.
    return (ActivityCloudHelmetBind)bind(component, view, R.layout.activity_cloud_helmet);
  }
}
