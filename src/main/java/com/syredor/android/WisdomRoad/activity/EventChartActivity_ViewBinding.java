/*
 * Connects the annotated fields of EventChartActivity to views found by id. The constructor looks
 * up each view, fails when one is missing, and routes clicks on rl_car and rl_toll to
 * onViewClicked through a debouncing listener. unbind clears those fields and listeners, and a
 * second call throws.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class EventChartActivity_ViewBinding implements Unbinder {
  private EventChartActivity target;

  /**
   * Holds the rl_car view so unbind can remove its click listener; the next field does the same
   * for rl_toll.
   */
  private View view2131297725;

  private View view2131297751;

  public EventChartActivity_ViewBinding(EventChartActivity target) {
    // With no source view given, the activity's window decor view is used as the root for all
    // lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EventChartActivity_ViewBinding(EventChartActivity target, View source) {
    this.target = target;

    View view;
    target.PassengercarContext = Utils.findRequiredViewAsType(source, R.id.Passengercar_context, "field 'PassengercarContext'", TextView.class);
    target.TruckContext = Utils.findRequiredViewAsType(source, R.id.Truck_context, "field 'TruckContext'", TextView.class);
    target.etcContext = Utils.findRequiredViewAsType(source, R.id.etc_context, "field 'etcContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", LinearLayout.class);
    view2131297725 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_toll, "field 'rlToll' and method 'onViewClicked'");
    target.rlToll = Utils.castView(view, R.id.rl_toll, "field 'rlToll'", LinearLayout.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xianjinContext = Utils.findRequiredViewAsType(source, R.id.xianjin_context, "field 'xianjinContext'", TextView.class);
  }

  @Override
  public void unbind() {
    EventChartActivity target = this.target;
    // target being null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PassengercarContext = null;
    target.TruckContext = null;
    target.etcContext = null;
    target.rlCar = null;
    target.rlToll = null;
    target.xianjinContext = null;

    view2131297725.setOnClickListener(null);
    view2131297725 = null;
    view2131297751.setOnClickListener(null);
    view2131297751 = null;
  }
}
