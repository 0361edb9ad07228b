/*
 * Home screen of the app: it wires a set of tiles to other screens, loads the organisation list,
 * and shows a badge with the number of cases for the chosen organisation. The chosen
 * organisation's id and name are kept in UserInfoManager. A choice can come from the picker
 * dialog, or be made automatically when only one organisation comes back, and the notice and
 * fee-management tiles check that stored id before opening. Each time an organisation is set,
 * getCaseList(10) runs again and refreshes the badge. chooseOrgList holds the last non-empty org
 * response and backs both pickers by position.
 */
package com.tortetix.lp.module.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ListCenterDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.base.BaseFragment;
import com.tortetix.lp.module.basic.activity.RoadPayBasicInfoActivity;
import com.tortetix.lp.module.knowledge.activity.KnowledgeActivity;
import com.tortetix.lp.module.main.ChooseOrgListBean;
import com.tortetix.lp.module.main.HelloActivity;
import com.tortetix.lp.module.message.activity.RoadMessageActivity;
import com.tortetix.lp.module.roadpay.activity.RoadPayManagerActivity;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;
import com.tortetix.lp.module.web.activity.X5WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvNoticeNum;
    private TextView tvChooseOrg;
    /**
     * Host activity cast in initView; here it is used only by the back tile to close the screen.
     */
    private BaseActivity activity;
    /**
     * Refilled only by a successful org response with at least one entry. Dialog rows are built
     * from it in the same order, so a clicked row position indexes straight back into it. Before
     * the first such response it is empty and the tile picker opens with no rows.
     */
    private List<ChooseOrgListBean.OrgListDTO> chooseOrgList = new ArrayList<>();

    //令牌错误后是否已重发过一次
    private boolean caseListTokenRetried = false;
    /**
     * Each flag is cleared on a successful response of its own request, so after every success one
     * more token retry is allowed.
     */
    private boolean orgListTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        // The host must be a BaseActivity or this cast throws; the back tile relies on it.
        activity = (BaseActivity) getActivity();
        tvNoticeNum = view.findViewById(R.id.tv_notice_num);
        tvChooseOrg = view.findViewById(R.id.tv_choose_org);
        tvChooseOrg.setOnClickListener(this);
        view.findViewById(R.id.iv_notice).setOnClickListener(this);
        view.findViewById(R.id.iv_road_pay_mgr).setOnClickListener(this);
        view.findViewById(R.id.iv_base_info).setOnClickListener(this);
        view.findViewById(R.id.iv_statistical_analysis).setOnClickListener(this);
        view.findViewById(R.id.iv_file_mgr).setOnClickListener(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        // The org request runs on every view creation. Its response auto-selects or prompts only
        // when no org id is stored yet.
        getOrgList();
        // When a name is stored from an earlier choice, the label and badge load at once without
        // waiting for the org list response.
        if (!TextUtils.isEmpty(UserInfoManager.getOrgName(mContext)) && UserInfoManager.getOrgName(mContext) != "") {
            tvChooseOrg.setText(UserInfoManager.getOrgName(mContext));
            getCaseList(10);
        }
    }

    @Override
    public void onClick(View v) {
        // The picker is built over whatever chooseOrgList holds at click time. Picking a row
        // stores the id and name, updates the label and reloads the case count.
        if (v.getId() == R.id.tv_choose_org) {//选择组织机构
            ListCenterDialog.Builder chooseOrgBuilder =
                    new ListCenterDialog.Builder(mContext);
            chooseOrgBuilder
                    .setCancle(true)
                    .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                            // position matches chooseOrgList because the rows below are added in
                            // that list's order.
                            String orgId = chooseOrgList.get(position).getId();
                            String name = chooseOrgList.get(position).getName();
                            UserInfoManager.setOrgId(mContext, orgId);
                            UserInfoManager.setOrgName(mContext, name);
                            tvChooseOrg.setText(name);
                            getCaseList(10);
                            dialog.dismiss();
                        }
                    });
            List<ListCenterDialog.ListDialogItemBean> personListData = new ArrayList<>();
            personListData.clear();
            for (ChooseOrgListBean.OrgListDTO bean : chooseOrgList) {
                personListData.add(new ListCenterDialog.ListDialogItemBean(bean.getName()));
            }
            chooseOrgBuilder.setListData(personListData);
            chooseOrgBuilder.create(0).show();
        } else if (v.getId() == R.id.iv_notice) {//通知
            // The notice and fee-management tiles need a stored org id; without one they only show
            // a toast and open nothing.
            if (TextUtils.isEmpty(UserInfoManager.getOrgId(mContext))) {
                ToastUtils.getInstance().toast("请选择组织机构");
                return;
            }
            StartAtyUtils.getInstance().startAty(RoadMessageActivity.class, getActivity());
        } else if (v.getId() == R.id.iv_road_pay_mgr) {//路费管理
            if (TextUtils.isEmpty(UserInfoManager.getOrgId(mContext))) {
                ToastUtils.getInstance().toast("请选择组织机构");
                return;
            }
            startAty(RoadPayManagerActivity.class);
        } else if (v.getId() == R.id.iv_base_info) {//基础信息
            // The base-info and file tiles open without any org or login check.
            startAty(RoadPayBasicInfoActivity.class);
        } else if (v.getId() == R.id.iv_statistical_analysis) {//统计分析
            // The statistics page is a web view whose URL is ApiManager.TONG_JI_FE_XI with the
            // user token appended directly to it; with no token the user is only told to log in.
            if (!TextUtils.isEmpty(UserInfoManager.getUserToken(mContext))) {
                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                intent.putExtra("title", "统计分析");
                intent.putExtra("url", ApiManager.TONG_JI_FE_XI + UserInfoManager.getUserToken(mContext));
                startActivity(intent);
            } else {
                ToastUtils.getInstance().toast("请先登录账号！");
            }
        } else if (v.getId() == R.id.iv_file_mgr) {//文件管理
            startAty(KnowledgeActivity.class);
        } else if (v.getId() == R.id.iv_back) {
            activity.finishAty();
        }
    }

    /**
     * Requests the first page (current 1, up to 200 items) of cases with the given status for the
     * stored org id, with an empty query, and uses the result to show or hide the notice badge.
     * Every caller in this class passes 10.
     */
    private void getCaseList(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("query", "");
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", 1);
        map.put("size", 200);

        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // Cleared on success so that a later token failure may retry once more.
                        caseListTokenRetried = false;
                        CaseListBean bean = BeanConvertUtils.getInstance().convertBean(json, CaseListBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            // The badge shows getTotalCount from the server, not the page size, so
                            // a page of 200 with a total of 350 reads "350". It is shown only when
                            // the returned page has at least one item; a null or empty list hides
                            // it.
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                tvNoticeNum.setText("" + bean.getData().getTotalCount());
                                tvNoticeNum.setVisibility(View.VISIBLE);
                            } else {
                                tvNoticeNum.setVisibility(View.GONE);
                            }
                        } else {
                            // On a non-success body the server message is toasted and the badge
                            // keeps its previous state.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    // General and network errors only reach the base listener; the badge stays as
                    // it was and nothing is retried.
                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        // Retries once with the same status after a token failure; a further
                        // token failure before the next successful response is not retried.
                        super.onErrorToken();
                        //token失效后重新请求
                        if (!caseListTokenRetried) {
                            caseListTokenRetried = true;
                            getCaseList(status);
                        }
                    }
                });
    }

    /**
     * 获取组织架构列表
     */
    private void getOrgList() {
        // POST with no parameters; the reply both refreshes the picker list and, when no org is
        // stored yet, chooses or prompts for one.
        OkGoUtils.getInstance().POST(ApiManager.GET_ORG_LIST, null, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        orgListTokenRetried = false;
                        ChooseOrgListBean bean = BeanConvertUtils.getInstance().convertBean(json, ChooseOrgListBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            // A null or empty org list leaves chooseOrgList untouched, so the tile
                            // picker keeps its earlier entries and nothing is auto-selected.
                            if (bean.getOrgList() != null && bean.getOrgList().size() > 0) {
                                chooseOrgList.clear();
                                chooseOrgList.addAll(bean.getOrgList());
                                L.d("--" + TextUtils.isEmpty(UserInfoManager.getOrgId(mContext)));
                                //未选择组织机构时：多个则弹窗选择，只有一个时默认选择
                                if (TextUtils.isEmpty(UserInfoManager.getOrgId(mContext))) {
                                    // With two or more orgs the same picker as the tile opens by
                                    // itself. Cancelling stores nothing, so the notice and fee
                                    // tiles keep asking for an organisation and the badge is not
                                    // loaded.
                                    if (bean.getOrgList().size() > 1) {
                                        ListCenterDialog.Builder chooseOrgBuilder =
                                                new ListCenterDialog.Builder(mContext);
                                        chooseOrgBuilder
                                                .setCancle(true)
                                                .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                                                        String orgId = chooseOrgList.get(position).getId();
                                                        String name = chooseOrgList.get(position).getName();
                                                        UserInfoManager.setOrgId(mContext, orgId);
                                                        UserInfoManager.setOrgName(mContext, name);
                                                        tvChooseOrg.setText(name);
                                                        getCaseList(10);
                                                        dialog.dismiss();
                                                    }
                                                });
                                        List<ListCenterDialog.ListDialogItemBean> personListData = new ArrayList<>();
                                        personListData.clear();
                                        for (ChooseOrgListBean.OrgListDTO orgBean : chooseOrgList) {
                                            personListData.add(new ListCenterDialog.ListDialogItemBean(orgBean.getName()));
                                        }
                                        chooseOrgBuilder.setListData(personListData);
                                        chooseOrgBuilder.create(0).show();
                                    } else {
                                        // Exactly one org, since the list is known to be non-empty
                                        // here. It is stored and shown without asking, and the
                                        // badge loads straight away.
                                        String orgId = chooseOrgList.get(0).getId();
                                        String name = chooseOrgList.get(0).getName();
                                        UserInfoManager.setOrgId(mContext, orgId);
                                        UserInfoManager.setOrgName(mContext, name);
                                        tvChooseOrg.setText(name);
                                        getCaseList(10);
                                    }
                                }
                            }
                        } else {
                            // A non-success body only toasts the server message; chooseOrgList and
                            // the stored choice are left as they were.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        // Calls itself again once after a token failure; a further failure
                        // before the next successful response is not retried.
                        super.onErrorToken();
                        //token失效后重新请求
                        if (!orgListTokenRetried) {
                            orgListTokenRetried = true;
                            getOrgList();
                        }
                    }
                });
    }

}
