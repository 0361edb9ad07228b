/*
 * Binds the layout activity_clean_event_add_video to a binding object whose public fields hold its
 * RecyclerView and its submit button. The overloads of inflate and bind without a component
 * argument pass DataBindingUtil's default component. They forward to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind with that layout id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

/**
 * The class is abstract, so inflate and bind return an instance of the concrete subclass for this
 * layout, typed as this class.
 */
public abstract class ActivityCleanEventAddVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleVideo;

  @NonNull
  public final MaterialButton submit;

  /**
   * Stores the two views found in the layout. The local field count is passed to ViewDataBinding
   * so it can size its tracking of observable fields.
   */
  protected ActivityCleanEventAddVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleVideo, MaterialButton submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleVideo = recycleVideo;
    this.submit = submit;
  }

  /**
   * Inflates the layout into the given parent. Whether the root view is attached there depends on
   * attachToRoot.
   */
  @NonNull
  public static ActivityCleanEventAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, so the returned binding always matches activity_clean_event_add_video.
    return ViewDataBinding.<ActivityCleanEventAddVideoBinding>inflateInternal(inflater, R.layout.activity_clean_event_add_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanEventAddVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventAddVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the root view is created unattached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityCleanEventAddVideoBinding>inflateInternal(inflater, R.layout.activity_clean_event_add_video, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ActivityCleanEventAddVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCleanEventAddVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout is activity_clean_event_add_video.
    return (ActivityCleanEventAddVideoBinding)bind(component, view, R.layout.activity_clean_event_add_video);
  }
}
