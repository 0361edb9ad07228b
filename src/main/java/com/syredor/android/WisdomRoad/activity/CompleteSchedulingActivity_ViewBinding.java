/*
 * Binds CompleteSchedulingActivity's twenty annotated view fields to their layout ids. Clicks on
 * report_play_photo and report_play_video both go to onViewClicked, which tells the two apart by
 * view id. unbind nulls every field and detaches both listeners. Lookups fail at bind time if any
 * id is missing or has an unexpected view class, so the layout and the fields must change
 * together.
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

/**
 * Holds the activity until unbind. Its null value marks the binding as cleared.
 */
public class CompleteSchedulingActivity_ViewBinding implements Unbinder {
  private CompleteSchedulingActivity target;

  /**
   * Only the two clickable views are kept, because only they have listeners to remove later.
   */
  private View reportPlayPhotoView;
  private View reportPlayVideoView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CompleteSchedulingActivity_ViewBinding(CompleteSchedulingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in declaration order. The first lookup that fails stops binding, and later fields stay
   * unset.
   */
  public CompleteSchedulingActivity_ViewBinding(final CompleteSchedulingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup both finds the view and checks its class, e.g. et_rail must be an
    // EditText.
    target.et_isolation = Utils.findRequiredViewAsType(source, R.id.et_isolation, "field 'et_isolation'", EditText.class);
    target.et_rail = Utils.findRequiredViewAsType(source, R.id.et_rail, "field 'et_rail'", EditText.class);
    target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    // Seven separate ImageView fields, line1 to line7, each needing its own id in the layout.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", ImageView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", ImageView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line5, "field 'line5'", ImageView.class);
    target.line6 = Utils.findRequiredViewAsType(source, R.id.line6, "field 'line6'", ImageView.class);
    target.line7 = Utils.findRequiredViewAsType(source, R.id.line7, "field 'line7'", ImageView.class);
    target.llTapes = Utils.findRequiredViewAsType(source, R.id.ll_tapes, "field 'llTapes'", LinearLayout.class);
    target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", TextView.class);
    // The same found view becomes both the field and the click source, so the field and the
    // handler always refer to one view.
    view = Utils.findRequiredView(source, R.id.report_play_photo, "field 'reportPlayPhoto' and method 'onViewClicked'");
    target.reportPlayPhoto = Utils.castView(view, R.id.report_play_photo, "field 'reportPlayPhoto'", TextView.class);
    reportPlayPhotoView = view;
    // Debounced, so a fast double tap on the photo view does not start two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with the photo view; the handler must branch on getId to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.report_play_video, "field 'reportPlayVideo' and method 'onViewClicked'");
    target.reportPlayVideo = Utils.castView(view, R.id.report_play_video, "field 'reportPlayVideo'", TextView.class);
    reportPlayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only and get no listeners.
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.report_address = Utils.findRequiredViewAsType(source, R.id.report_address, "field 'report_address'", TextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
  }

  /**
   * Meant to pair with the activity's teardown. Afterwards every bound field is null and must not
   * be used.
   */
  @Override
  public void unbind() {
    CompleteSchedulingActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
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

    // Detaches the listeners, which hold the activity, before forgetting the views.
    reportPlayPhotoView.setOnClickListener(null);
    reportPlayPhotoView = null;
    reportPlayVideoView.setOnClickListener(null);
    reportPlayVideoView = null;
  }
}
