/*
 * Keeps references to a search form, a query button, a text field and an icon, plus a list held in
 * a SmartRefreshLayout, all set once by the protected constructor a concrete binding calls. The
 * inflate overloads build the layout resource through inflateInternal, and the bind overloads wrap
 * a view already inflated from it. Short forms pass the library's default component to the
 * deprecated forms that accept one.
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

public abstract class CleanEventServiceCompanyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivCleanQuery;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SmartRefreshLayout smart;

  /**
   * Views come in the order btnQuery, edit, ivCleanQuery, recycle, smart; a concrete binding that
   * passes them differently would fail its casts or fill the wrong fields.
   */
  protected CleanEventServiceCompanyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnQuery, EditText edit, ImageView ivCleanQuery,
      RecyclerView recycle, SmartRefreshLayout smart) {
    // The field count is handed to ViewDataBinding, which uses it for any observable fields the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.edit = edit;
    this.ivCleanQuery = ivCleanQuery;
    this.recycle = recycle;
    this.smart = smart;
  }

  @NonNull
  public static CleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root right away, and the returned binding
    // still wraps the layout's own root.
    return ViewDataBinding.<CleanEventServiceCompanyBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_company, root, attachToRoot, component);
  }

  @NonNull
  public static CleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CleanEventServiceCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root stays detached, and its layout_ attributes give no layout params
    // until it is placed.
    return ViewDataBinding.<CleanEventServiceCompanyBinding>inflateInternal(inflater, R.layout.activity_clean_event_service_company, null, false, component);
  }

  public static CleanEventServiceCompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CleanEventServiceCompanyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found by layout id, so the cast holds only for a view inflated from this same
    // layout.
    return (CleanEventServiceCompanyBinding)bind(component, view, R.layout.activity_clean_event_service_company);
  }
}
