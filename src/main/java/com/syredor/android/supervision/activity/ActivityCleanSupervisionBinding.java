/*
 * Holds typed references to the views of the activity_clean_supervision layout, one ImageView or
 * TextView per field, so an activity can reach them without lookups by id. Each static inflate
 * overload passes that layout id to ViewDataBinding.inflateInternal. The overloads without a
 * component argument fill in DataBindingUtil's default component, and bind attaches to a view that
 * is already inflated. The fields are assigned once in the constructor and stay fixed for the life
 * of the binding.
 */
package com.syredor.android.supervision.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanSupervisionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMainPage;

  @NonNull
  public final ImageView tvBaseInfo;

  @NonNull
  public final TextView tvChooseOrg;

  @NonNull
  public final ImageView tvClean;

  @NonNull
  public final ImageView tvKnowledge;

  @NonNull
  public final ImageView tvSupervisionList;

  /**
   * Reachable only through a concrete subclass, since the class is abstract. The view arguments
   * are stored as given, and the first three go to ViewDataBinding, which keeps the root and the
   * count of observable local fields.
   */
  protected ActivityCleanSupervisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMainPage, ImageView tvBaseInfo, TextView tvChooseOrg,
      ImageView tvClean, ImageView tvKnowledge, ImageView tvSupervisionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMainPage = ivMainPage;
    this.tvBaseInfo = tvBaseInfo;
    this.tvChooseOrg = tvChooseOrg;
    this.tvClean = tvClean;
    this.tvKnowledge = tvKnowledge;
    this.tvSupervisionList = tvSupervisionList;
  }

  @NonNull
  public static ActivityCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must match the layout this binding was made for, and the type argument
    // fixes the result type of the generic inflateInternal.
    return ViewDataBinding.<ActivityCleanSupervisionBinding>inflateInternal(inflater, R.layout.activity_clean_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityCleanSupervisionBinding>inflateInternal(inflater, R.layout.activity_clean_supervision, null, false, component);
  }

  public static ActivityCleanSupervisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanSupervisionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout.
    return (ActivityCleanSupervisionBinding)bind(component, view, R.layout.activity_clean_supervision);
  }
}
