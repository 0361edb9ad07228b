/*
 * Gives typed access to the tab strip and the pager of the activity_clean_supervision_logging_data
 * layout. Its inflate and bind factories all pass that layout id to ViewDataBinding. The overloads
 * without a component argument supply DataBindingUtil's default component.
 */
package com.syredor.android.supervision.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.syredor.android.WisdomRoad.R;

public abstract class ActivityCleanSupervisionLoggingDataBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the two views as final fields after the base class has taken the root view and the
   * local field count.
   */
  protected ActivityCleanSupervisionLoggingDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCleanSupervisionLoggingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater's rules: with attachToRoot false, root only supplies layout
    // parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionLoggingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanSupervisionLoggingDataBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_logging_data, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanSupervisionLoggingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionLoggingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the new views get no parent layout
    // parameters.
    return ViewDataBinding.<ActivityCleanSupervisionLoggingDataBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_logging_data, null, false, component);
  }

  public static ActivityCleanSupervisionLoggingDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanSupervisionLoggingDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic result, which holds only for a view inflated from the logging-data layout.
    return (ActivityCleanSupervisionLoggingDataBinding)bind(component, view, R.layout.activity_clean_supervision_logging_data);
  }
}
