/*
 * Binds the widget fields of an InputEmergenciesActivity to the views in its layout, and clears
 * them again. The constructor looks up each widget by id under a root view and stores it in the
 * matching field of the activity. unbind later sets those same fields to null, and it may run only
 * once per binding.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class InputEmergenciesActivity_ViewBinding implements Unbinder {
  private InputEmergenciesActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public InputEmergenciesActivity_ViewBinding(InputEmergenciesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputEmergenciesActivity_ViewBinding(InputEmergenciesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted field name only labels that error.
    target.eventSpinner = Utils.findRequiredViewAsType(source, R.id.sp_event, "field 'eventSpinner'", Spinner.class);
    target.resourceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_resource, "field 'resourceSpinner'", Spinner.class);
    target.directionSpinner = Utils.findRequiredViewAsType(source, R.id.sp_direction, "field 'directionSpinner'", Spinner.class);
    target.ed_detail = Utils.findRequiredViewAsType(source, R.id.ed_detail, "field 'ed_detail'", EditText.class);
    target.lineSpinner = Utils.findRequiredViewAsType(source, R.id.sp_line, "field 'lineSpinner'", Spinner.class);
    target.ed_pile_before = Utils.findRequiredViewAsType(source, R.id.ed_pile_before, "field 'ed_pile_before'", EditText.class);
    target.ed_pile_after = Utils.findRequiredViewAsType(source, R.id.ed_pile_after, "field 'ed_pile_after'", EditText.class);
    target.btn_submit= Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_time= Utils.findRequiredViewAsType(source, R.id.current_time, "field 'tv_time'", TextView.class);
    target.btn_voice= Utils.findRequiredViewAsType(source, R.id.btn_voice_input, "field 'btn_voice'", TextView.class);

  }

  @Override
  public void unbind() {
    InputEmergenciesActivity target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventSpinner = null;
    target.resourceSpinner = null;
    target.directionSpinner = null;
    target.ed_detail = null;
    target.lineSpinner = null;
    target.ed_pile_before = null;
    target.ed_pile_after = null;
    target.btn_submit = null;
    target.tv_time = null;
    target.btn_voice = null;
  }
}
