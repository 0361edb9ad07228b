/*
 * Binds the layout activity_clean_event_base_info to a binding object whose three public fields
 * are ImageViews. The overloads of inflate and bind without a component argument use
 * DataBindingUtil's default component. The deprecated overloads that take a component then call
 * ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

/**
 * Callers use this abstract type. The instance returned by inflate or bind is the generated
 * subclass for the layout.
 */
public abstract class ActivityCleanEventBaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCar;

  /**
   * Although named like a text view, this field and tvService are typed as ImageView, so callers
   * get image views here.
   */
  @NonNull
  public final ImageView tvInfo;

  @NonNull
  public final ImageView tvService;

  /**
   * Keeps the three image views found in the layout. The field count goes to ViewDataBinding for
   * tracking observables.
   */
  protected ActivityCleanEventBaseInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCar, ImageView tvInfo, ImageView tvService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCar = ivCar;
    this.tvInfo = tvInfo;
    this.tvService = tvService;
  }

  /**
   * Inflates under the given parent. attachToRoot decides whether the new root is added to that
   * parent.
   */
  @NonNull
  public static ActivityCleanEventBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this binding can only be made for activity_clean_event_base_info.
    return ViewDataBinding.<ActivityCleanEventBaseInfoBinding>inflateInternal(inflater, R.layout.activity_clean_event_base_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanEventBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller receives a detached root view to add to a
    // hierarchy.
    return ViewDataBinding.<ActivityCleanEventBaseInfoBinding>inflateInternal(inflater, R.layout.activity_clean_event_base_info, null, false, component);
  }

  /**
   * Builds the binding over a view that was already inflated, using the default component.
   */
  public static ActivityCleanEventBaseInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCleanEventBaseInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view came from activity_clean_event_base_info.
    return (ActivityCleanEventBaseInfoBinding)bind(component, view, R.layout.activity_clean_event_base_info);
  }
}
