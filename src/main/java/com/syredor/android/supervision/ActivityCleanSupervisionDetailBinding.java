/*
 * Keeps references to a sliding tab strip and the ViewPager it sits beside, set once by the
 * protected constructor a concrete binding calls. The inflate overloads build the layout resource
 * through inflateInternal, and the bind overloads attach to a view already inflated from it.
 * Overloads without a component argument supply the library's default component and defer to the
 * deprecated ones.
 */
package com.syredor.android.supervision;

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

public abstract class ActivityCleanSupervisionDetailBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityCleanSupervisionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root at once; either way the binding holds the
    // layout's own root view.
    return ViewDataBinding.<ActivityCleanSupervisionDetailBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanSupervisionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityCleanSupervisionDetailBinding>inflateInternal(inflater, R.layout.activity_clean_supervision_detail, null, false, component);
  }

  public static ActivityCleanSupervisionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanSupervisionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for this view using the layout id; the cast expects the view
    // to come from this layout.
    return (ActivityCleanSupervisionDetailBinding)bind(component, view, R.layout.activity_clean_supervision_detail);
  }
}
