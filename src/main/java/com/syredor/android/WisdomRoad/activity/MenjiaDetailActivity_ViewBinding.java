/*
 * Connects MenjiaDetailActivity to its layout for ButterKnife. The constructor looks up each view
 * by id, stores it in the matching field of the activity, and attaches click listeners that
 * forward to OnClick and onViewClicked. The three clickable views are also kept here so that
 * unbind can detach their listeners. unbind works once: it clears the target, every view field and
 * every listener.
 */
package com.syredor.android.WisdomRoad.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syredor.android.WisdomRoad.R;

public class MenjiaDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MenjiaDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener attached below.
   */
  private View ivBackView;

  private View stakeNumView;

  private View tijiaoView;

  public MenjiaDetailActivity_ViewBinding(MenjiaDetailActivity target) {
    // Binding to an activity searches its whole window decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public MenjiaDetailActivity_ViewBinding(final MenjiaDetailActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException, naming the field in the message, when a required
    // id is missing from the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click method; the description names both so an
    // error message covers either use.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", RelativeLayout.class);
    target.tvPartyFlag1 = Utils.findRequiredViewAsType(source, R.id.tv_party_flag_1, "field 'tvPartyFlag1'", TextView.class);
    target.tvPartyFlag = Utils.findRequiredViewAsType(source, R.id.tv_party_flag, "field 'tvPartyFlag'", TextView.class);
    target.tvDiscoverGantryId = Utils.findRequiredViewAsType(source, R.id.tv_discover_gantryId, "field 'tvDiscoverGantryId'", TextView.class);
    target.tvGantryName = Utils.findRequiredViewAsType(source, R.id.tv_gantryName, "field 'tvGantryName'", TextView.class);
    target.tvDiscoverHexCode = Utils.findRequiredViewAsType(source, R.id.tv_discover_hexCode, "field 'tvDiscoverHexCode'", TextView.class);
    target.tvDiscoverLat = Utils.findRequiredViewAsType(source, R.id.tv_discover_lat, "field 'tvDiscoverLat'", TextView.class);
    target.tvDiscoverLng = Utils.findRequiredViewAsType(source, R.id.tv_discover_lng, "field 'tvDiscoverLng'", TextView.class);
    target.tvDiscoverOpmaCliqueId = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaCliqueId, "field 'tvDiscoverOpmaCliqueId'", TextView.class);
    target.tvDiscoverOpmaCliqueName = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaCliqueName, "field 'tvDiscoverOpmaCliqueName'", TextView.class);
    target.tvDiscoverOpmaManagerCorpId = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaManagerCorpId, "field 'tvDiscoverOpmaManagerCorpId'", TextView.class);
    target.tvDiscoverOpmaManagerCorpName = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaManagerCorpName, "field 'tvDiscoverOpmaManagerCorpName'", TextView.class);
    target.tvDiscoverOpmaManagerId = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaManagerId, "field 'tvDiscoverOpmaManagerId'", TextView.class);
    target.tvDiscoverOpmaManagerName = Utils.findRequiredViewAsType(source, R.id.tv_discover_opmaManagerName, "field 'tvDiscoverOpmaManagerName'", TextView.class);
    target.tvDiscoverRemark = Utils.findRequiredViewAsType(source, R.id.tv_discover_remark, "field 'tvDiscoverRemark'", TextView.class);
    target.tvDiscoverRoadId = Utils.findRequiredViewAsType(source, R.id.tv_discover_roadId, "field 'tvDiscoverRoadId'", TextView.class);
    target.tvDiscoverRoadName = Utils.findRequiredViewAsType(source, R.id.tv_discover_roadName, "field 'tvDiscoverRoadName'", TextView.class);
    target.tvDiscoverStakeNo = Utils.findRequiredViewAsType(source, R.id.tv_discover_stakeNo, "field 'tvDiscoverStakeNo'", TextView.class);
    // The full stake number view shares onViewClicked with the submit button, and the method tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_discover_stakeNum, "field 'tvDiscoverStakeNum' and method 'onViewClicked'");
    target.tvDiscoverStakeNum = Utils.castView(view, R.id.tv_discover_stakeNum, "field 'tvDiscoverStakeNum'", TextView.class);
    stakeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPileBefore = Utils.findRequiredViewAsType(source, R.id.ed_pile_before, "field 'edPileBefore'", EditText.class);
    target.edPileAfter = Utils.findRequiredViewAsType(source, R.id.ed_pile_after, "field 'edPileAfter'", EditText.class);
    // The submit button is bound the same way, and its clicks reach onViewClicked, which posts the
    // edited stake number.
    view = Utils.findRequiredView(source, R.id.tv_tijiao, "field 'tvTijiao' and method 'onViewClicked'");
    target.tvTijiao = Utils.castView(view, R.id.tv_tijiao, "field 'tvTijiao'", TextView.class);
    tijiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenjiaDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.mainTitle = null;
    target.tvPartyFlag1 = null;
    target.tvPartyFlag = null;
    target.tvDiscoverGantryId = null;
    target.tvGantryName = null;
    target.tvDiscoverHexCode = null;
    target.tvDiscoverLat = null;
    target.tvDiscoverLng = null;
    target.tvDiscoverOpmaCliqueId = null;
    target.tvDiscoverOpmaCliqueName = null;
    target.tvDiscoverOpmaManagerCorpId = null;
    target.tvDiscoverOpmaManagerCorpName = null;
    target.tvDiscoverOpmaManagerId = null;
    target.tvDiscoverOpmaManagerName = null;
    target.tvDiscoverRemark = null;
    target.tvDiscoverRoadId = null;
    target.tvDiscoverRoadName = null;
    target.tvDiscoverStakeNo = null;
    target.tvDiscoverStakeNum = null;
    target.edPileBefore = null;
    target.edPileAfter = null;
    target.tvTijiao = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stakeNumView.setOnClickListener(null);
    stakeNumView = null;
    tijiaoView.setOnClickListener(null);
    tijiaoView = null;
  }
}
