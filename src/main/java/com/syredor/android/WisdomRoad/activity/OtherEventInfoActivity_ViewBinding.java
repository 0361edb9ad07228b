/*
 * Connects OtherEventInfoActivity's view fields to views in a layout and later removes those
 * links. The constructor looks up each view by id, checking that it exists and has the stated
 * type, and stores it in the activity's package-private field. It also routes clicks on the
 * timeline icon to the activity's onViewClicked through a debouncing listener. unbind reverses all
 * of this: it may run only once, nulls every field the constructor set and detaches the click
 * listener, so the views no longer reach the activity.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class OtherEventInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private OtherEventInfoActivity target;

  /**
   * Holds the timeline icon only so unbind can detach the listener attached to it.
   */
  private View view2131297050;

  public OtherEventInfoActivity_ViewBinding(OtherEventInfoActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OtherEventInfoActivity_ViewBinding(final OtherEventInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_timeline, "field 'ivTimeline' and method 'onViewClicked'");
    target.ivTimeline = Utils.castView(view, R.id.iv_timeline, "field 'ivTimeline'", ImageView.class);
    view2131297050 = view;
    // DebouncingOnClickListener suppresses taps that arrive in quick succession, so a rapid double
    // tap on the icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are found and cast in one step; a missing id or a view of a different
    // class throws here as well.
    target.llCheliang = Utils.findRequiredViewAsType(source, R.id.ll_cheliang, "field 'llCheliang'", LinearLayout.class);
    target.llFangxiang = Utils.findRequiredViewAsType(source, R.id.ll_fangxiang, "field 'llFangxiang'", LinearLayout.class);
    target.llHulan = Utils.findRequiredViewAsType(source, R.id.ll_hulan, "field 'llHulan'", LinearLayout.class);
    target.llRenyuan = Utils.findRequiredViewAsType(source, R.id.ll_renyuan, "field 'llRenyuan'", LinearLayout.class);
    target.llTianqi = Utils.findRequiredViewAsType(source, R.id.ll_tianqi, "field 'llTianqi'", LinearLayout.class);
    target.llYachechangdu = Utils.findRequiredViewAsType(source, R.id.ll_yachechangdu, "field 'llYachechangdu'", LinearLayout.class);
    target.llYingxiangchengdu = Utils.findRequiredViewAsType(source, R.id.ll_yingxiangchengdu, "field 'llYingxiangchengdu'", LinearLayout.class);
    target.tvBLOCKLENGTH = Utils.findRequiredViewAsType(source, R.id.tv_BLOCK_LENGTH, "field 'tvBLOCKLENGTH'", TextView.class);
    target.tvCheliang = Utils.findRequiredViewAsType(source, R.id.tv_cheliang, "field 'tvCheliang'", TextView.class);
    target.tvDICTNAME = Utils.findRequiredViewAsType(source, R.id.tv_DICT_NAME, "field 'tvDICTNAME'", TextView.class);
    target.tvDeptartment = Utils.findRequiredViewAsType(source, R.id.tv_deptartment, "field 'tvDeptartment'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
    target.tvFINISHDATE = Utils.findRequiredViewAsType(source, R.id.tv_FINISH_DATE, "field 'tvFINISHDATE'", TextView.class);
    target.tvHulan = Utils.findRequiredViewAsType(source, R.id.tv_hulan, "field 'tvHulan'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPile = Utils.findRequiredViewAsType(source, R.id.tv_pile, "field 'tvPile'", TextView.class);
    target.tvROADSECTION = Utils.findRequiredViewAsType(source, R.id.tv_ROAD_SECTION, "field 'tvROADSECTION'", TextView.class);
    target.tvRain = Utils.findRequiredViewAsType(source, R.id.tv_rain, "field 'tvRain'", TextView.class);
    target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tvRenyuan'", TextView.class);
    target.tvRoad = Utils.findRequiredViewAsType(source, R.id.tv_road, "field 'tvRoad'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvTianqi = Utils.findRequiredViewAsType(source, R.id.tv_tianqi, "field 'tvTianqi'", TextView.class);
    target.tvWeatherIcon = Utils.findRequiredViewAsType(source, R.id.tv_weather_icon, "field 'tvWeatherIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherEventInfoActivity target = this.target;
    // A second call to unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTimeline = null;
    target.llCheliang = null;
    target.llFangxiang = null;
    target.llHulan = null;
    target.llRenyuan = null;
    target.llTianqi = null;
    target.llYachechangdu = null;
    target.llYingxiangchengdu = null;
    target.tvBLOCKLENGTH = null;
    target.tvCheliang = null;
    target.tvDICTNAME = null;
    target.tvDeptartment = null;
    target.tvDirection = null;
    target.tvEventTime = null;
    target.tvFINISHDATE = null;
    target.tvHulan = null;
    target.tvName = null;
    target.tvPile = null;
    target.tvROADSECTION = null;
    target.tvRain = null;
    target.tvRenyuan = null;
    target.tvRoad = null;
    target.tvTemperature = null;
    target.tvTianqi = null;
    target.tvWeatherIcon = null;

    // Clearing the listener removes the link from the icon back to the activity, which the
    // anonymous listener holds through target.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
