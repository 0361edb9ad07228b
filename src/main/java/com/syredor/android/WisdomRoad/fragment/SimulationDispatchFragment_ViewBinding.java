/*
 * Looks up SimulationDispatchFragment's views by id and assigns them to its fields. It wires the
 * dispatch and reserve-plan buttons to the fragment's onViewClicked. unbind clears all those
 * fields and removes both click listeners, and it can succeed only once per binding.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;

public class SimulationDispatchFragment_ViewBinding implements Unbinder {
  private SimulationDispatchFragment target;

  /**
   * Holds the dispatch button so unbind can remove its listener; view7f0908dc does the same for
   * the reserve-plan button.
   */
  private View view7f090831;

  private View view7f0908dc;

  @UiThread
  public SimulationDispatchFragment_ViewBinding(final SimulationDispatchFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all eleven views.
    target.disposalAddress = Utils.findRequiredViewAsType(source, R.id.disposal_address, "field 'disposalAddress'", TextView.class);
    target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
    target.llDisposalHome = Utils.findRequiredViewAsType(source, R.id.ll_disposal_home, "field 'llDisposalHome'", LinearLayout.class);
    target.multiplestatus = Utils.findRequiredViewAsType(source, R.id.multiplestatus, "field 'multiplestatus'", MultipleStatusView.class);
    target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.scheduPile = Utils.findRequiredViewAsType(source, R.id.schedu_pile, "field 'scheduPile'", TextView.class);
    target.scheduTime = Utils.findRequiredViewAsType(source, R.id.schedu_time, "field 'scheduTime'", TextView.class);
    // The button is first found as a plain View so that the same object can get both the field
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_dispatch, "field 'tvDispatch' and method 'onViewClicked'");
    target.tvDispatch = Utils.castView(view, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    view7f090831 = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
    // which stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same method with the clicked view, so the handler has to tell them
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserveplan, "field 'tvReserveplan' and method 'onViewClicked'");
    target.tvReserveplan = Utils.castView(view, R.id.tv_reserveplan, "field 'tvReserveplan'", TextView.class);
    view7f0908dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulationDispatchFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of working on a fragment that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.disposalAddress = null;
    target.flTapes = null;
    target.llDisposalHome = null;
    target.multiplestatus = null;
    target.playVoice = null;
    target.recyclerView = null;
    target.rlVoice = null;
    target.scheduPile = null;
    target.scheduTime = null;
    target.tvDispatch = null;
    target.tvReserveplan = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // listener's captured target.
    view7f090831.setOnClickListener(null);
    view7f090831 = null;
    view7f0908dc.setOnClickListener(null);
    view7f0908dc = null;
  }
}
