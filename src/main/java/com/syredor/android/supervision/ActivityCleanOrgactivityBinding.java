/*
 * Keeps direct references to the button, the text view and the two lists of one layout, each set
 * once by the protected constructor that a concrete binding calls. The inflate overloads turn the
 * layout resource into a binding through inflateInternal, and the bind overloads wrap a view
 * already inflated from it. The short forms pass the library's default component to the deprecated
 * forms that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanOrgactivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final RecyclerView recyTitle;

  /**
   * The concrete binding must pass the views in this parameter order; the two RecyclerView
   * parameters share a type, so swapping them would compile but bind the wrong lists.
   */
  protected ActivityCleanOrgactivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btn, TextView name, RecyclerView recy,
      RecyclerView recyTitle) {
    // _localFieldCount is the number of observable fields the subclass watches and goes straight
    // to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.name = name;
    this.recy = recy;
    this.recyTitle = recyTitle;
  }

  @NonNull
  public static ActivityCleanOrgactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanOrgactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, yet the returned binding
    // still wraps the layout's own root view.
    return ViewDataBinding.<ActivityCleanOrgactivityBinding>inflateInternal(inflater, R.layout.activity_clean_orgactivity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanOrgactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanOrgactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root is not attached and its layout_ attributes produce no layout
    // params until it is added to a parent.
    return ViewDataBinding.<ActivityCleanOrgactivityBinding>inflateInternal(inflater, R.layout.activity_clean_orgactivity, null, false, component);
  }

  public static ActivityCleanOrgactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanOrgactivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout, since the binding class is chosen
    // by the layout id.
    return (ActivityCleanOrgactivityBinding)bind(component, view, R.layout.activity_clean_orgactivity);
  }
}
