/*
 * Connects OtherEventReportActivity's view fields to views in its layout and later removes those
 * links. The constructor finds eleven views by id and type. For four of them, the disposal row,
 * the select text, the take-photo text and the video-tape text, it also installs a debouncing
 * click listener. All four listeners forward to the activity's single onViewClicked, which has to
 * tell them apart by view id. unbind may run only once; it nulls the eleven fields and detaches
 * the four listeners.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.syredor.android.WisdomRoad.R;

public class OtherEventReportActivity_ViewBinding implements Unbinder {
  private OtherEventReportActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131297243;

  private View view2131298542;

  private View view2131298583;

  private View view2131298619;

  public OtherEventReportActivity_ViewBinding(OtherEventReportActivity target) {
    // Searches from the window's decor view, so this must run after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OtherEventReportActivity_ViewBinding(final OtherEventReportActivity target, View source) {
    this.target = target;

    View view;
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
    // This view is both stored in a field and made clickable; a missing id or wrong type throws
    // with the given description.
    view = Utils.findRequiredView(source, R.id.ll_disposal_home, "field 'llDisposalHome' and method 'onViewClicked'");
    target.llDisposalHome = Utils.castView(view, R.id.ll_disposal_home, "field 'llDisposalHome'", LinearLayout.class);
    view2131297243 = view;
    // Every listener passes the tapped view to the same onViewClicked, which receives no other
    // hint of which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTapes = Utils.findRequiredViewAsType(source, R.id.ll_tapes, "field 'llTapes'", LinearLayout.class);
    target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131298542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tvTakePhoto' and method 'onViewClicked'");
    target.tvTakePhoto = Utils.castView(view, R.id.tv_take_photo, "field 'tvTakePhoto'", TextView.class);
    view2131298583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_tape, "field 'tvVideoTape' and method 'onViewClicked'");
    target.tvVideoTape = Utils.castView(view, R.id.tv_video_tape, "field 'tvVideoTape'", TextView.class);
    view2131298619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherEventReportActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.flTapes = null;
    target.llDisposalHome = null;
    target.llTapes = null;
    target.playVoice = null;
    target.recyclerView = null;
    target.reportTime = null;
    target.rlVoice = null;
    target.tvSelect = null;
    target.tvTakePhoto = null;
    target.tvVideoTape = null;

    // Each listener is cleared before its reference is dropped, so the four views stop holding the
    // activity.
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131298542.setOnClickListener(null);
    view2131298542 = null;
    view2131298583.setOnClickListener(null);
    view2131298583 = null;
    view2131298619.setOnClickListener(null);
    view2131298619 = null;
  }
}
