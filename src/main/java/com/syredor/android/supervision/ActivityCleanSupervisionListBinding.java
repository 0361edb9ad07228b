/*
 * Keeps references to a query form's views, a query button, a text field, date and status text, a
 * search icon, and a tab strip over a ViewPager, all set once by the protected constructor a
 * concrete binding calls. The inflate overloads build the layout through inflateInternal, while
 * the bind overloads wrap a view already inflated from it. Calls without a component fall back to
 * the library's default component.
 */
package com.syredor.android.supervision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanSupervisionListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnQuery;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivCleanQuery;

  @NonNull
  public final TextView road;

  /**
   * Typed as MaterialTextView, unlike endTime, so the concrete binding must cast that slot to this
   * class.
   */
  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The concrete binding supplies views in this parameter order; endTime, road and status are all
   * TextView, so mixing them up would compile yet wire the wrong views.
   */
  protected ActivityCleanSupervisionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnQuery, EditText edit, TextView endTime,
      ImageView ivCleanQuery, TextView road, MaterialTextView startTime, TextView status,
      CommonTabLayout tabLayout, ViewPager viewPager) {
    // The field count goes unchanged to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuery = btnQuery;
    this.edit = edit;
    this.endTime = endTime;
    this.ivCleanQuery = ivCleanQuery;
    this.road = road;
    this.startTime = startTime;
    this.status = status;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout joins root now; the binding wraps the
    // layout's root in both cases.
    return ViewDataBinding.<ActivityCleanSupervisionListBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the root detached, without layout params from a
    // parent.
    return ViewDataBinding.<ActivityCleanSupervisionListBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_list, null, false, component);
  }

  public static ActivityCleanSupervisionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanSupervisionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is found by layout id, so the cast succeeds only for a view inflated from this
    // same layout.
    return (ActivityCleanSupervisionListBinding)bind(component, view, R.layout.activity_clean_supervision_list);
  }
}
