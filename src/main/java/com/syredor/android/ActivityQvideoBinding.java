/*
 * Provides a typed binding for the activity_qvideo layout, whose one exposed child is a JzvdStd
 * video player. Every inflate overload ends in ViewDataBinding.inflateInternal with the same
 * layout id. The overloads without a component argument fill in DataBindingUtil's default
 * component. bind wraps a view that has already been inflated instead of creating a new one.
 */
package com.syredor.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.syredor.android.WisdomRoad.R;

public abstract class ActivityQvideoBinding extends ViewDataBinding {
  @NonNull
  public final JzvdStd jzVideo;

  /**
   * The caller passes in the player view found in the inflated tree. _localFieldCount tells the
   * base class how many observable fields it has to track.
   */
  protected ActivityQvideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JzvdStd jzVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jzVideo = jzVideo;
  }

  @NonNull
  public static ActivityQvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQvideoBinding>inflateInternal(inflater, R.layout.activity_qvideo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view gets no parent layout params until
    // it is added somewhere.
    return ViewDataBinding.<ActivityQvideoBinding>inflateInternal(inflater, R.layout.activity_qvideo, null, false, component);
  }

  public static ActivityQvideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQvideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQvideoBinding)bind(component, view, R.layout.activity_qvideo);
  }
}
