/*
 * Connects DisposalSchedulingActivity's view fields to the views in its layout and routes five
 * clickable views to its onViewClicked method. The constructor looks up each required id under the
 * source view, casts it to the field's type and assigns it on the activity. For the clickable ids
 * it also keeps the raw View, so that unbind can later remove the listener. unbind nulls every
 * field and listener it set and can run only once per binding.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.syredor.android.WisdomRoad.R;

public class DisposalSchedulingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as released.
   */
  private DisposalSchedulingActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners; they are non-null from construction
   * until unbind.
   */
  private View playPhotoView;

  private View playVideoView;

  private View scheduIvView;

  private View tvDispatchView;

  private View tvReserveplanView;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view, or every required lookup fails.
   */
  public DisposalSchedulingActivity_ViewBinding(DisposalSchedulingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisposalSchedulingActivity_ViewBinding(final DisposalSchedulingActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable view in turn; its value is also copied into
    // the matching field so that unbind can reach it.
    View view;
    // The text argument names the field and appears in the error raised when the id is absent or
    // the view has another type.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.disposalAddress = Utils.findRequiredViewAsType(source, R.id.disposal_address, "field 'disposalAddress'", TextView.class);
    target.flTapes = Utils.findRequiredViewAsType(source, R.id.fl_tapes, "field 'flTapes'", FrameLayout.class);
    target.multiplestatus = Utils.findRequiredViewAsType(source, R.id.multiplestatus, "field 'multiplestatus'", MultipleStatusView.class);
    // The lookup and the cast are separate steps, so the same View can both fill the typed field
    // and receive a listener.
    view = Utils.findRequiredView(source, R.id.play_photo, "field 'playPhoto' and method 'onViewClicked'");
    target.playPhoto = Utils.castView(view, R.id.play_photo, "field 'playPhoto'", TextView.class);
    playPhotoView = view;
    // The debouncing listener ignores clicks that arrive in quick succession and forwards the
    // accepted click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one method, so onViewClicked must tell them apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onViewClicked'");
    target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", TextView.class);
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need only the typed lookup and no stored reference.
    target.playVoice = Utils.findRequiredViewAsType(source, R.id.play_voice, "field 'playVoice'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.schedu_iv, "field 'scheduIv' and method 'onViewClicked'");
    target.scheduIv = Utils.castView(view, R.id.schedu_iv, "field 'scheduIv'", ImageView.class);
    scheduIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scheduLane = Utils.findRequiredViewAsType(source, R.id.schedu_lane, "field 'scheduLane'", TextView.class);
    target.scheduPile = Utils.findRequiredViewAsType(source, R.id.schedu_pile, "field 'scheduPile'", TextView.class);
    target.scheduTime = Utils.findRequiredViewAsType(source, R.id.schedu_time, "field 'scheduTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dispatch, "field 'tvDispatch' and method 'onViewClicked'");
    target.tvDispatch = Utils.castView(view, R.id.tv_dispatch, "field 'tvDispatch'", TextView.class);
    tvDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reserveplan, "field 'tvReserveplan' and method 'onViewClicked'");
    target.tvReserveplan = Utils.castView(view, R.id.tv_reserveplan, "field 'tvReserveplan'", TextView.class);
    tvReserveplanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read and cleared before any other work, so a second call to unbind finds null
    // and throws instead of clearing the views again.
    DisposalSchedulingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so code that runs after unbind
    // must not touch these views.
    target.cropImageView = null;
    target.disposalAddress = null;
    target.flTapes = null;
    target.multiplestatus = null;
    target.playPhoto = null;
    target.playVideo = null;
    target.playVoice = null;
    target.recyclerView = null;
    target.rlVoice = null;
    target.scheduIv = null;
    target.scheduLane = null;
    target.scheduPile = null;
    target.scheduTime = null;
    target.tvDispatch = null;
    target.tvReserveplan = null;

    // Removing each listener drops the view's reference to the anonymous class and, through it, to
    // the activity.
    playPhotoView.setOnClickListener(null);
    playPhotoView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    scheduIvView.setOnClickListener(null);
    scheduIvView = null;
    tvDispatchView.setOnClickListener(null);
    tvDispatchView = null;
    tvReserveplanView.setOnClickListener(null);
    tvReserveplanView = null;
  }
}
