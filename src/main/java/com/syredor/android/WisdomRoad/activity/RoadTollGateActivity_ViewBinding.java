/*
 * Connects RoadTollGateActivity's annotated fields to its layout. The constructor finds each view
 * by id under the source root, casts it and assigns it, and it routes clicks on tv_close through a
 * debouncing listener to onViewClicked. unbind clears every field and detaches that listener, and
 * it can run only once.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class RoadTollGateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the flag that the bindings are
   * still live.
   */
  private RoadTollGateActivity target;

  /**
   * Keeps the tv_close view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view7f090806;

  public RoadTollGateActivity_ViewBinding(RoadTollGateActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RoadTollGateActivity_ViewBinding(final RoadTollGateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the string
    // names the field in that error.
    target.fengbiTime = Utils.findRequiredViewAsType(source, R.id.fengbi_time, "field 'fengbiTime'", TextView.class);
    target.huifuTime = Utils.findRequiredViewAsType(source, R.id.huifu_time, "field 'huifuTime'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.roadMapEventIv = Utils.findRequiredViewAsType(source, R.id.road_map_event_iv, "field 'roadMapEventIv'", ImageView.class);
    target.roadMapEventState = Utils.findRequiredViewAsType(source, R.id.road_map_event_state, "field 'roadMapEventState'", TextView.class);
    target.roadMapEventTitle = Utils.findRequiredViewAsType(source, R.id.road_map_event_title, "field 'roadMapEventTitle'", TextView.class);
    target.tollgateDegree = Utils.findRequiredViewAsType(source, R.id.tollgate_degree, "field 'tollgateDegree'", TextView.class);
    target.tollgateDirection = Utils.findRequiredViewAsType(source, R.id.tollgate_direction, "field 'tollgateDirection'", TextView.class);
    target.tollgateSection = Utils.findRequiredViewAsType(source, R.id.tollgate_Section, "field 'tollgateSection'", TextView.class);
    target.tollgateShijianmiaosu = Utils.findRequiredViewAsType(source, R.id.tollgate_shijianmiaosu, "field 'tollgateShijianmiaosu'", TextView.class);
    target.tollgateWeather = Utils.findRequiredViewAsType(source, R.id.tollgate_weather, "field 'tollgateWeather'", TextView.class);
    // Found as a plain View first because the same instance is needed both for the field cast and
    // for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    view7f090806 = view;
    // The debouncing listener collapses rapid repeat taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RoadTollGateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fengbiTime = null;
    target.huifuTime = null;
    target.rl2 = null;
    target.roadMapEventIv = null;
    target.roadMapEventState = null;
    target.roadMapEventTitle = null;
    target.tollgateDegree = null;
    target.tollgateDirection = null;
    target.tollgateSection = null;
    target.tollgateShijianmiaosu = null;
    target.tollgateWeather = null;
    target.tvClose = null;

    // Detaching the listener stops it from holding on to the activity after unbinding.
    view7f090806.setOnClickListener(null);
    view7f090806 = null;
  }
}
