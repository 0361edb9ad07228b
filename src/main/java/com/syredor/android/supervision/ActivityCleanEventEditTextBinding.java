/*
 * Binds the layout activity_clean_event_edit_text to a binding object that holds an
 * AppCompatEditText, a MaterialButton and a view called include. The overloads without a component
 * use DataBindingUtil's default component. The deprecated overloads that take one call
 * ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

/**
 * Callers hold this abstract type, while inflate and bind return the generated subclass for the
 * layout.
 */
public abstract class ActivityCleanEventEditTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText appCompatEditText;

  @NonNull
  public final MaterialButton btn;

  /**
   * This field is typed as a plain View, so callers must cast it before using any methods of a
   * more specific view type.
   */
  @NonNull
  public final View include;

  /**
   * Stores the three views found in the layout. The local field count is passed up for tracking
   * observables.
   */
  protected ActivityCleanEventEditTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText appCompatEditText, MaterialButton btn, View include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatEditText = appCompatEditText;
    this.btn = btn;
    this.include = include;
  }

  /**
   * Inflates into the optional parent, and attachToRoot controls whether the root view joins it.
   */
  @NonNull
  public static ActivityCleanEventEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_clean_event_edit_text for every inflate path that takes a
    // parent.
    return ViewDataBinding.<ActivityCleanEventEditTextBinding>inflateInternal(inflater, R.layout.activity_clean_event_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanEventEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityCleanEventEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attaching turned off, the root is returned detached for the caller to
    // add.
    return ViewDataBinding.<ActivityCleanEventEditTextBinding>inflateInternal(inflater, R.layout.activity_clean_event_edit_text, null, false, component);
  }

  /**
   * Creates the binding over an existing view, using the default component.
   */
  public static ActivityCleanEventEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCleanEventEditTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is activity_clean_event_edit_text.
    return (ActivityCleanEventEditTextBinding)bind(component, view, R.layout.activity_clean_event_edit_text);
  }
}
