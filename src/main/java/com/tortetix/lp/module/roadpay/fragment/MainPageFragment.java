/*
 * Acts as a menu: initView registers this fragment as the click listener on the notice, case and
 * back views, and onClick dispatches on the clicked view's id. The back icon finishes the host
 * activity, and the notice icon shows a toast. Each case icon opens CaseListActivity with a
 * different "position" extra. The add icon opens a case-type dialog whose choice starts
 * CaseAcceptanceActivity for a new case. The host must be a RoadPayManagerActivity, since initView
 * casts to it.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.view.View;
import android.widget.TextView;

import com.tortetix.lp.R;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ChooseCaseTypeDialog;
import com.tortetix.lp.module.base.BaseFragment;
import com.tortetix.lp.module.lpcase.CaseListActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.roadpay.activity.RoadPayManagerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Held for the back button; set by casting getActivity() in initView.
     */
    private RoadPayManagerActivity activity;
    private TextView tvNoticeNum;

    @Override
    public int initLayout() {
        return R.layout.fragment_main_page;
    }

    @Override
    public void initView(View view) {
        // Throws ClassCastException if the fragment is attached to any other activity type.
        activity = (RoadPayManagerActivity) getActivity();
        tvNoticeNum = view.findViewById(R.id.tv_notice_num);
        // Its click is registered, yet no branch of onClick matches tv_notice_num, so tapping it
        // does nothing.
        view.findViewById(R.id.tv_notice_num).setOnClickListener(this);
        view.findViewById(R.id.iv_notice).setOnClickListener(this);
        view.findViewById(R.id.iv_case_list).setOnClickListener(this);
        view.findViewById(R.id.iv_case_survey).setOnClickListener(this);
        view.findViewById(R.id.iv_case_loss).setOnClickListener(this);
        view.findViewById(R.id.iv_case_determine).setOnClickListener(this);
        view.findViewById(R.id.iv_case_pay).setOnClickListener(this);
        view.findViewById(R.id.iv_case_invoicing).setOnClickListener(this);
        view.findViewById(R.id.iv_add_case).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Position values by icon: case list 0, survey 1, loss 2, determine 3, pay 4, invoicing 5;
        // the branches test pay before determine, which does not change the mapping.
        int id = v.getId();
        if (id == R.id.iv_back) {
            activity.finishActivity();
        } else if (id == R.id.iv_notice) {
            ToastUtils.getInstance().toast("提示");
        } else if (id == R.id.iv_case_list) {
            // Each case branch builds a fresh map whose single "position" entry is handed with the
            // target class to StartAtyUtils.
            Map<String, Object> map = new HashMap<>();
            map.put("position", 0);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_case_survey) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 1);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_case_loss) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 2);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_case_pay) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 4);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_case_determine) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 3);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_case_invoicing) {
            Map<String, Object> map = new HashMap<>();
            map.put("position", 5);
            StartAtyUtils.getInstance().startAty(CaseListActivity.class, map, mContext);
        } else if (id == R.id.iv_add_case) {
            // Nothing starts until the dialog reports a chosen case type through this callback.
            ChooseCaseTypeDialog.show(mContext, new ChooseCaseTypeDialog.OnClickCaseTypeListener() {
                @Override
                public void onClick(int caseType) {
                    Map<String, Object> map = new HashMap<>();
                    // Extras for a new case: id 0, status 0, isCreate true, plus the chosen type
                    // and the org id UserInfoManager returns for this context.
                    map.put("caseId", 0);
                    map.put("caseType", caseType);
                    map.put("caseStatus", 0);
                    map.put("isCreate", true);
                    map.put("caseOrgId", UserInfoManager.getOrgId(mContext));
                    StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class, map, mContext);
                }
            });
        }
    }
}
