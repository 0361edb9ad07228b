/*
 * Binds the patrol dialog's five text views into fields of a PatrolDialogActivity and routes taps
 * on the got-it view to the activity's onViewClicked; unbind undoes both steps.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class PatrolDialogActivity_ViewBinding implements Unbinder {
  private PatrolDialogActivity target;

  private View patrolGotItView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this is constructed.
   */
  public PatrolDialogActivity_ViewBinding(PatrolDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolDialogActivity_ViewBinding(final PatrolDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the view tree or the view has the wrong
    // type; the quoted text names the field in that error message.
    target.patrolDuration = Utils.findRequiredViewAsType(source, R.id.patrol_duration, "field 'patrolDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.patrol_got_it, "field 'patrolGotIt' and method 'onViewClicked'");
    target.patrolGotIt = Utils.castView(view, R.id.patrol_got_it, "field 'patrolGotIt'", TextView.class);
    // The view is also kept here so unbind can remove its click listener after the target's fields
    // are nulled.
    patrolGotItView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.patrolSection = Utils.findRequiredViewAsType(source, R.id.patrol_section, "field 'patrolSection'", TextView.class);
    target.patrolTime = Utils.findRequiredViewAsType(source, R.id.patrol_time, "field 'patrolTime'", TextView.class);
    target.patrolTimeSolt = Utils.findRequiredViewAsType(source, R.id.patrol_time_solt, "field 'patrolTimeSolt'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolDialogActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patrolDuration = null;
    target.patrolGotIt = null;
    target.patrolSection = null;
    target.patrolTime = null;
    target.patrolTimeSolt = null;

    patrolGotItView.setOnClickListener(null);
    patrolGotItView = null;
  }
}
