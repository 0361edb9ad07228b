/*
 * Binds ChartScreenActivity's annotated fields to views in its layout and sends clicks on
 * before_day, next_day and tv_complte to onViewClicked; unbind undoes both. The single-argument
 * constructor searches the window's decor view, so setContentView must already have run, as it
 * does in onCreate before ButterKnife.bind. A missing id or a view of the wrong class makes the
 * lookup fail with the description string naming the field.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.CustomNumberPicker;

public class ChartScreenActivity_ViewBinding implements Unbinder {
  private ChartScreenActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these three views.
   */
  private View beforeDayView;
  private View nextDayView;
  private View tvComplteView;

  public ChartScreenActivity_ViewBinding(ChartScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChartScreenActivity_ViewBinding(final ChartScreenActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.before_day, "field 'beforeDay' and method 'onViewClicked'");
    target.beforeDay = Utils.castView(view, R.id.before_day, "field 'beforeDay'", TextView.class);
    beforeDayView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap cannot run onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentDay = Utils.findRequiredViewAsType(source, R.id.current_day, "field 'currentDay'", TextView.class);
    target.llSelece = Utils.findRequiredViewAsType(source, R.id.ll_selece, "field 'llSelece'", LinearLayout.class);
    target.llSelectYear = Utils.findRequiredViewAsType(source, R.id.ll_select_year, "field 'llSelectYear'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.next_day, "field 'nextDay' and method 'onViewClicked'");
    target.nextDay = Utils.castView(view, R.id.next_day, "field 'nextDay'", TextView.class);
    nextDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare these pickers as CustomNumberPicker, or the typed lookup fails.
    target.np1 = Utils.findRequiredViewAsType(source, R.id.np1, "field 'np1'", CustomNumberPicker.class);
    target.np2 = Utils.findRequiredViewAsType(source, R.id.np2, "field 'np2'", CustomNumberPicker.class);
    target.np3 = Utils.findRequiredViewAsType(source, R.id.np3, "field 'np3'", CustomNumberPicker.class);
    target.np4 = Utils.findRequiredViewAsType(source, R.id.np4, "field 'np4'", CustomNumberPicker.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.threeRb = Utils.findRequiredViewAsType(source, R.id.three_rb, "field 'threeRb'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_complte, "field 'tvComplte' and method 'onViewClicked'");
    target.tvComplte = Utils.castView(view, R.id.tv_complte, "field 'tvComplte'", TextView.class);
    tvComplteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.twoRb = Utils.findRequiredViewAsType(source, R.id.two_rb, "field 'twoRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ChartScreenActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeDay = null;
    target.currentDay = null;
    target.llSelece = null;
    target.llSelectYear = null;
    target.nextDay = null;
    target.np1 = null;
    target.np2 = null;
    target.np3 = null;
    target.np4 = null;
    target.recycle = null;
    target.threeRb = null;
    target.tvComplte = null;
    target.twoRb = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold.
    beforeDayView.setOnClickListener(null);
    beforeDayView = null;
    nextDayView.setOnClickListener(null);
    nextDayView = null;
    tvComplteView.setOnClickListener(null);
    tvComplteView = null;
  }
}
