/*
 * Drives the loss-determination step of a case: it loads the case's saved loss items, party
 * responsibility ratios, auditor and lister from the server, lets the user edit them, and submits
 * them back. Case fields (caseId, caseOrgId, caseType, isCreate) are read from the host
 * CaseAcceptanceActivity. Loss items reach lossList from three places: getCaseInfo, the two
 * activity-result launchers (standard and custom item screens), and JSON strings posted on
 * EventBus. Every local change is followed by calculation(), which recomputes the total and each
 * party's share. Submission runs isValid, then upLoadLoss. Depending on caseType and isAudit,
 * upLoadLoss may then fetch approvers, show a multi-select dialog and post the choice through
 * setCheckUser. Server status decides through editable() whether the inputs stay clickable.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.DoubleUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ListCenterDialog;
import com.tortetix.lp.core.view.dialog.MultipleSelectDialog;
import com.tortetix.lp.core.view.dialog.NormalMessageDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.AddCustomLossActivity;
import com.tortetix.lp.module.lpcase.activity.AddLossActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.adapter.LossAdapter;
import com.tortetix.lp.module.lpcase.adapter.PartyLossInfoAdapter;
import com.tortetix.lp.module.lpcase.bean.CheckUserListBean;
import com.tortetix.lp.module.lpcase.bean.LossDeterminationBean;
import com.tortetix.lp.module.lpcase.bean.LossDeterminationInfoBean;
import com.tortetix.lp.module.lpcase.bean.LossDetermineBean;
import com.tortetix.lp.module.lpcase.bean.PartyLossInfoBean;
import com.tortetix.lp.module.lpcase.bean.RoadPayDetailListBean;
import com.tortetix.lp.module.lpcase.bean.SetCheckUserBean;
import com.tortetix.lp.module.lpcase.bean.UserListBean;
import com.tortetix.lp.module.lpcase.bean.params.ChooseCheckUserParams;
import com.tortetix.lp.module.lpcase.bean.params.LossDeterminationParams;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定损
 */
public class LossDeterminationFragment extends BaseLazyFragment implements View.OnClickListener{


    private RecyclerView lossListRecyclerView, partyRecyclerView;
    private SmartRefreshLayout smartRefresh;
    private TextView tvExplorationAuditor, tvExplorationLister,tvTotalAmount,tvLossDetermineCommit,tvRoadPayDetailAdd,tvAuditPerson;
    private LinearLayout llAudit;

    /**
     * Loss items shown by lossAdapter. Every change here is followed by notifyDataSetChanged, and
     * every user edit is also followed by calculation(), so the total and party shares stay in
     * step with the list.
     */
    private List<LossDetermineBean> lossList = new ArrayList<>();
    /**
     * Parties shown by partyLossInfoAdapter. getCaseInfo rebuilds it from the server, and
     * calculation() refills it from the adapter's partyLossInfoEditList. Its size decides whether
     * isValid checks ratios and whether upLoadLoss asks for approvers when caseType is 2.
     */
    private List<PartyLossInfoBean> partyLossInfoList = new ArrayList<>();
    /**
     * Filled by getUserList. The auditor and lister dialogs build their rows by iterating this
     * list in order, so a clicked dialog position indexes straight back into it.
     */
    private List<UserListBean.SysUserListDTO> userList = new ArrayList<>();
    private List<RoadPayDetailListBean.LpLossParamEntityListDTO> roadPayDetailList = new ArrayList<>();

    private LossAdapter lossAdapter;
    private PartyLossInfoAdapter partyLossInfoAdapter;

    /**
     * Both stay empty until picked in a dialog or loaded by getCaseInfo. isValid refuses to submit
     * while either one is empty.
     */
    private String auditorId = "",listerId = "";
    /**
     * Each flag is set to false when its request starts and to true only on a successful,
     * non-empty response. The dialogs that depend on these lists show a short toast instead of
     * opening while the flag is false.
     */
    private boolean loadUserListStatus =false,loadCheckUserListStatus = false;

    /**
     * Approver candidates returned by getCheckUserList. chooseCheckUser turns them into
     * multi-select rows.
     */
    private List<CheckUserListBean.DataDTO> checkUserList = new ArrayList<>();
    /**
     * Set from the server total in getCaseInfo and replaced by calculation() after every local
     * edit. getCheckUserList sends it as the "total" query value.
     */
    private double totalAmount;
    /**
     * Cast from getActivity() in initView, so the fragment only works inside a
     * CaseAcceptanceActivity. Any other host makes the cast throw ClassCastException.
     */
    private CaseAcceptanceActivity activity;
    /**
     * Defaults to 1 and is overwritten from the server in getCaseInfo. A value of 0 makes a
     * successful upLoadLoss go on to the approver selection instead of switching tabs.
     */
    private int isAudit = 1;

    //令牌错误后是否已重发过一次
    private boolean setCheckUserTokenRetried = false;
    /**
     * Each retry flag is cleared when its request succeeds. A token error therefore triggers at
     * most one automatic resend per failing round, not one per fragment lifetime.
     */
    private boolean upLoadLossTokenRetried = false;
    private boolean caseInfoTokenRetried = false;
    private boolean userListTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_loss_determination;
    }

    /**
     * Binds the views, wires click handlers and adapters, and registers both activity-result
     * launchers before any data is loaded.
     */
    @Override
    public void initView(View view) {
        // Registers this fragment for the setMessage subscriber. onDestroy is the matching
        // unregister.
        EventBus.getDefault().register(this);

        lossListRecyclerView = view.findViewById(R.id.list_recyclerView);
        partyRecyclerView = view.findViewById(R.id.party_recyclerView);
        tvExplorationAuditor = view.findViewById(R.id.tv_exploration_auditor);
        tvExplorationLister = view.findViewById(R.id.tv_exploration_lister);
        tvTotalAmount = view.findViewById(R.id.tv_total_amount);
        tvLossDetermineCommit = view.findViewById(R.id.tv_loss_determine_commit);
        tvRoadPayDetailAdd = view.findViewById(R.id.tv_road_pay_detail_add);
        llAudit = view.findViewById(R.id.ll_audit);
        tvAuditPerson = view.findViewById(R.id.tv_audit_person);
        smartRefresh = view.findViewById(R.id.smartRefresh);

        tvLossDetermineCommit.setOnClickListener(this);
        tvExplorationAuditor.setOnClickListener(this);
        tvExplorationLister.setOnClickListener(this);
        tvRoadPayDetailAdd.setOnClickListener(this);
        activity = (CaseAcceptanceActivity) getActivity();
        lossListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lossAdapter = new LossAdapter(R.layout.adapter_loss, lossList);
        lossListRecyclerView.setAdapter(lossAdapter);

        // Opens the standard item screen to edit the tapped row. itemType 1 together with
        // itemPosition tells the result callback in initStartSearch to replace that entry rather
        // than append. The shared Intent held by activityResultLauncherBean is reused, so its
        // extras are overwritten on each launch.
        lossAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 把点击item传递的数据转化为 json格式
                String json = new Gson().toJson(lossList.get(position));
                Intent intent = activityResultLauncherBean.getIntent();
                intent.putExtra("itemPosition", position);
                intent.putExtra("itemType", 1);
                intent.putExtra("itemJson",json);
                activityResultLauncherBean.getResultLauncher().launch(intent);
            }
        });
        // Registers the delete icon as a child-click target; BaseQuickAdapter only dispatches
        // child clicks for ids added this way.
        lossAdapter.addChildClickViewIds(R.id.iv_delete);
        lossAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removes the row and then reruns calculation(), so the total and party money
                    // drop by that item's money.
                    lossList.remove(position);
                    lossAdapter.notifyDataSetChanged();
                    calculation();
                }
            }
        });

        partyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        partyLossInfoAdapter = new PartyLossInfoAdapter(mContext, partyLossInfoList);
        partyRecyclerView.setAdapter(partyLossInfoAdapter);

        // AndroidX requires registerForActivityResult to be called before the fragment is started.
        // That is why both launchers are registered during setup and not when a button is clicked.
        initStartSearch();
        initAddCustomLoss();
        // Load-more is turned off, so in practice only pull-to-refresh fires. Both callbacks
        // reload case info and the user list, and the refresh indicator is closed in getCaseInfo's
        // callbacks.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCaseInfo();
                getUserList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCaseInfo();
                getUserList();
            }
        });
    }

    /**
     * Runs the first load, which is the same pair of requests that pull-to-refresh makes.
     */
    @Override
    public void lazyLoadData() {
        getCaseInfo();
        getUserList();
    }

    /**
     * Requests approver candidates for the current total and the case's organisation. A non-empty
     * success stores them and opens chooseCheckUser right away; a failure or empty list shows the
     * server message. The loading dialog shown here is dismissed in the success and error
     * callbacks, including the token-error path.
     */
    private void getCheckUserList(){
        showLoadingDialog();
        loadCheckUserListStatus = false;
        Map<String, Object> map = new HashMap<>();
        map.put("total",totalAmount);
        map.put("orgId",activity.caseOrgId);
        OkGoUtils.getInstance().Get(ApiManager.GET_CHECK_LIST, null, map,"v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                disLoadingDialog();
                CheckUserListBean bean = BeanConvertUtils.getInstance().convertBean(data, CheckUserListBean.class, BeanCode.USER_INFO);
                if(CallBackCheckBean.isSuccess(bean) && bean.getData() != null && bean.getData().size() > 0){
                    loadCheckUserListStatus = true;
                    checkUserList.clear();
                    checkUserList.addAll(bean.getData());

                    chooseCheckUser();
                }else {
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
                getUserList();
            }
        });
    }

    /**
     * Builds one multi-select row per approver candidate and shows the dialog. On confirm, the
     * chosen ids are written into exploratorSelected, and setCheckUser is called only after the
     * user accepts a second confirmation dialog.
     */
    private void chooseCheckUser(){
        if(!loadCheckUserListStatus){
            ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
            return;
        }
        if(!TextUtils.isEmpty(exploratorSelected.toString())){
            String checkUserSelectedTemp = exploratorSelected.substring(0,exploratorSelected.length()-1);
        }
        List<MultipleSelectDialog.ListDialogItemBean> checkUserListData = new ArrayList<>();
        for (CheckUserListBean.DataDTO checkUserEntity: checkUserList) {

            // Each row carries a label, the id as text and the nickname, and starts unselected.
            // For example, nickname A, role R and userId 7 give the label "A (R)" and the value
            // "7".
            checkUserListData.add(new MultipleSelectDialog.ListDialogItemBean(checkUserEntity.getNickname() + " ("+checkUserEntity.getRolename()+")",
                    String.valueOf(checkUserEntity.getUserId()), checkUserEntity.getNickname(), false));
        }
        new MultipleSelectDialog.Builder(mContext).setListData(checkUserListData).setOnSureClick(new MultipleSelectDialog.OnMultiOptionChoiceListener() {
            @Override
            public void onSelect(List<MultipleSelectDialog.ListDialogItemBean> itemResults) {
                StringBuffer nicknameStringBuffer = new StringBuffer();
                StringBuffer explorator = new StringBuffer();
                // Clears the previous selection so that ids do not pile up when the dialog is
                // opened more than once.
                if(!TextUtils.isEmpty(exploratorSelected.toString())){
                    exploratorSelected.delete(0, exploratorSelected.length());
                }
                exploratorSelectedNum = 0;
                for (MultipleSelectDialog.ListDialogItemBean itemResultBean : itemResults) {
                    if (itemResultBean.isSelect()) {
                        nicknameStringBuffer.append(itemResultBean.getNicKName()).append(",");
                        explorator.append(itemResultBean.getExplorator()).append(",");
                        exploratorSelectedNum++;
                    }
                }
                // Each id is followed by a comma, so ids 7 and 9 become "7,9,". setCheckUser
                // strips the final character before sending.
                exploratorSelected.append(explorator.toString());
                // With nothing selected, only a toast is shown and no request is made.
                // exploratorSelected stays empty in that case.
                if (nicknameStringBuffer.length() < 1) {
                    ToastUtils.getInstance().toast("请选择勘查人");
                } else {
                    // Drops the trailing comma so the confirmation message lists the names as
                    // "A,B".
                    String userNickName = nicknameStringBuffer.substring(0,
                            nicknameStringBuffer.length() - 1);

                    new NormalMessageDialog.Builder(getContext())
                            .setMessage("是否提交到"+userNickName+"进行审批？")
                            .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ToastUtils.getInstance().toast("请选择审批人！");
                                }
                            })
                            .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    setCheckUser();
                                }
                            })
                            .create(0).show();
                }
            }
        }).create().show();
    }

    /**
     * Posts the case id, the selected approver ids and audit 1. It is reached only from the
     * confirm button, which requires at least one selection; an empty exploratorSelected would
     * make substring(0, -1) throw.
     */
    private void setCheckUser(){
        ChooseCheckUserParams params = new ChooseCheckUserParams();
        params.setId(activity.caseId);
        // Strips the trailing comma, for example "7,9," becomes "7,9".
        params.setAuditPerson(exploratorSelected.substring(0,exploratorSelected.length()-1).toString());
        params.setAudit(1);
        String json = new Gson().toJson(params);
        OkGoUtils.getInstance().POST(ApiManager.CHOOSE_CHECK_USER,null,null,json, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                setCheckUserTokenRetried = false;
                SetCheckUserBean bean = BeanConvertUtils.getInstance().convertBean(data, SetCheckUserBean.class, BeanCode.USER_TOKEN);
                if(CallBackCheckBean.isSuccess(bean)){
                    ToastUtils.getInstance().toast("完成定损");
                    // Reloads the case so the new audit state is shown. In getCaseInfo, audit 1 or
                    // 2 forces status 4, which locks editing.
                    getCaseInfo();
                }else {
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
                // Resends once. The flag is cleared again on the next success.
                if (!setCheckUserTokenRetried) {
                    setCheckUserTokenRetried = true;
                    setCheckUser();
                }
            }
        });
    }

    /**
     * Sums every item's money with BigDecimal, stores the result as a double in totalAmount and
     * shows it formatted. It then sets each party's money to ratio percent of that total. For
     * example, a total of 250 and a ratio of 40 give 100.0. Unlike getCaseInfo, no two-digit
     * rounding is applied here.
     */
    private void calculation(){
        BigDecimal BigDecimalTotal = new BigDecimal("0.0");
        for (LossDetermineBean lossDetermineBean : lossList) {
            // Every item must have a non-null money value, because BigDecimal.add(null) throws.
            BigDecimalTotal  = BigDecimalTotal.add(lossDetermineBean.money);
        }
        totalAmount = BigDecimalTotal.doubleValue();
        tvTotalAmount.setText(DoubleUtils.formatExpenseMoney(totalAmount));
        partyLossInfoList.clear();
        // The adapter's edit list holds the ratios the user has typed. Copying it back keeps the
        // displayed list and the ratios used in the money calculation the same.
        partyLossInfoList.addAll(partyLossInfoAdapter.partyLossInfoEditList);

        for (PartyLossInfoBean entity:partyLossInfoList) {
            entity.money = entity.ratio * totalAmount * 0.01;
            entity.total = totalAmount;
        }
        partyLossInfoAdapter.notifyDataSetChanged();
        partyLossInfoAdapter.setInitializeData();
    }

    /**
     * Each bean pairs a launcher with the Intent it launches. The same Intent object is reused,
     * with its extras overwritten, on every launch.
     */
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBean,activityAddCustomLauncherBean;
    /**
     * Registers the launcher for the standard item screen. A result is applied only when the
     * result code is 10001 and data is present and the returned json is non-empty. itemType 1
     * replaces lossList at itemPosition; any other value, including a missing extra (which
     * defaults to 0), appends the parsed item.
     */
    private void initStartSearch(){
        Intent intent = new Intent(mContext, AddLossActivity.class);
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == 10001 && data != null) {
                        int itemPosition = data.getIntExtra("itemPosition", 0);
                        int itemType = data.getIntExtra("itemType", 0);
                        String json = data.getStringExtra("json");
                        L.d(json);
                        if (!TextUtils.isEmpty(json)) {
                            LossDetermineBean item = new Gson().fromJson(json, LossDetermineBean.class);
                            if (itemType == 1) {
                                // itemPosition is the value that the edit launch in initView put
                                // on the Intent.
                                lossList.set(itemPosition, item);
                            } else {
                                lossList.add(item);
                            }
                            lossAdapter.notifyDataSetChanged();
                            calculation();
                        }
                    }
                });
        activityResultLauncherBean = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher,intent);
    }

    /**
     * Same result handling as initStartSearch, but for the custom item screen launched from the
     * popup.
     */
    private void initAddCustomLoss(){
        Intent intent = new Intent(mContext, AddCustomLossActivity.class);
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == 10001 && data != null) {
                        int itemPosition = data.getIntExtra("itemPosition", 0);
                        int itemType = data.getIntExtra("itemType", 0);
                        String json = data.getStringExtra("json");
                        L.d(json);
                        if (!TextUtils.isEmpty(json)) {
                            LossDetermineBean item = new Gson().fromJson(json, LossDetermineBean.class);
                            if (itemType == 1) {
                                lossList.set(itemPosition, item);
                            } else {
                                lossList.add(item);
                            }
                            lossAdapter.notifyDataSetChanged();
                            calculation();
                        }
                    }
                });
        activityAddCustomLauncherBean = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher,intent);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.tv_loss_determine_commit){
            // Nothing is sent unless every check in isValid passes. isValid shows its own toast
            // for the first failed check.
            if(isValid()){
                upLoadLoss();
            }
        }else if(viewId == R.id.tv_exploration_auditor){
            // Blocks the dialog until getUserList has loaded a non-empty list.
            if(!loadUserListStatus){
                ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                return;
            }
            ListCenterDialog.Builder auditorBuilder = new ListCenterDialog.Builder(mContext);
            auditorBuilder.setCancle(true).setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                @Override
                public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                    // The position maps directly into userList, because the dialog rows were built
                    // from it in the same order.
                    tvExplorationAuditor.setText(userList.get(position).getNickname());
                    auditorId = userList.get(position).getUserId();
                    dialog.dismiss();
                }
            });
            List<ListCenterDialog.ListDialogItemBean> personListData = new ArrayList<>();
            personListData.clear();
            for (UserListBean.SysUserListDTO sysUserListDTO:userList) {
                personListData.add(new ListCenterDialog.ListDialogItemBean(sysUserListDTO.getNickname()));
            }
            auditorBuilder.setListData(personListData);
            auditorBuilder.create(0).show();
        }else if(viewId == R.id.tv_exploration_lister){
            if(!loadUserListStatus){
                ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                return;
            }
            ListCenterDialog.Builder listerBuilder = new ListCenterDialog.Builder(mContext);
            listerBuilder.setCancle(true).setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                @Override
                public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                    tvExplorationLister.setText(userList.get(position).getNickname());
                    listerId = userList.get(position).getUserId();
                    dialog.dismiss();
                }
            });
            List<ListCenterDialog.ListDialogItemBean> listerListData = new ArrayList<>();
            listerListData.clear();
            for (UserListBean.SysUserListDTO sysUserListDTO:userList) {
                listerListData.add(new ListCenterDialog.ListDialogItemBean(sysUserListDTO.getNickname()));
            }
            listerBuilder.setListData(listerListData);
            listerBuilder.create(0).show();
        }else if(viewId == R.id.tv_road_pay_detail_add){
            // Anchors a popup under the add button that offers the standard or the custom item
            // screen.
            showPopupWindow(tvRoadPayDetailAdd);
        }
    }

    /**
     * Builds the submission from the current state. The total is re-summed from lossList rather
     * than taken from totalAmount, each item is converted to a request row, and party ratios are
     * attached for some case types. The JSON is then posted. The success branch decides whether to
     * finish, switch tabs or go on to approver selection.
     */
    private void upLoadLoss() {
        BigDecimal BigDecimalTotal = new BigDecimal("0.0");

        LossDeterminationParams params = new LossDeterminationParams();
        params.setMainId(activity.caseId);
        params.setLossAuditor(auditorId);
        params.setLossLister(listerId);
        for (LossDetermineBean lossDetermineBean : lossList) {
            // The same non-null money precondition as in calculation() applies here.
            BigDecimalTotal  = BigDecimalTotal.add(lossDetermineBean.money);

            L.d("--"+lossDetermineBean.money.doubleValue());
            L.d("--"+BigDecimalTotal.doubleValue());
        }
        params.setTotal(BigDecimalTotal.doubleValue());

        List<LossDeterminationParams.LpLossListDTO> lpLossList = new ArrayList<>();
        for (LossDetermineBean bean : lossList) {
            LossDeterminationParams.LpLossListDTO lpLossListDTO = new LossDeterminationParams.LpLossListDTO();
            lpLossListDTO.setMainId(activity.caseId);
            lpLossListDTO.setLpId(bean.lpId);
            lpLossListDTO.setLpNum(bean.num.doubleValue());
            lpLossListDTO.setDamageNum(bean.damageNum);
            lpLossListDTO.setLossLister(listerId);
            // bean.standard is sent as the ZdyPrice field of the row.
            lpLossListDTO.setZdyPrice(bean.standard);
            lpLossList.add(lpLossListDTO);
        }
        params.setLpLossList(lpLossList);
        // Party ratios are sent when the case is not being created, or when caseType is 0 or 1. So
        // a newly created case with caseType 2 is submitted without a mixing list. The rows are
        // read from the adapter's edit list, so typed ratios are sent even if calculation() has
        // not run since.
        if (!activity.isCreate || activity.caseType == 0 || activity.caseType == 1) {
            List<LossDeterminationParams.MixingListDTO> mixingListDTOList = new ArrayList<>();
            for (PartyLossInfoBean bean : partyLossInfoAdapter.partyLossInfoEditList) {
                LossDeterminationParams.MixingListDTO mixingListDTO = new LossDeterminationParams.MixingListDTO();
                mixingListDTO.setMainId(activity.caseId);
                mixingListDTO.setIdCard(bean.idCard);
                mixingListDTO.setMixing(bean.ratio);
                mixingListDTO.setName(bean.name);
                mixingListDTOList.add(mixingListDTO);
            }
            params.setMixingList(mixingListDTOList);
        }

        String s = new Gson().toJson(params);

        L.d(s);

        OkGoUtils.getInstance().UpJsonForJson(ApiManager.CREATE_LOSS,s,"v1",new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                upLoadLossTokenRetried = false;
                LossDeterminationBean bean = BeanConvertUtils.getInstance().convertBean(data,LossDeterminationBean.class,BeanCode.CREATE_LOSS);
                if(CallBackCheckBean.isSuccess(bean)){
                    // For caseType 2 with no parties, the result is a toast only and the tab does
                    // not change. Otherwise, isAudit 0 starts approver selection, and any other
                    // value shows a toast and switches the host to tab 3. For example, caseType 1
                    // with isAudit 1 goes straight to tab 3.
                    if(activity.caseType == 2) {
                        if(partyLossInfoList.size() == 0){
                            ToastUtils.getInstance().toast("完成定损");
                        }else if(isAudit == 0){
                            getCheckUserList();
                        }else {
                            ToastUtils.getInstance().toast("完成定损");
                            activity.setCurrentTab(3);
                        }
                    }else {
                        if(isAudit == 0){
                            getCheckUserList();
                        }else {
                            ToastUtils.getInstance().toast("完成定损");
                            activity.setCurrentTab(3);
                        }
                    }
                }else {
                    ToastUtils.getInstance().displayToastShort(bean.getMsg());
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
                // Resends once. Because params are rebuilt from the current fields, any edits made
                // in between are included.
                if (!upLoadLossTokenRetried) {
                    upLoadLossTokenRetried = true;
                    upLoadLoss();
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order: auditor, lister, at least one item, each item's lpId and
     * quantity, and then the party ratios. The first failure shows a toast and returns false.
     */
    private boolean isValid(){
        if(TextUtils.isEmpty(auditorId)) {
            ToastUtils.getInstance().toast("请选择审核人");
            return false;
        }
        if(TextUtils.isEmpty(listerId)) {
            ToastUtils.getInstance().toast("请选择制表人");
            return false;
        }
        if(lossList.size() == 0) {
            ToastUtils.getInstance().toast("请添加项路赔信息");
            return false;
        }
        int j = 0;
        for (LossDetermineBean bean : lossList) {
            // j is 1-based for the message, so a second item with lpId 0 reports item 2.
            j++;
            if(bean.lpId == 0){
                ToastUtils.getInstance().toast("请添加第"+j+"项路赔信息");
                return false;
            }
            // num must be non-null. A quantity of exactly zero is rejected.
            if(bean.num.doubleValue() == 0) {
                ToastUtils.getInstance().toast("请填写第"+j+"项路赔信息数量");
                return  false;
            }
        }

        // Both isCreate branches run the same ratio checks under the same condition.
        if(!activity.isCreate) {
            if (activity.caseType == 0 || activity.caseType == 1 || partyLossInfoList.size() > 0) {
                double ratioTotal = 0;
                for (PartyLossInfoBean bean : partyLossInfoAdapter.partyLossInfoEditList) {
                    ratioTotal += bean.ratio;
                    L.d(("ratio" + bean.ratio));
                    L.d(("ratioTotal" + ratioTotal));
                    if (bean.ratio == 0) {
                        ToastUtils.getInstance().toast("当事人责任占比不能为0");
                        return false;
                    }
                }
                // The ratios must add up to exactly 100.0. For example, 40 and 60 pass, and 40 and
                // 50 fail. An empty edit list sums to 0 and fails whenever the check applies, for
                // instance for caseType 0 or 1.
                if (ratioTotal != 100.0) {
                    ToastUtils.getInstance().toast("责任占比之和应为100");
                    return false;
                }
            }
        }else {
            if (activity.caseType == 0 || activity.caseType == 1 || partyLossInfoList.size() > 0) {
                double ratioTotal = 0;
                for (PartyLossInfoBean bean : partyLossInfoAdapter.partyLossInfoEditList) {
                    ratioTotal += bean.ratio;
                    L.d(("ratio" + bean.ratio));
                    L.d(("ratioTotal" + ratioTotal));
                    if (bean.ratio == 0) {
                        ToastUtils.getInstance().toast("当事人责任占比不能为0");
                        return false;
                    }
                }
                if (ratioTotal != 100.0) {
                    ToastUtils.getInstance().toast("责任占比之和应为100");
                    return false;
                }
            }
        }
        return true;
    }
    //获取路赔信息
    private void getCaseInfo() {
        // A case without an id skips the request and leaves every input editable.
        if(activity.caseId == 0){
            editable(0);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        map.put("status", 2);
        OkGoUtils.getInstance().Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, map,"v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                caseInfoTokenRetried = false;
                smartRefresh.finishRefresh();
                LossDeterminationInfoBean bean = new Gson().fromJson(data,LossDeterminationInfoBean.class);
                if(CallBackCheckBean.isSuccess(bean)){
                    isAudit = bean.getLpEventEntity().getIsAudit();
                    totalAmount = bean.getLpEventEntity().getTotal();
                    tvTotalAmount.setText(DoubleUtils.formatExpenseMoney(totalAmount));
                    tvExplorationAuditor.setText(bean.getLpEventEntity().getLossAuditorName());
                    auditorId = bean.getLpEventEntity().getLossAuditor();
                    tvExplorationLister.setText(bean.getLpEventEntity().getLossListerName());
                    listerId = bean.getLpEventEntity().getLossLister();
                    // The effective status starts from the server value and is raised to 4 when
                    // any party has signStatus 1 or when audit is 1 or 2. editable() treats
                    // anything above 3 as read-only, and the same status is passed into every item
                    // and party built below.
                    int status = bean.getLpEventEntity().getStatus();
                        if(bean.getLpEventEntity() != null && bean.getLpEventEntity().getLpAssociatedPersonList() != null
                        && bean.getLpEventEntity().getLpAssociatedPersonList().size() > 0){
                            for (LossDeterminationInfoBean.LpEventEntityDTO.LpAssociatedPersonListDTO entity :bean.getLpEventEntity().getLpAssociatedPersonList()) {
                                if(entity.getSignStatus() == 1){
                                    status = 4;
                                    break;
                                }
                            }
                        }
                    int audit = bean.getLpEventEntity().getAudit();
                    if(audit == 1 || audit == 2){
                        status = 4;
                    }
                    editable(status);
                    // The approver panel appears only when isAudit is 0 and audit is 1. Names are
                    // joined with commas and the last comma is cut, so ["A","B"] becomes "A,B,",
                    // which shows as "A,B". A null or empty name list shows the placeholder text
                    // instead.
                    if(bean.getLpEventEntity().getIsAudit() == 0 && audit == 1){
                        String auditPersonStr = "";
                        llAudit.setVisibility(View.VISIBLE);
                        if(bean.getLpEventEntity().getAuditPersonName() != null){
                            for (String auditPersonName:bean.getLpEventEntity().getAuditPersonName()) {
                                auditPersonStr += auditPersonName + ",";
                            }
            tvAuditPerson.setText(auditPersonStr.isEmpty() ? "审批人：暂无" : "审批人："+auditPersonStr.substring(0,auditPersonStr.lastIndexOf(",")));
                        }else {
                            tvAuditPerson.setText("审批人：暂无");
                        }
                    }else {
                        llAudit.setVisibility(View.GONE);
                    }
                    // Local items are replaced only when the server returns a non-empty list. An
                    // empty server list leaves the current lossList as it is.
                    if (bean.getLpEventEntity() != null && bean.getLpEventEntity().getLpLossList() != null &&
                            bean.getLpEventEntity().getLpLossList().size()>0) {
                        lossList.clear();
                        for (LossDeterminationInfoBean.LpEventEntityDTO.LpLossListDTO itemEntity : bean.getLpEventEntity().getLpLossList()) {
                            BigDecimal BigDecimalPrice = new BigDecimal(itemEntity.getPrice());
                            BigDecimal BigDecimalNum = new BigDecimal(String.valueOf(itemEntity.getLpNum()));
                            BigDecimal BigDecimalValue = new BigDecimal(String.valueOf(itemEntity.getValue()));
                            int damageNum = itemEntity.getDamageNum();
                            int threshold = itemEntity.getThreshold();
                            int value = itemEntity.getValue();
                            BigDecimal BigDecimalMoney;
                            // The money is price × num, plus value × num × (damageNum − threshold)
                            // when threshold and value are both positive and damageNum exceeds
                            // threshold. For example, price 50, num 2, value 10, threshold 3 and
                            // damageNum 5 give 100 + 10×2×2 = 140. With damageNum 3 the money is
                            // just 100.
                            if(threshold > 0 && value > 0){
                                if(damageNum > threshold){
                                    int damageNumReduceThreshold = (damageNum - threshold);
                                    BigDecimal BigDecimalMoneyTemp = BigDecimalValue.multiply(BigDecimalNum);
                                    BigDecimal BigDecimalMoneyTemp2 = new BigDecimal(String.valueOf(damageNumReduceThreshold));
                                    BigDecimal BigDecimalMoneyTemp3 =  BigDecimalMoneyTemp.multiply(BigDecimalMoneyTemp2);
                                    BigDecimalMoney = BigDecimalPrice.multiply(BigDecimalNum).add(BigDecimalMoneyTemp3);
                                }else {
                                    BigDecimalMoney = BigDecimalPrice.multiply(BigDecimalNum);
                                }
                            }else {
                                BigDecimalMoney = BigDecimalPrice.multiply(BigDecimalNum);
                            }
                            lossList.add(new LossDetermineBean(itemEntity.getLpId(),
                                    itemEntity.getName(),
                                    itemEntity.getPrice(),
                                    itemEntity.getUnit(),
                                    BigDecimalNum,
                                    BigDecimalMoney,
                                    status,
                                    itemEntity.getCommit(),
                                    itemEntity.getThreshold(),
                                    itemEntity.getValue(),
                                    itemEntity.getDamage(),
                                    itemEntity.getDamageNum(),
                                    itemEntity.getIsZdyPrice()));
                        }
                        lossAdapter.notifyDataSetChanged();
                    }
                    if (bean.getLpEventEntity() != null && bean.getLpEventEntity().getLpAssociatedPersonList() != null &&
                            bean.getLpEventEntity().getLpAssociatedPersonList().size()>0) {
                        partyLossInfoList.clear();
                        for (LossDeterminationInfoBean.LpEventEntityDTO.LpAssociatedPersonListDTO itemEntity: bean.getLpEventEntity().getLpAssociatedPersonList()){
                            // Each party's money is total × mixing percent, reduced to two digits
                            // by DoubleUtils.getTwoDigits. For example, a total of 250 and mixing
                            // 40 give 100.0, and the ratio text becomes "40%".
                            double amountUnit = DoubleUtils.getTwoDigits(totalAmount*0.01*itemEntity.getMixing());
                            partyLossInfoList.add(new PartyLossInfoBean(itemEntity.getIdCard(), itemEntity.getName(), itemEntity.getMixing(), itemEntity.getMixing()+"%", amountUnit, totalAmount,status));
                        }
                        // A single party is always set to a 100% ratio and the full total,
                        // whatever mixing the server sent.
                        if (bean.getLpEventEntity().getLpAssociatedPersonList().size() == 1){
                            partyLossInfoList.get(0).ratio = 100;
                            partyLossInfoList.get(0).money = totalAmount;
                        }
                        partyLossInfoAdapter.notifyDataSetChanged();
                        partyLossInfoAdapter.setInitializeData();
                    }
                }else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                smartRefresh.finishRefresh();
                // Resends once. The refresh indicator has already been closed above.
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });
    }

    /**
     * Status 0 and statuses 1 to 3 get the same editable setup. Any other value, negative or above
     * 3, greys the submit button and makes all four controls unclickable. The locked branch does
     * not change the button text. This must run after initView's setOnClickListener calls, because
     * setOnClickListener makes a view clickable again.
     */
    private void editable(int status){
        if(status == 0){

            tvLossDetermineCommit.setText("提交");
            tvLossDetermineCommit.setBackgroundColor(getResources().getColor(R.color.blue_4481e4));
            tvLossDetermineCommit.setFocusable(true);
            tvLossDetermineCommit.setClickable(true);
            tvLossDetermineCommit.setSelected(true);

            tvExplorationAuditor.setClickable(true);
            tvExplorationLister.setClickable(true);
            tvRoadPayDetailAdd.setClickable(true);
        }else if(status >0 && status<= 3){

            tvLossDetermineCommit.setText("提交");
            tvLossDetermineCommit.setBackgroundColor(getResources().getColor(R.color.blue_4481e4));
            tvLossDetermineCommit.setFocusable(true);
            tvLossDetermineCommit.setClickable(true);
            tvLossDetermineCommit.setSelected(true);

            tvExplorationAuditor.setClickable(true);
            tvExplorationLister.setClickable(true);
            tvRoadPayDetailAdd.setClickable(true);
        }else {

            tvLossDetermineCommit.setBackgroundColor(getResources().getColor(R.color.grey_939393));
            tvExplorationAuditor.setClickable(false);
            tvExplorationLister.setClickable(false);
            tvRoadPayDetailAdd.setClickable(false);
            tvLossDetermineCommit.setFocusable(false);
            tvLossDetermineCommit.setClickable(false);
            tvLossDetermineCommit.setSelected(false);
        }
    }

    private void getUserList() {
        // The flag is reset before the caseId check, so for a case without an id the auditor and
        // lister dialogs stay blocked.
        loadUserListStatus = false;
        if(activity.caseId == 0){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mainId", activity.caseId);
        OkGoUtils.getInstance().Get(ApiManager.USER_LIST_BY_EVENT_ID, null, map,"v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                userListTokenRetried = false;
                UserListBean bean = BeanConvertUtils.getInstance().convertBean(data,UserListBean.class,BeanCode.USER_INFO);
                // An empty user list counts as a failure: the flag stays false and the server
                // message is shown.
                if(CallBackCheckBean.isSuccess(bean) && bean.getSysUserList() != null
                        && bean.getSysUserList().size() > 0){
                    loadUserListStatus = true;
                    userList.clear();
                    userList.addAll(bean.getSysUserList());
                }else {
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
                if (!userListTokenRetried) {
                    userListTokenRetried = true;
                    getUserList();
                }
            }
        });
    }

    /**
     * Shows a popup under the given view with the standard and custom choices. Each choice
     * dismisses the popup and launches its screen with itemType 0, which makes the result callback
     * append the new item.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_add_road_type_popup, null);
        TextView tvGroupStandard = contentView.findViewById(R.id.tvGroupStandard),
                tvCustom = contentView.findViewById(R.id.tvCustom);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));

        final PopupWindow mPopupWindow = new PopupWindow(contentView);
        tvGroupStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                Intent intent = activityResultLauncherBean.getIntent();
                intent.putExtra("itemPosition", 0);
                intent.putExtra("itemType", 0);
                activityResultLauncherBean.getResultLauncher().launch(intent);
            }
        });
        tvCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();

                Intent intent = activityAddCustomLauncherBean.getIntent();
                intent.putExtra("itemPosition", 0);
                intent.putExtra("itemType", 0);
                activityAddCustomLauncherBean.getResultLauncher().launch(intent);
            }
        });

        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Making the popup focusable lets it receive key input such as back.
        mPopupWindow.setFocusable(true);

        // The popup is built on every API level but shown only on KITKAT and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(view);
        }
        mPopupWindow.update();
    }

    /**
     * Holds the chosen approver ids, each followed by a comma. chooseCheckUser writes it and
     * setCheckUser reads it. exploratorSelectedNum counts how many ids were chosen.
     */
    private StringBuffer exploratorSelected = new StringBuffer();
    private int exploratorSelectedNum = 0;
    /**
     * Receives every String event posted to the default EventBus while this fragment is
     * registered, on the main thread. It parses the string as a JSON array of loss items and
     * appends them. An empty string is ignored, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setMessage(String result){
        L.d("--"+result);
        // 将 JSON 数据转换为 List<LossDetermineBean> 列表
        if(!TextUtils.isEmpty(result)){
            Type listType = new TypeToken<List<LossDetermineBean>>() {}.getType();
            List<LossDetermineBean> roadPayListBean = new Gson().fromJson(result, listType);

            // A null or empty parse result appends nothing, but the adapter is still notified and
            // the totals are still recalculated.
            if(roadPayListBean != null && roadPayListBean.size()>0) {
                lossList.addAll(roadPayListBean);
            }
            lossAdapter.notifyDataSetChanged();
            calculation();
        }
    }

    /**
     * Unregisters only if registered, because unregistering a subscriber that is not registered is
     * not needed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().unregister(this);
        }
    }
}
