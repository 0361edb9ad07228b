/*
 * Keeps references to a no-data panel and a list from one layout, set once by the protected
 * constructor that a concrete binding calls. The inflate overloads turn the layout resource into a
 * binding through inflateInternal, and the bind overloads wrap a view already inflated from it,
 * with the default component used when none is passed.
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

import com.syredor.android.WisdomRoad.R;

public abstract class ActivityEventCallbackSaveBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView recy;

  /**
   * The concrete binding passes the no-data panel first and the list second, and the fields keep
   * those views for the binding's lifetime.
   */
  protected ActivityEventCallbackSaveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutNoData, RecyclerView recy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNoData = layoutNoData;
    this.recy = recy;
  }

  @NonNull
  public static ActivityEventCallbackSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventCallbackSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the layout is added to root immediately; the binding wraps the
    // layout's own root either way.
    return ViewDataBinding.<ActivityEventCallbackSaveBinding>inflateInternal(inflater, R.layout.activity_event_callback_save, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventCallbackSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventCallbackSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the root view goes.
    return ViewDataBinding.<ActivityEventCallbackSaveBinding>inflateInternal(inflater, R.layout.activity_event_callback_save, null, false, component);
  }

  public static ActivityEventCallbackSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventCallbackSaveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout, since the binding is
    // looked up by its layout id.
    return (ActivityEventCallbackSaveBinding)bind(component, view, R.layout.activity_event_callback_save);
  }
}
