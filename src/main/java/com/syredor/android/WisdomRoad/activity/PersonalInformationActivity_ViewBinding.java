/*
 * Binds PersonalInformationActivity's fields to the views in its layout and connects three of
 * those views to its onViewClicked method. The constructor looks up every view, stores each one in
 * the matching target field, and keeps the three clickable views in their own fields. unbind
 * reverses this: it nulls the target's fields and removes the listeners through those stored
 * views. Calling unbind a second time throws.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.view.StackBarChart02View;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind checks this to detect a second call.
   */
  private PersonalInformationActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * target fields are cleared.
   */
  private View view7f090846;

  private View view7f0908cd;

  private View view7f090937;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // With no explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so the layout and the fields must stay in sync.
    target.buttomContextIv = Utils.findRequiredViewAsType(source, R.id.buttom_context_iv, "field 'buttomContextIv'", ImageView.class);
    target.buttomContextTv = Utils.findRequiredViewAsType(source, R.id.buttom_context_tv, "field 'buttomContextTv'", TextView.class);
    target.stackView = Utils.findRequiredViewAsType(source, R.id.stack_view, "field 'stackView'", StackBarChart02View.class);
    target.top1Day = Utils.findRequiredViewAsType(source, R.id.top1_day, "field 'top1Day'", TextView.class);
    target.top1Name = Utils.findRequiredViewAsType(source, R.id.top1_name, "field 'top1Name'", TextView.class);
    target.top2Day = Utils.findRequiredViewAsType(source, R.id.top2_day, "field 'top2Day'", TextView.class);
    target.top2Name = Utils.findRequiredViewAsType(source, R.id.top2_name, "field 'top2Name'", TextView.class);
    target.top3Day = Utils.findRequiredViewAsType(source, R.id.top3_day, "field 'top3Day'", TextView.class);
    target.top3Name = Utils.findRequiredViewAsType(source, R.id.top3_name, "field 'top3Name'", TextView.class);
    // Click views are found first and cast afterwards, so the same View can also be stored for
    // unbinding; the description string names both the field and the method in errors.
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "field 'tvExitLogin' and method 'onViewClicked'");
    target.tvExitLogin = Utils.castView(view, R.id.tv_exit_login, "field 'tvExitLogin'", TextView.class);
    view7f090846 = view;
    // DebouncingOnClickListener ignores clicks that come in too quickly after one another, and it
    // forwards the clicked view so onViewClicked can tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal' and method 'onViewClicked'");
    target.tvPersonal = Utils.castView(view, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    view7f0908cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tvUpdatePwd' and method 'onViewClicked'");
    target.tvUpdatePwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tvUpdatePwd'", TextView.class);
    view7f090937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Clearing target first makes any later call throw here instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttomContextIv = null;
    target.buttomContextTv = null;
    target.stackView = null;
    target.top1Day = null;
    target.top1Name = null;
    target.top2Day = null;
    target.top2Name = null;
    target.top3Day = null;
    target.top3Name = null;
    target.tvExitLogin = null;
    target.tvPersonal = null;
    target.tvUpdatePwd = null;
    target.tvVersion = null;

    // Listeners are removed before each reference is dropped, so the views no longer call into the
    // activity.
    view7f090846.setOnClickListener(null);
    view7f090846 = null;
    view7f0908cd.setOnClickListener(null);
    view7f0908cd = null;
    view7f090937.setOnClickListener(null);
    view7f090937 = null;
  }
}
