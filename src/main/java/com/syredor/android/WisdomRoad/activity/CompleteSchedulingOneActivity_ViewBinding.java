/*
 * Binds the views of a CompleteSchedulingOneActivity layout to the activity's fields with
 * ButterKnife, and wires two of them to the activity's onViewClicked handler. The constructor
 * looks up each view by its resource id in a source view, casts it to the field's type and assigns
 * it, so the layout must already be inflated before construction. The binder keeps the activity
 * and the two clickable views so that unbind can later clear every field and detach both
 * listeners. unbind may be called only once.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class CompleteSchedulingOneActivity_ViewBinding implements Unbinder {
  private CompleteSchedulingOneActivity target;

  private View view7f090592;

  private View view7f090593;

  /**
   * Uses the window's decor view as the search root, so every id below must be found somewhere in
   * the activity's whole window content.
   */
  public CompleteSchedulingOneActivity_ViewBinding(CompleteSchedulingOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has a different type, and names
   * the field in the message, so on success none of these fields is left null.
   */
  public CompleteSchedulingOneActivity_ViewBinding(final CompleteSchedulingOneActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_isolation = Utils.findRequiredViewAsType(source, R.id.et_isolation, "field 'et_isolation'", EditText.class);
    target.et_rail = Utils.findRequiredViewAsType(source, R.id.et_rail, "field 'et_rail'", EditText.class);
    target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", ImageView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", ImageView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", ImageView.class);
    target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", ImageView.class);
    // The field line7 is filled from the view whose id is line.
    target.line7 = Utils.findRequiredViewAsType(source, R.id.line, "field 'line7'", ImageView.class);
    target.llTapes = Utils.findRequiredViewAsType(source, R.id.ll_tapes, "field 'llTapes'", LinearLayout.class);
    target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", TextView.class);
    // The view is found first and cast separately because it is also kept in a field, so that
    // unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.report_play_photo, "field 'reportPlayPhoto' and method 'onViewClicked'");
    target.reportPlayPhoto = Utils.castView(view, R.id.report_play_photo, "field 'reportPlayPhoto'", TextView.class);
    view7f090592 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the current one
    // has been posted back, so a quick double tap calls onViewClicked once. Both views share that
    // handler, which receives the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_play_video, "field 'reportPlayVideo' and method 'onViewClicked'");
    target.reportPlayVideo = Utils.castView(view, R.id.report_play_video, "field 'reportPlayVideo'", TextView.class);
    view7f090593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.report_address = Utils.findRequiredViewAsType(source, R.id.report_address, "field 'report_address'", TextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second call fail with the exception below instead of touching
    // an unbound activity.
    CompleteSchedulingOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.et_isolation = null;
    target.et_rail = null;
    target.flTapes = null;
    target.imageview = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.line4 = null;
    target.line5 = null;
    target.line6 = null;
    target.line7 = null;
    target.llTapes = null;
    target.playVoice = null;
    target.recyclerView = null;
    target.reportName = null;
    target.reportPlayPhoto = null;
    target.reportPlayVideo = null;
    target.reportTime = null;
    target.report_address = null;
    target.rlVoice = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // no longer keep it reachable.
    view7f090592.setOnClickListener(null);
    view7f090592 = null;
    view7f090593.setOnClickListener(null);
    view7f090593 = null;
  }
}
