/*
 * Connects RoadMapEventActivity's annotated fields to views in its window, wires the close button,
 * and undoes all of it in unbind. The one-argument constructor uses the window's decor view as the
 * search root. Each lookup is required, so a missing id or a wrong view type fails right at bind
 * time. The close view is kept so its listener can be cleared on unbind.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;

public class RoadMapEventActivity_ViewBinding implements Unbinder {
  private RoadMapEventActivity target;

  private View tvCloseView;

  public RoadMapEventActivity_ViewBinding(RoadMapEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoadMapEventActivity_ViewBinding(final RoadMapEventActivity target, View source) {
    this.target = target;

    target.mapEventState = Utils.findRequiredViewAsType(source, R.id.map_event_state, "field 'mapEventState'", TextView.class);
    target.roadMapEventContext = Utils.findRequiredViewAsType(source, R.id.road_map_event_context, "field 'roadMapEventContext'", TextView.class);
    target.roadMapEventIv = Utils.findRequiredViewAsType(source, R.id.road_map_event_iv, "field 'roadMapEventIv'", ImageView.class);
    target.roadMapEventState = Utils.findRequiredViewAsType(source, R.id.road_map_event_state, "field 'roadMapEventState'", TextView.class);
    target.roadMapEventTitle = Utils.findRequiredViewAsType(source, R.id.road_map_event_title, "field 'roadMapEventTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    View view;
    // The close view is looked up once and used both as the tvClose field and as the click target.
    // The debouncing listener drops rapid repeat taps before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RoadMapEventActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapEventState = null;
    target.roadMapEventContext = null;
    target.roadMapEventIv = null;
    target.roadMapEventState = null;
    target.roadMapEventTitle = null;
    target.tabs = null;
    target.tvClose = null;
    target.viewpager = null;

    // Clearing the listener drops the anonymous listener, which holds the activity it calls back
    // into.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
