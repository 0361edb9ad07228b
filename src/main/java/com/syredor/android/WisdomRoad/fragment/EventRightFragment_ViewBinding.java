/*
 * Connects the TextView fields of an EventRightFragment to the matching views inside a given root
 * view, and disconnects them again on unbind. The constructor looks up each of the eleven required
 * views by id and assigns it to its field. unbind() then releases the fragment and nulls those
 * same fields, and it can succeed only once per binding.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class EventRightFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() runs. A null value here marks the binding as already
   * cleared.
   */
  private EventRightFragment target;

  public EventRightFragment_ViewBinding(EventRightFragment target, View source) {
    this.target = target;

    // A required lookup throws instead of returning null if the id is absent from source or the
    // view is not a TextView.
    target.happenTime = Utils.findRequiredViewAsType(source, R.id.happen_time, "field 'happenTime'", TextView.class);
    target.recoveryTime = Utils.findRequiredViewAsType(source, R.id.recovery_time, "field 'recoveryTime'", TextView.class);
    target.shijianmiaosu = Utils.findRequiredViewAsType(source, R.id.shijianmiaosu, "field 'shijianmiaosu'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvCasualties = Utils.findRequiredViewAsType(source, R.id.tv_casualties, "field 'tvCasualties'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvInfluence = Utils.findRequiredViewAsType(source, R.id.tv_influence, "field 'tvInfluence'", TextView.class);
    target.tvInfluenceRoad = Utils.findRequiredViewAsType(source, R.id.tv_influence_road, "field 'tvInfluenceRoad'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
  }

  @Override
  public void unbind() {
    EventRightFragment target = this.target;
    // A second unbind() call fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after its view hierarchy is gone.
    target.happenTime = null;
    target.recoveryTime = null;
    target.shijianmiaosu = null;
    target.tvCar = null;
    target.tvCasualties = null;
    target.tvDirection = null;
    target.tvInfluence = null;
    target.tvInfluenceRoad = null;
    target.tvPile = null;
    target.tvSection = null;
    target.tvWeather = null;
  }
}
