/*
 * Loads the people who must sign for the host activity's case and lets the user pick online or
 * offline signing for each one, then opens the matching signing, viewing or contract screen.
 * getSignList fills signConfirmationList, which the adapter renders; it runs on lazy load and
 * again on resume while the page is visible. Taps reach chooseSignTypeOnline, chooseSignType,
 * chooseSignUrl or chooseViewUrl through dialogs. The two choosing calls rewrite the row at
 * itemPosition after success, so that index is set before they are sent. A token error re-sends
 * the request, guarded per request by a flag that a success clears, except in chooseSignType.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ChooseGenerateNumberDialog;
import com.tortetix.lp.core.view.dialog.ChooseSignTypeDialog;
import com.tortetix.lp.core.view.dialog.DisPlayPayCodeDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.activity.OffLineActivity;
import com.tortetix.lp.module.lpcase.activity.OnLineActivity;
import com.tortetix.lp.module.lpcase.adapter.OffLineAdapter;
import com.tortetix.lp.module.lpcase.adapter.OnLineAdapter;
import com.tortetix.lp.module.lpcase.adapter.SignConfirmationAdapter;
import com.tortetix.lp.module.lpcase.bean.ChooseSignTypeBean;
import com.tortetix.lp.module.lpcase.bean.ChooseSignTypeOnLineBean;
import com.tortetix.lp.module.lpcase.bean.OffLineBean;
import com.tortetix.lp.module.lpcase.bean.OnLineBean;
import com.tortetix.lp.module.lpcase.bean.SignConfirmationBean;
import com.tortetix.lp.module.web.activity.WebLinkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page of the case acceptance screen that handles signer confirmation; it reads caseId from its
 * host and moves the host to another tab when the user goes on.
 */
public class SignConfirmationFragment extends BaseLazyFragment {

    /**
     * Host cast in initView; getSignList reads its caseId and the Next button calls setCurrentTab
     * on it, so the fragment only works inside CaseAcceptanceActivity.
     */
    private CaseAcceptanceActivity activity;
    private RecyclerView recyclerView;
    private List<OnLineBean> onLineList = new ArrayList<>();
    private List<OffLineBean> offLineList = new ArrayList<>();
    private OnLineAdapter onLineAdapter;
    private OffLineAdapter offLineAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<SignConfirmationBean.AssociatedPersonEntityListDTO> signConfirmationList = new ArrayList<>();
    private SignConfirmationAdapter adapter;
    private TextView tvNext;
    private int itemPosition; // 标识签字的人 做记录
    /**
     * Mirrors the last setUserVisibleHint value; onResume uses it so a page hidden inside the
     * pager does not reload.
     */
    private boolean isVisible;
    /**
     * False until the first lazy load or resume has passed, which stops the first onResume from
     * fetching before lazyLoadData runs.
     */
    private boolean isResume = false;

    //令牌错误后是否已重发过一次
    private boolean signListTokenRetried = false;
    /**
     * Each flag allows one automatic re-send after a token error and is reset on the next
     * successful response of the same request.
     */
    private boolean chooseSignTypeOnlineTokenRetried = false;
    private boolean chooseSignUrlTokenRetried = false;
    private boolean chooseViewUrlTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_sign_confirmation;
    }

    @Override
    public void initView(View view) {
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        activity = (CaseAcceptanceActivity) getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        tvNext = view.findViewById(R.id.tv_next);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab index 4 of the host is the step after signer confirmation; the button is
                // only shown when the list has at least one person.
                activity.setCurrentTab(4);
            }
        });

        // Vertical list, one row per associated person.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        /*
         * 人员确认
         * */
        adapter = new SignConfirmationAdapter(R.layout.adapter_site_confirmation, signConfirmationList);
        recyclerView.setAdapter(adapter);

        // A row tap opens the flow for the signing method already chosen; the label text, not the
        // numeric signType, decides the branch.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes signConfirmationList directly, which holds because the
                // adapter was built on that same list.
                SignConfirmationBean.AssociatedPersonEntityListDTO bean = signConfirmationList.get(position);

                // String equals on the label throws NullPointerException if the server sends no
                // signTypeName.
                if (bean.getSignTypeName().equals("未选择")) {
                    ToastUtils.getInstance().toast("请选择签字方式");
                } else {
                    Map<String, Object> putExtra = new HashMap<>();
                    putExtra.put("mainId", bean.getMainId());
                    putExtra.put("idCard", bean.getIdCard());
                    putExtra.put("name", bean.getName());
                    // Offline rows open OffLineActivity with signType 1 and the row's own mainId,
                    // idCard and name, with no request sent first.
                    if (bean.getSignTypeName().equals("线下处理")) {
                        putExtra.put("signType", 1);
                        StartAtyUtils.getInstance().startAty(OffLineActivity.class, putExtra, mContext);
                    } else if (bean.getSignTypeName().equals("线上处理")) {
                        // For online rows the status picks the link: 0 fetches a signing URL, 1
                        // fetches a view URL, and any other value does nothing.
                        if (bean.getAllSigndStatus() == 0) { // 未签字
                            chooseSignUrl(bean.getContractId()); // 跳转签字链接
                        } else if (bean.getAllSigndStatus() == 1) { // 已签字
                            chooseViewUrl(bean.getContractId()); // 跳转查看链接
                        }
                    }
                }
            }
        });

        // Only these two child views raise the child click callback; the adapter must register
        // them before taps on them are routed here.
        adapter.addChildClickViewIds(R.id.tv_sign_type, R.id.tv_contract);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SignConfirmationBean.AssociatedPersonEntityListDTO bean = signConfirmationList.get(position);
                if (view.getId() == R.id.tv_sign_type) {
                    // The method can only be changed while nobody has signed; with a nonzero count
                    // the tap on the label does nothing.
                    if (bean.getAllSigndNum() == 0) { // 无人签字
                        ChooseSignTypeDialog.show(mContext, new ChooseSignTypeDialog.OnClickSignTypeListener() {
                            @Override
                            public void onClick(int type) {
                                // Saved before any request so the success handlers of
                                // chooseSignTypeOnline and chooseSignType know which row to
                                // relabel.
                                itemPosition = position;
                                // Dialog type 0 is online, 1 offline, matching the signType values
                                // the server calls take.
                                if (type == 0) { // 线上
                                    if (bean.getSignTypeName().equals("线上处理")) {
                                        chooseSignUrl(bean.getContractId());
                                    } else if (bean.getSignTypeName().equals("未选择")) {
                                        // 线上选择
                                        ChooseGenerateNumberDialog.show(mContext, new ChooseGenerateNumberDialog.OnClickPayListener() {
                                            @Override
                                            public void onClick(int isUse) {
                                                // The second dialog supplies isUse, passed to the
                                                // server as is together with the chosen type.
                                                chooseSignTypeOnline(bean.getMainId(), bean.getIdCard(), bean.getName(), type, isUse);
                                            }
                                        });
                                    } else if (bean.getSignTypeName().equals("线下处理")) {
                                        // 改变签字方式
                                        ChooseGenerateNumberDialog.show(mContext, new ChooseGenerateNumberDialog.OnClickPayListener() {
                                            @Override
                                            public void onClick(int isUse) {
                                                chooseSignTypeOnline(bean.getMainId(), bean.getIdCard(), bean.getName(), type, isUse);
                                            }
                                        });
                                    }

                                } else if (type == 1) { // 线下
                                    // Offline choice goes straight to chooseSignType, with no
                                    // extra dialog and no check of the current label.
                                    chooseSignType(bean.getMainId(), bean.getIdCard(), bean.getName(), type);
                                }
                            }
                        });
                    }

                } else if (view.getId() == R.id.tv_contract) {
                    // Rows without a contract (id 0 or less) ignore the tap; otherwise the dialog
                    // loads DOWNLOAD_CONTRACT with the id appended, for example id 57 gives that
                    // base followed by 57.
                    if (bean.getContractId() > 0) {
                        // Dialog shows the contract from the built URL with a single close button
                        // whose click handler is empty.
                        new DisPlayPayCodeDialog.Builder(mContext)
                                .setUrls(ApiManager.DOWNLOAD_CONTRACT + bean.getContractId())
                                .setText("关闭")
                                .setOnItemClickListener(new DisPlayPayCodeDialog.OnItemClickListener() {
                                    @Override
                                    public void onItemClick() {
                                    }
                                })
                                .create(0).show();
                    }
                }
            }
        });

    }


    @Override
    public void lazyLoadData() {
        // Cleared first so the fetch below counts as the initial load, then set so later resumes
        // refresh the list.
        isResume = false;
        getSignList();
        isResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes after returning from a signing or web screen, but only once loaded and only
        // while this page is the visible one.
        if (isResume && isVisible) {
            getSignList();
        }
        // Set even when no fetch ran, so the resume after the first one can refresh.
        isResume = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The if and else simply copy the argument into isVisible.
            isVisible = true;
        } else {
            isVisible = false;
        }

    }

    /*
     * 获取当前案件签字的人员列表
     * */
    private void getSignList() {
        // No request is sent while the host has no case id (0); the list keeps whatever it showed
        // before.
        if (activity.caseId == 0) return;
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        OkGoUtils.getInstance().Get(
                ApiManager.SIGN_LIST,
                null,
                map,
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // A success re-arms the single token retry for the next failure of this
                        // request.
                        signListTokenRetried = false;

                        SignConfirmationBean bean = BeanConvertUtils.getInstance().convertBean(json, SignConfirmationBean.class, BeanCode.CREATE_EVENT);
                        // On failure the server message is shown and the list and Next button are
                        // left unchanged.
                        if (CallBackCheckBean.isSuccess(bean)) {
                            //如果签字人大于0 下一步可选
                            if (bean.getAssociatedPersonEntityList() != null
                                    && bean.getAssociatedPersonEntityList().size() > 0) {
                                // Clear then addAll keeps the adapter's list reference;
                                // notifyDataSetChanged redraws every row.
                                signConfirmationList.clear();
                                signConfirmationList.addAll(bean.getAssociatedPersonEntityList());
                                adapter.notifyDataSetChanged();
                                tvNext.setVisibility(View.VISIBLE);
                            } else {
                                // A null or empty person list hides Next and empties the rows, so
                                // the user cannot move past this step with nobody to sign.
                                tvNext.setVisibility(View.GONE);
                                signConfirmationList.clear();
                                adapter.notifyDataSetChanged();
                            }

                        } else {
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
                        super.onErrorToken();
                        // Retries the same request once after a token error; a further token
                        // failure before the next successful response is not retried.
                        if (!signListTokenRetried) {
                            signListTokenRetried = true;
                            getSignList();
                        }
                    }
                }
        );
    }


    /*
     * 线上选择获取签字链接
     * */
    private void chooseSignTypeOnline(long mainId, String idCard, String name, int signType, int isUse) {
        // The loading dialog is dismissed in all four completion callbacks; onLoading does not
        // touch it.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", mainId);
        map.put("idCard", idCard);
        map.put("name", name);
        map.put("signType", signType);
        map.put("isUse", isUse);

        // Posts the fields as a JSON body; signType is always 0 here because only the online
        // dialog branch calls this method.
        OkGoUtils.getInstance().UpJsonForJson(
                ApiManager.SIGN_CHOOSE_ONLINE,
                Utils.mapToJson(map),
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // Resets the retry guard before parsing so a later token error can again
                        // be retried once.
                        chooseSignTypeOnlineTokenRetried = false;
                        disLoadingDialog();

                        ChooseSignTypeOnLineBean bean = BeanConvertUtils.getInstance().convertBean(json, ChooseSignTypeOnLineBean.class, BeanCode.USER_TOKEN);
                        // On success the signing URL opens in WebLinkActivity first, then the
                        // local row is relabelled without reloading from the server.
                        if (CallBackCheckBean.isSuccess(bean)) {
                            //跳转 签字链接

                            Intent intent = new Intent(getContext(), WebLinkActivity.class);
                            intent.putExtra("title", "文件签署");  // 线上链接标题统一
                            intent.putExtra("url", bean.getSignUrl());
                            getContext().startActivity(intent);

                            //更新当前签字状态
                            signConfirmationList.get(itemPosition).setSignTypeName("线上处理");
                            // Relabelling makes later taps on the row go through the online branch
                            // of the row click, which needs a contract id.
                            signConfirmationList.get(itemPosition).setSignType(0);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed result shows the server message and leaves the row label as
                            // it was.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // The dialog is dismissed before the re-send, which shows it again.
                        disLoadingDialog();
                        if (!chooseSignTypeOnlineTokenRetried) {
                            chooseSignTypeOnlineTokenRetried = true;
                            chooseSignTypeOnline(mainId, idCard, name, signType, isUse);
                        }
                    }
                });
    }


    /*
     * 线上签字连接
     * */
    private void chooseSignUrl(long contractId) {
        // Fetches a fresh signing link for a contract that already has the online method; no row
        // state changes here.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);

        // Sent as a JSON POST with contractId as the only field.
        OkGoUtils.getInstance().UpJsonForJson(
                ApiManager.SIGN_CHOOSE_SIGNURL,
                Utils.mapToJson(map),
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        // Resets the guard so one retry is allowed again after this success.
                        chooseSignUrlTokenRetried = false;
                        disLoadingDialog();

                        ChooseSignTypeOnLineBean bean = BeanConvertUtils.getInstance().convertBean(json, ChooseSignTypeOnLineBean.class, BeanCode.USER_TOKEN);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            //跳转 签字链接
                            Intent intent = new Intent(getContext(), WebLinkActivity.class);
                            intent.putExtra("title", "文件签署");
                            intent.putExtra("url", bean.getSignUrl());
                            // Started from getContext(), which is the host activity while the
                            // fragment is attached.
                            getContext().startActivity(intent);
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        disLoadingDialog();
                        if (!chooseSignUrlTokenRetried) {
                            chooseSignUrlTokenRetried = true;
                            chooseSignUrl(contractId);
                        }
                    }
                });
    }


    /*
     * 线上查看链接
     * */
    private void chooseViewUrl(long contractId) {
        // Fetches the link for viewing an already signed contract; called only for online rows
        // whose status is 1.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);

        // Unlike chooseSignUrl this is a GET, with contractId sent as a query parameter.
        OkGoUtils.getInstance().Get(
                ApiManager.SIGN_CHOOSE_VIEWURL,
                null,
                map,
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        chooseViewUrlTokenRetried = false;
                        disLoadingDialog();

                        ChooseSignTypeOnLineBean bean = BeanConvertUtils.getInstance().convertBean(json, ChooseSignTypeOnLineBean.class, BeanCode.USER_TOKEN);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            //跳转 查看链接

                            Intent intent = new Intent(getContext(), WebLinkActivity.class);
                            intent.putExtra("title", "文件签署");
                            // Opens viewUrl, not signUrl, under the same title used for signing.
                            intent.putExtra("url", bean.getViewUrl());
                            getContext().startActivity(intent);
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        disLoadingDialog();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Dismisses, then re-sends once; a second token error before any success
                        // ends with no dialog and no retry.
                        disLoadingDialog();
                        if (!chooseViewUrlTokenRetried) {
                            chooseViewUrlTokenRetried = true;
                            chooseViewUrl(contractId);
                        }
                    }
                });
    }


    /*
     * 选择签字方式
     * SignType 0 线上  1线下
     * */
    private void chooseSignType(long mainId, String idCard, String name, int signType) {
        // Records the signing method on the server; unlike the online calls it shows no loading
        // dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", mainId);
        map.put("idCard", idCard);
        map.put("name", name);
        map.put("signType", signType);

        // Sent as a JSON POST with the person's mainId, idCard, name and the chosen signType.
        OkGoUtils.getInstance().UpJsonForJson(
                ApiManager.SIGN_CHOOSE_TYPE,
                Utils.mapToJson(map),
                "v1",
                new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);

                        ChooseSignTypeBean chooseSignTypeBean = BeanConvertUtils.getInstance().convertBean(json, ChooseSignTypeBean.class, BeanCode.USER_TOKEN);
                        if (CallBackCheckBean.isSuccess(chooseSignTypeBean)) {
                            // A successful response without lpSignEntity is treated as a failure
                            // and only shows the message.
                            if (chooseSignTypeBean.getLpSignEntity() != null) {
                                //跳转签字页面
                                Map<String, Object> putExtra = new HashMap<>();
                                // The next screen gets the person's fields from the response
                                // entity, not from the tapped row.
                                putExtra.put("mainId", chooseSignTypeBean.getLpSignEntity().getMainId());
                                putExtra.put("idCard", chooseSignTypeBean.getLpSignEntity().getIdCard());
                                putExtra.put("name", chooseSignTypeBean.getLpSignEntity().getName());
                                if (signType == 0) {
                                    ToastUtils.getInstance().toast("选择线上签字成功");
                                    putExtra.put("signType", 0);
                                    StartAtyUtils.getInstance().startAty(OnLineActivity.class, putExtra, mContext);
                                    signConfirmationList.get(itemPosition).setSignTypeName("线上处理");

                                } else if (signType == 1) {
                                    ToastUtils.getInstance().toast("选择线下签字成功");
                                    putExtra.put("signType", 1);
                                    // Offline choice opens OffLineActivity with signType 1, the
                                    // same screen and type a row tap uses for offline rows.
                                    StartAtyUtils.getInstance().startAty(OffLineActivity.class, putExtra, mContext);
                                    signConfirmationList.get(itemPosition).setSignTypeName("线下处理");
                                }

                                // Stores the numeric type on the row at itemPosition, so that
                                // index must still point at the person the dialog was opened for.
                                signConfirmationList.get(itemPosition).setSignType(signType);
                                adapter.notifyDataSetChanged();

                            } else {
                                // Both failure paths show the server message and leave the row
                                // unchanged.
                                ToastUtils.getInstance().toast(chooseSignTypeBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance().toast(chooseSignTypeBean.getMsg());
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
                        super.onErrorToken();
                        // This request has no retry flag, so each token error re-sends it with the
                        // same arguments.
                        chooseSignType(mainId, idCard, name, signType);
                    }
                }
        );

    }

}
