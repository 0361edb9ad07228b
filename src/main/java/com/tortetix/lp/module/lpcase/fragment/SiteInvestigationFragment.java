/*
 * Drives the site-investigation form of a case: it loads the unit's users, roads, vehicle types
 * and duplicate organizations from the server, lets the user fill times, explorators, road,
 * direction, pile number, extra notes and a list of parties, then checks everything in isValid and
 * posts it as JSON to create or update the event. Party rows live in casePersonInfoList, which is
 * handed to SiteInvestigationAdapter; every change first copies the adapter's editList back, edits
 * a copy in partyInfoList and refills casePersonInfoList in place. The host CaseAcceptanceActivity
 * supplies caseId, caseOrgId, caseType, isCreate and eventBenStr and receives the saved id and
 * organization. initView starts the user and road requests and registers the scanner launcher;
 * lazyLoadData then loads the case, vehicle types and organizations, and road directions are
 * fetched only once a road is known.
 */
package com.tortetix.lp.module.lpcase.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.DateUtils;
import com.tortetix.lp.core.util.IdCardUtils;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.PermissionsCheckerUtils;
import com.tortetix.lp.core.util.ScreenUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.UtilForCard;
import com.tortetix.lp.core.util.Utils;
import com.tortetix.lp.core.util.location.LocationUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ChooseDispatchEventDialog;
import com.tortetix.lp.core.view.dialog.ChoosePartyInfoDialog;
import com.tortetix.lp.core.view.dialog.ListCenterDialog;
import com.tortetix.lp.core.view.dialog.MultipleSelectDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.common.interfaceCallBack.LocationCallBack;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.lpcase.adapter.SiteInvestigationAdapter;
import com.tortetix.lp.module.lpcase.adapter.decoration.SpacesItemDecoration;
import com.tortetix.lp.module.lpcase.bean.CarTypeBean;
import com.tortetix.lp.module.lpcase.bean.CarTypeModelBean;
import com.tortetix.lp.module.lpcase.bean.DirectionInfo;
import com.tortetix.lp.module.lpcase.bean.DispatchClearBean;
import com.tortetix.lp.module.lpcase.bean.DispatchEventListBean;
import com.tortetix.lp.module.lpcase.bean.GetRepeatedOrganBean;
import com.tortetix.lp.module.lpcase.bean.IdCardBean;
import com.tortetix.lp.module.lpcase.bean.PartyInfoListBean;
import com.tortetix.lp.module.lpcase.bean.RoadDirectionBean;
import com.tortetix.lp.module.lpcase.bean.RoadListBean;
import com.tortetix.lp.module.lpcase.bean.SiteInvestigationBean;
import com.tortetix.lp.module.lpcase.bean.SiteInvestigationInfoBean;
import com.tortetix.lp.module.lpcase.bean.UserListBean;
import com.tortetix.lp.module.lpcase.bean.params.SiteInvestigationParams;
import com.tortetix.lp.module.scanner.activity.ScannerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * One click handler serves every tappable view: onClick branches on the view id, so a new control
 * needs both a setOnClickListener call in initView and its own branch in onClick.
 */
public class SiteInvestigationFragment extends BaseLazyFragment implements android.view.View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView tvSiteTime;
    private TextView tvCaseTime;//事故发生时间
    private TextView tvSiteLocation;
    private TextView tvSiteDirection;//方向
    private TextView tvSitePerson;//勘察人
    private SiteInvestigationAdapter siteInvestigationAdapter;
    private LinearLayoutManager linearLayoutManager;
    private NestedScrollView nestedScrollView;
    private EditText edSitePileNoKM;//桩号 千米
    private EditText edSitePileNoM;//桩号 米
    private TextView tvSiteCommit;
    private EditText edAdditionalInfo;
    private ImageView ivPartyAdd;
    private ImageView ivLocation;

    /**
     * Both coordinates stay 0.0 until the callback in initLocation fires; getPointInfo sends
     * whatever is held at tap time, so a tap before the first fix, or after the location
     * permission was refused, queries the point 0,0.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    /**
     * Set by casting the host in initView, so the fragment only works inside
     * CaseAcceptanceActivity; its caseId, caseOrgId, caseType, isCreate and eventBenStr steer
     * loading, validation and submit, and the submit callback writes caseId, caseStatus and
     * caseOrgId back into it.
     */
    private CaseAcceptanceActivity activity;
    /**
     * The list given to the adapter's constructor and the list serialized on submit. It is only
     * ever cleared and refilled, never reassigned, so any path that changes rows must refill this
     * same instance and then notify the adapter.
     */
    private List<SiteInvestigationParams.AssociatedPersonListDTO> casePersonInfoList = new ArrayList<>();// 涉案人员
    /**
     * Working copy: handlers fill it from siteInvestigationAdapter.editList so values typed into
     * the rows are not lost, add, remove or renumber rows in it, and then copy it into
     * casePersonInfoList.
     */
    private List<SiteInvestigationParams.AssociatedPersonListDTO> partyInfoList = new ArrayList<>();
    private List<UserListBean.SysUserListDTO> userList = new ArrayList<>();
    private List<RoadListBean.LpRoadBelongListDTO> roadList = new ArrayList<>();
    private List<RoadDirectionBean.LpRoadDirectionEntityListDTO> roadDirectionList = new ArrayList<>();
    private List<GetRepeatedOrganBean.DataDTO> repeatedOrgList = new ArrayList<>();
    /**
     * Road code sent as locationRoadCode. Empty means no road has been set and fails isValid; the
     * road picker's no-road entry stores "-1", which passes that check.
     */
    private String siteLocationCode = "";
    /**
     * -2 means no direction chosen yet and blocks submit in isValid; -1 is stored when the no-road
     * entry is picked and is also the signal isDisPlayCaseBelongLayout uses to show the
     * organization row. getRoadDirection, when given a direction name, only falls back to the
     * first direction while this is still -2.
     */
    private int siteDirectionId = -2;
    /**
     * Id of the dispatched event the case comes from, filled from the event data or the saved
     * case; isValid requires it when caseType is 1.
     */
    private String brainId = "";
    /**
     * Load flags for the user, road and direction pickers: each fetch sets its flag false when it
     * starts and true only when the server returns a non-empty list, and the matching onClick
     * branch refuses to open its dialog while the flag is false.
     */
    private boolean loadUserListStatus = false;
    private boolean loadRoadListStatus = false;
    private boolean loadRoadDirectionStatus = false;
    /**
     * Selected explorator user ids, each followed by a comma, e.g. users 12 and 34 give "12,34,".
     * The submit branch drops the last character, so the trailing comma must be present whenever
     * the buffer is non-empty.
     */
    private StringBuffer exploratorSelected = new StringBuffer();
    /**
     * Number of ids held in exploratorSelected; isValid rejects fewer than two. It is recounted by
     * the picker's confirm callback and by getCaseInfo.
     */
    private int exploratorSelectedNum = 0;//勘察人数量
    private TextView tvCaseBelongOrg;
    /**
     * Row holding the organization picker; shown only for a no-road location when several
     * organizations exist, and hidden again when a real road is picked.
     */
    private RelativeLayout rlCaseBelong;
    /**
     * Organization sent as orgId. Starts as the activity's caseOrgId, is replaced when the user
     * picks from the duplicate-organization list, and is reset to the activity's value whenever a
     * real road is chosen.
     */
    private String caseBelongOrgId;
    /**
     * Built on first open and then reused, so the item list and checked states computed on later
     * taps are not passed to it; the dialog keeps its own state between opens.
     */
    private MultipleSelectDialog multipleSelectDialog;//人员多选


    //令牌错误后是否已重发过一次
    private boolean userListTokenRetried = false;
    /**
     * Each flag lets its request be resent once after a token error; a successful response clears
     * it, so a later token error can retry again.
     */
    private boolean roadListTokenRetried = false;
    private boolean caseInfoTokenRetried = false;
    private boolean partyInfoTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_site_investigation;
    }

    @Override
    public void initView(View view) {
        // Must run before getUserList and getRoadList below, which read activity.caseOrgId; the
        // cast throws a ClassCastException if the host is any other activity.
        activity = (CaseAcceptanceActivity) getActivity();
        caseBelongOrgId = activity.caseOrgId;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvCaseTime = (TextView) view.findViewById(R.id.tv_case_time);
        tvSiteTime = (TextView) view.findViewById(R.id.tv_site_time);
        tvSiteLocation = (TextView) view.findViewById(R.id.tv_site_location);
        tvCaseBelongOrg = (TextView) view.findViewById(R.id.tv_case_belong_org);
        tvSiteDirection = (TextView) view.findViewById(R.id.tv_site_direction);
        nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        tvSitePerson = (TextView) view.findViewById(R.id.tv_site_person);
        edSitePileNoKM = (EditText) view.findViewById(R.id.ed_site_pileNo_KM);
        edSitePileNoM = (EditText) view.findViewById(R.id.ed_site_pileNo_M);
        tvSiteCommit = (TextView) view.findViewById(R.id.tv_site_commit);
        ivLocation = (ImageView) view.findViewById(R.id.iv_location);
        ivPartyAdd = (ImageView) view.findViewById(R.id.iv_party_add);
        edAdditionalInfo = (EditText) view.findViewById(R.id.ed_additional_info);
        rlCaseBelong = (RelativeLayout) view.findViewById(R.id.rlCaseBelong);

        tvSiteCommit.setOnClickListener(this);
        tvSitePerson.setOnClickListener(this);
        tvCaseBelongOrg.setOnClickListener(this);
        rlCaseBelong.setOnClickListener(this);
        tvSiteLocation.setOnClickListener(this);
        tvSiteDirection.setOnClickListener(this);
        /*带图片的按钮*/
        ivLocation.setOnClickListener(this);
        ivPartyAdd.setOnClickListener(this);
        tvCaseTime.setOnClickListener(this);
        tvSiteTime.setOnClickListener(this);
        // The user and road requests start here, ahead of lazyLoadData. The scanner launcher is
        // registered here as well; the scan icon's handler reads
        // activityResultLauncherBeanAddPartyInfo, so it has to exist before any row can be tapped.
        getUserList();
        getRoadList();
        initAddPartyInfoActivity();

        // Both times default to the current moment. isValid compares these texts as plain strings
        // against a yyyy-MM-dd HH:mm:ss timestamp, which orders correctly only if
        // DateUtils.stampToDate yields that same zero-padded layout.
        tvCaseTime.setText(DateUtils.stampToDate(String.valueOf(System.currentTimeMillis())));
        tvSiteTime.setText(DateUtils.stampToDate(String.valueOf(System.currentTimeMillis())));
        linearLayoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list does not scroll by itself; the enclosing NestedScrollView scrolls the whole
        // form, which is why addPartyInfo scrolls that outer view to reveal a new row.
        recyclerView.setNestedScrollingEnabled(false);
        // Five dp of spacing between party cards, converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(mContext, 5)));
        siteInvestigationAdapter = new SiteInvestigationAdapter(mContext, casePersonInfoList);
        recyclerView.setAdapter(siteInvestigationAdapter);
        siteInvestigationAdapter.setOnItemClickListener(new SiteInvestigationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                int id = view.getId();
                // Scan tap: the camera permission is requested first, and only a full grant
                // launches the scanner, carrying the row position and type so the result lands in
                // the right row. Types other than 0 and 1 launch nothing.
                if (id == R.id.iv_scanner) {
                    //扫描
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        if (type == 0) {
                                            // The same Intent object is reused for every launch;
                                            // putExtra overwrites position and type under the same
                                            // keys, so no value from an earlier scan survives.
                                            Intent intent = activityResultLauncherBeanAddPartyInfo.getIntent();
                                            intent.putExtra("position", position);
                                            intent.putExtra("type", 0);
                                            activityResultLauncherBeanAddPartyInfo.getResultLauncher().launch(intent);
                                        } else if (type == 1) {
                                            Intent intent = activityResultLauncherBeanAddPartyInfo.getIntent();
                                            intent.putExtra("position", position);
                                            intent.putExtra("type", 1);
                                            activityResultLauncherBeanAddPartyInfo.getResultLauncher().launch(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // never is true when the user has refused permanently; the
                                    // system would show no prompt again, so the app's permission
                                    // settings page is opened instead. Otherwise only a reminder
                                    // toast appears.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(getActivity(), permissions);
                                    } else {
                                        ToastUtils.getInstance().displayToastShort("请打开相机权限！");
                                    }
                                }
                            });
                } else if (id == R.id.iv_info_delete) {

                    // Delete: copy the adapter's edits first so other rows keep unsaved input,
                    // drop the row, then renumber every label from 1. Deleting the middle of three
                    // rows leaves rows labelled 1 and 3, which become 1 and 2.
                    partyInfoList.clear();
                    partyInfoList.addAll(siteInvestigationAdapter.editList);
                    partyInfoList.remove(position);
                    int i = 0;
                    for (SiteInvestigationParams.AssociatedPersonListDTO partyBean : partyInfoList) {
                        i++;
                        partyBean.setPartyFlag("当事人" + i + "基础信息");
                    }

                    casePersonInfoList.clear();
                    casePersonInfoList.addAll(partyInfoList);
                    siteInvestigationAdapter.notifyDataSetChanged();
                    siteInvestigationAdapter.setInitializeData();
                }
            }

            @Override
            public void onIdCardFinished(View view, int position, String idCard) {
                L.d("Hy", "--" + position);
                getPartyInfo(idCard, position);
            }
        });

        // Location starts only when both coarse and fine permissions are granted, either already
        // or after this prompt; a refusal does nothing, leaving the coordinates at 0.0.
        if (!PermissionsCheckerUtils.checkLocationPermission(mContext)) {
            XXPermissions.with(mContext)
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                initLocation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                        }
                    });

        } else {
            //定位功能
            initLocation();
        }

    }

    @Override
    public void lazyLoadData() {
        getCaseInfo();
        getCarType();
        getRepeatedOrgan();
    }


    private void initLocation() {
        // The callback only records the latest latitude and longitude; errors are ignored, so the
        // previous values stay in place.
        LocationUtils.getInstance().getLocation(mContext, new LocationCallBack() {
            @Override
            public void locationInfo(AMapLocation aMapLocation) {
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                L.d("latitude" + aMapLocation.getLatitude());
                L.d("longitude" + aMapLocation.getLongitude());
                L.d("city" + aMapLocation.getCity());
            }

            @Override
            public void locationError() {
            }
        }, 10);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit: nothing is built unless isValid passes, and isValid also refreshes
        // casePersonInfoList from the adapter, so the rows serialized below are the ones on
        // screen.
        if (id == R.id.tv_site_commit) {
            if (isValid()) {
                showLoadingDialog();
                SiteInvestigationParams params = new SiteInvestigationParams();
                // An id is set only for an existing case; a new case (caseId 0) is sent without
                // one, and the id returned by the server is stored in the success callback.
                if (activity.caseId != 0) {
                    params.setId(activity.caseId);
                }
                // orgId is the organization picked for a no-road location, or the activity's
                // organization otherwise.
                params.setOrgId(caseBelongOrgId);
                params.setLpType(activity.caseType);
                params.setStatus(1);//事勘保存
                params.setBrainId(brainId);
                params.setIncidentTime(tvCaseTime.getText().toString());
                params.setExplorationTime(tvSiteTime.getText().toString());

                StringBuffer buffer = this.exploratorSelected;
                // Strips the trailing comma: "12,34," becomes "12,34". isValid has already refused
                // an empty buffer, so length - 1 is never negative here.
                params.setExplorator(buffer.substring(0, buffer.length() - 1).toString());
                params.setLocationRoadCode(siteLocationCode);
                // Pile number is kilometres and metres joined by a dot, e.g. 125 and 300 give
                // "125.300"; both empty give "0.0". getCaseInfo splits the stored value on the dot
                // to fill the two fields back.
                String pile = edSitePileNoKM.getText().toString() + "." + edSitePileNoM.getText().toString();
                if (TextUtil.isEmpty(edSitePileNoKM.getText().toString()) && TextUtil.isEmpty(edSitePileNoM.getText().toString())) {
                    pile = "0.0";
                }
                params.setLocationDirCode(pile);
                // -1 here means the no-road entry was chosen; isValid guarantees it is no longer
                // -2.
                params.setDirection(siteDirectionId);
                params.setAdditionalInfo(edAdditionalInfo.getText().toString());
                // Edits and caseType 0 or 1 send every row. For caseType 2 the block below
                // replaces the list with only the rows that have an ID card, so of two rows where
                // one has no ID card, one person is sent.
                if (activity.isCreate == false || activity.caseType == 0 || activity.caseType == 1) {
                    params.setAssociatedPersonList(casePersonInfoList);
                }

                if (activity.caseType == 2) {
                    List<SiteInvestigationParams.AssociatedPersonListDTO> infoList = new ArrayList<>();
                    if (casePersonInfoList != null && casePersonInfoList.size() > 0) {
                        for (SiteInvestigationParams.AssociatedPersonListDTO dto : casePersonInfoList) {
                            if (!TextUtil.isEmpty(dto.getIdCard())) {
                                infoList.add(dto);
                            }
                        }
                    }
                    params.setAssociatedPersonList(infoList);
                }
                // Gson serializes the whole params object, including the party list, into the JSON
                // body.
                String JSONParams = new Gson().toJson(params);
                L.d("--" + JSONParams);
                // Posts the body to CREATE_EVENT; the loading dialog opened above is closed in
                // every callback except onLoading.
                OkGoUtils.getInstance().UpJsonForJson(ApiManager.CREATE_EVENT, JSONParams, "v1",
                        new OnResultListener() {
                            @Override
                            public void onLoading() {
                                super.onLoading();

                            }

                            @Override
                            public void onSuccess(String json) {
                                super.onSuccess(json);
                                disLoadingDialog();
                                SiteInvestigationBean bean = BeanConvertUtils.getInstance().convertBean(json,
                                        SiteInvestigationBean.class,
                                        BeanCode.CREATE_EVENT);
                                // On success the message depends on whether the case existed, and
                                // an update also reloads the case. The returned id, status 1 and
                                // chosen organization are then written to the activity before
                                // switching to tab 1, so later requests that read activity.caseId
                                // or activity.caseOrgId use the saved case.
                                if (CallBackCheckBean.isSuccess(bean)) {
                                    if (activity.caseId == 0) {
                                        ToastUtils.getInstance().toast("事案创建成功");
                                    } else {
                                        ToastUtils.getInstance().toast("事案修改成功");
                                        getCaseInfo();
                                    }
                                    activity.caseId = bean.getId();
                                    activity.caseStatus = 1;
                                    activity.setCurrentTab(1);
                                    activity.caseOrgId = caseBelongOrgId;
                                } else {
                                    // A failed response shows the server's message and leaves the
                                    // form as it is.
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
                            }
                        });
            }
        } else if (id == R.id.tv_site_person) {
            // Explorator picker: blocked until getUserList has stored a non-empty list.
            if (!loadUserListStatus) {
                ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                return;
            }
            String[] exploratorSelectedListStr = null;
            // Turns the stored ids back into an array for pre-checking; String.split drops the
            // trailing empty element, so "12,34," yields the two ids "12" and "34".
            if (exploratorSelected != null && !TextUtils.isEmpty(exploratorSelected.toString())) {
                StringBuffer buffer = this.exploratorSelected;
                buffer.substring(0, buffer.length() - 1);
                exploratorSelectedListStr = exploratorSelected.toString().split(",");
            }

            List<MultipleSelectDialog.ListDialogItemBean> itemData = new ArrayList<>();
            // Each user becomes a dialog item carrying nickname and user id, checked when its id
            // is among the stored ones.
            for (UserListBean.SysUserListDTO bean : userList) {
                boolean isSelect = false;

                if (exploratorSelectedListStr != null && exploratorSelectedListStr.length > 0) {
                    for (String userId : exploratorSelectedListStr) {
                        if (userId.equals(bean.getUserId())) {
                            isSelect = true;
                            break;
                        }
                    }
                }

                itemData.add(new MultipleSelectDialog.ListDialogItemBean(bean.getNickname(), bean.getUserId(), isSelect));
            }


            // The dialog is created only once, from the item data of the first open.
            if (multipleSelectDialog == null) {
                multipleSelectDialog = new MultipleSelectDialog.Builder(mContext)
                        .setListData(itemData)
                        .setOnSureClick(new MultipleSelectDialog.OnMultiOptionChoiceListener() {
                            @Override
                            public void onSelect(List<MultipleSelectDialog.ListDialogItemBean> listData) {
                                // Rebuilds names and ids from scratch on every confirm. Picking
                                // users A (12) and B (34) gives display text "A,B",
                                // exploratorSelected "12,34," and a count of 2.
                                StringBuffer buffer = new StringBuffer();
                                StringBuffer exploratorBuffer = new StringBuffer();
                                if (!TextUtils.isEmpty(exploratorSelected.toString())) {
                                    exploratorSelected.delete(0, exploratorSelected.length());
                                }
                                exploratorSelectedNum = 0;

                                for (MultipleSelectDialog.ListDialogItemBean bean : listData) {
                                    if (bean.isSelect()) {
                                        buffer.append(bean.getExploratorName());
                                        buffer.append(",");
                                        exploratorBuffer.append(bean.getExplorator());
                                        exploratorBuffer.append(",");
                                        exploratorSelectedNum += 1;
                                    }
                                }
                                // The old ids were deleted above, so the buffer now holds only
                                // this confirm's selection.
                                exploratorSelected.append(exploratorBuffer.toString());

                                // Length above 1 means at least one name plus its comma. Fewer
                                // than two picks only warns; the selection is kept and isValid
                                // blocks the submit.
                                if (buffer.length() > 1) {
                                    tvSitePerson.setText(buffer.substring(0, buffer.length() - 1));
                                    if (exploratorSelectedNum < 2) {
                                        ToastUtils.getInstance().toast("选择勘查人必须为两人以上");
                                    }
                                } else {
                                    tvSitePerson.setText("请选择勘查人");
                                }
                            }
                        })
                        .create();
            }
            multipleSelectDialog.show();
        } else if (id == R.id.tv_site_location) {
            // Road picker: requires the road list. The dialog rows are built below in roadList
            // order, so the clicked position indexes roadList directly.
            if (!loadRoadListStatus) {
                ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                return;
            }
            ListCenterDialog.Builder builder = new ListCenterDialog.Builder(mContext);
            builder.setCancle(false)
                    .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                            // The road named "无" means no road: location code "-1" and direction
                            // -1 are stored so the location and direction checks pass, the
                            // organization text is cleared, and the organization row appears if
                            // several organizations exist. Any other road restores the activity's
                            // organization, hides that row and loads the road's directions, which
                            // selects the first one.
                            if (roadList.get(position).getName().equals("无")) {
                                tvSiteLocation.setText("无");
                                siteLocationCode = "-1";
                                tvSiteDirection.setText("无");
                                siteDirectionId = -1;
                                tvCaseBelongOrg.setText("");

                                if (repeatedOrgList.size() > 1) {
                                    rlCaseBelong.setVisibility(View.VISIBLE);
                                }
                            } else {
                                caseBelongOrgId = activity.caseOrgId;
                                tvSiteLocation.setText(roadList.get(position).getName());
                                siteLocationCode = roadList.get(position).getCode();
                                getRoadDirection(roadList.get(position).getRoadId(), "");
                                rlCaseBelong.setVisibility(View.GONE);
                            }

                            dialog.dismiss();
                        }
                    });
            List<ListCenterDialog.ListDialogItemBean> listData = new ArrayList<>();
            listData.clear();
            for (RoadListBean.LpRoadBelongListDTO roadBelongListDTO : roadList) {
                // Mileage bounds are printed with the dot turned into a plus, so a bound printed
                // as 12.5 shows as K12+5, the same K…+… notation used for pile numbers.
                String startmi = String.valueOf(roadBelongListDTO.getStartmi()).replace(".", "+");
                String endmi = String.valueOf(roadBelongListDTO.getEndmi()).replace(".", "+");
                String mileage = "(范围：K" + startmi + "~K" + endmi + ")";
                String code = roadBelongListDTO.getCode();
                // An empty code is shown as nothing at the start of the row text.
                if (TextUtil.isEmpty(code)) {
                    code = "";
                }
                listData.add(new ListCenterDialog.ListDialogItemBean(code + " " + roadBelongListDTO.getName() + "   " + mileage));
            }
            builder.setListData(listData);
            builder.create(0).show();
        } else if (id == R.id.tv_site_direction) {
            // Direction picker: directions exist only after getRoadDirection succeeded for some
            // road, so this stays blocked until a road is set.
            if (!loadRoadDirectionStatus) {
                ToastUtils.getInstance().displayToastShort("数据尚未加载完成");
                return;
            }
            ListCenterDialog.Builder builder = new ListCenterDialog.Builder(mContext);
            builder.setCancle(true)
                    .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                            // position indexes roadDirectionList, from which the dialog rows were
                            // built in order.
                            tvSiteDirection.setText(roadDirectionList.get(position).getDirname());
                            siteDirectionId = roadDirectionList.get(position).getId();
                            dialog.dismiss();
                        }
                    });
            List<ListCenterDialog.ListDialogItemBean> listData = new ArrayList<>();
            listData.clear();
            for (RoadDirectionBean.LpRoadDirectionEntityListDTO listDTO : roadDirectionList) {
                listData.add(new ListCenterDialog.ListDialogItemBean(listDTO.getDirname()));
            }
            builder.setListData(listData);
            builder.create(0).show();
        } else if (id == R.id.tv_case_belong_org) {

            // Organization picker over repeatedOrgList; the choice sets both the label and the
            // caseBelongOrgId sent on submit. The list holds entries only when the server returned
            // more than one organization.
            ListCenterDialog.Builder builder = new ListCenterDialog.Builder(mContext);
            builder.setCancle(true)
                    .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                        @Override
                        public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {

                            tvCaseBelongOrg.setText(repeatedOrgList.get(position).getName());
                            caseBelongOrgId = repeatedOrgList.get(position).getId();
                            dialog.dismiss();
                        }
                    });
            List<ListCenterDialog.ListDialogItemBean> listData = new ArrayList<>();
            listData.clear();
            for (GetRepeatedOrganBean.DataDTO dataDTO : repeatedOrgList) {
                listData.add(new ListCenterDialog.ListDialogItemBean(dataDTO.getName()));
            }
            builder.setListData(listData);
            builder.create(0).show();

        } else if (id == R.id.iv_location) {
            // Asks the server for the road, pile and direction at the current coordinates.
            getPointInfo();
        } else if (id == R.id.iv_party_add) {
            addPartyInfo(0);
        } else if (id == R.id.tv_site_time) {
            // The string tells DataPicker which text view receives the picked time.
            DataPicker("tv_site_time");
        } else if (id == R.id.tv_case_time) {
            DataPicker("tv_case_time");
        }
    }


    //处理大脑路政事案
    private void dealWisdomEvent() {
        // Fills the form from the dispatched event in activity.eventBenStr. It needs roadList,
        // which is why getRoadList calls it after the roads load. The pile "K123+456" splits into
        // "123" and "456" and gives pileMi 123.456; the expressway name and each road code are
        // reduced to their digits, and the first road with equal digits whose range contains
        // pileMi is chosen.
        if (roadList != null && roadList.size() > 0) {
            DispatchClearBean.DataDTO listDTO = new Gson().fromJson(activity.eventBenStr, DispatchClearBean.DataDTO.class);
            if (!TextUtil.isEmpty(listDTO.getStartDate())) {
                tvCaseTime.setText(listDTO.getStartDate());
            }
            String content = listDTO.getExpresswayName();
            String pileNo = listDTO.getStartPileNo();
            // Expects the pile to hold a K before a plus; without either, indexOf returns -1 and
            // substring throws.
            String strCenter = pileNo.substring(pileNo.indexOf("K") + 1, pileNo.indexOf("+"));
            String strCen = pileNo.substring(pileNo.indexOf("+") + 1, pileNo.length());
            String roadCode = "";
            String roadName = "";
            String directionName = listDTO.getDirection();
            // The metre part is read as decimal digits: K12+5 gives 12.5 while K12+005 gives
            // 12.005.
            double pileMi = Double.valueOf(strCenter + "." + strCen);
            L.d("pileMi--" + pileMi);
            String regEx = "[^0-9]";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(content);
            // Only digits remain, so a name such as "G20 东段" reduces to "20", compared with the
            // digits of each road code.
            String curRoadCode = matcher.replaceAll("");

            boolean isCheck = false;
            int roadId = 0;
            for (RoadListBean.LpRoadBelongListDTO roadBean : roadList) {
                if (!TextUtil.isEmpty(roadBean.getCode())) {
                    Matcher matcherBean = pattern.matcher(roadBean.getCode());
                    String result = matcherBean.replaceAll("");
                    // Both bounds are exclusive: a pile exactly at a road's start or end mileage
                    // matches no road.
                    if (result.equals(curRoadCode) &&
                            pileMi > roadBean.getStartmi() &&
                            pileMi < roadBean.getEndmi()) {
                        isCheck = true;
                        roadId = roadBean.getRoadId();
                        roadCode = roadBean.getCode();
                        roadName = roadBean.getName();
                        break;
                    }
                }
            }

            // Match: fill road name, code, event id and both pile fields, and load directions
            // preferring the event's direction name. No match: a dialog whose confirm button
            // closes the activity.
            if (isCheck) {

                tvSiteLocation.setText(roadName);
                siteLocationCode = roadCode;
                brainId = listDTO.getEventId();
                getRoadDirection(roadId, directionName);
                edSitePileNoKM.setText(strCenter);
                edSitePileNoM.setText(strCen);
            } else {
                new AlertDialog.Builder(getContext())
                        .setMessage("该路段不属于该路管人员管辖范围").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                activity.finishAty();
                            }
                        }).create().show();
            }

        } else {
            // Without any roads the event cannot be placed, so the same closing dialog is shown.
            new AlertDialog.Builder(getContext())
                    .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.finishAty();
                        }
                    }).create().show();

        }
    }

    //获取大脑推送的路政事件
    private void getDispatchDealList() {
        // Asks the dispatch service for the first page of up to 20 events of type 1, scoped by the
        // dispatch user, event type, group, company and center stored in UserInfoManager.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoManager.getDispatchUserId(getContext()));
        params.put("eventType", UserInfoManager.getDispatchEventType(getContext()));
        params.put("type", "1");
        params.put("pageIndex", "1");
        params.put("pageSize", "20");
        params.put("subJectionGroup", UserInfoManager.getDispatchGroup(getContext()));
        params.put("subJectionCompany", UserInfoManager.getDispatchCompany(getContext()));
        params.put("subJectionCenter", UserInfoManager.getDispatchCenter(getContext()));
        OkGoUtils.getInstance().POST("http://203.0.113.10:8881/dispatchApp/client/queryEventList", null, params, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        DispatchEventListBean eventListBean = new Gson().fromJson(json, DispatchEventListBean.class);
                        // result "1" marks success. Each event's address is upper-cased and
                        // stripped to letters and digits, so "G20 东段" becomes "G20"; the event is
                        // kept only if that equals a road code in full and its pile lies strictly
                        // inside that road's range.
                        if (eventListBean.getResult().equals("1")) {
                            if (eventListBean.getData() != null && eventListBean.getData().getList().size() > 0) {

                                List<DispatchEventListBean.DataDTO.ListDTO> newEventList = new ArrayList<>();
                                if (roadList != null && roadList.size() > 0) {
                                    for (DispatchEventListBean.DataDTO.ListDTO listDTO : eventListBean.getData().getList()) {
                                        String content = listDTO.getDETAIL_ADDRESS().toUpperCase();
                                        String pileNo = listDTO.getSTART_PILE_NO().toUpperCase();
                                        String strCenter = pileNo.substring(pileNo.indexOf("K") + 1, pileNo.indexOf("+"));
                                        String strCen = pileNo.substring(pileNo.indexOf("+") + 1, pileNo.length());
                                        double pileMi = Double.valueOf(strCenter + "." + strCen);
                                        L.d("pileMi--" + pileMi);
                                        String regEx = "[^A-Z0-9]";
                                        Pattern pattern = Pattern.compile(regEx);
                                        Matcher matcher = pattern.matcher(content);
                                        String curRoadCode = matcher.replaceAll("");
                                        for (RoadListBean.LpRoadBelongListDTO roadBean : roadList) {
                                            if (roadBean.getCode().equals(curRoadCode) &&
                                                    pileMi > roadBean.getStartmi() &&
                                                    pileMi < roadBean.getEndmi()) {
                                                newEventList.add(listDTO);
                                                break;
                                            }
                                        }
                                    }
                                    // Matching events go to a picker; every path that finds
                                    // nothing shows a dialog whose confirm closes the activity.
                                    if (newEventList.size() > 0) {
                                        ChooseDispatchEventDialog.Builder builder = new ChooseDispatchEventDialog.
                                                Builder(mContext)
                                                .setCancle(true)
                                                .setOnItemClickListener(new ChooseDispatchEventDialog.Builder.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(ChooseDispatchEventDialog dialog, DispatchEventListBean.DataDTO.ListDTO date) {
                                                        dialog.dismiss();
                                                        String content = date.getDETAIL_ADDRESS().toUpperCase();
                                                        String pileNo = date.getSTART_PILE_NO().toUpperCase();
                                                        String directionName = date.getDIRECTION();
                                                        String regEx = "[^A-Z0-9]";
                                                        Pattern pattern = Pattern.compile(regEx);
                                                        Matcher matcher = pattern.matcher(content);
                                                        String roadCode = matcher.replaceAll("");
                                                        String roadName = "";
                                                        if (roadList != null && roadList.size() > 0) {
                                                            int roadId = 0;
                                                            for (RoadListBean.LpRoadBelongListDTO roadBean : roadList) {
                                                                if (roadBean.getCode().equals(roadCode)) {
                                                                    roadName = roadBean.getName();
                                                                    roadId = roadBean.getRoadId();
                                                                    break;
                                                                }
                                                            }

                                                            if (!TextUtil.isEmpty(roadName)) {
                                                                tvSiteLocation.setText(roadName);
                                                                siteLocationCode = roadCode;
                                                                brainId = String.valueOf(date.getEVENT_ID());
                                                                getRoadDirection(roadId, directionName);
                                                                String strCenter = pileNo.substring(pileNo.indexOf("K") + 1, pileNo.indexOf("+"));
                                                                String strCen = pileNo.substring(pileNo.indexOf("+") + 1, pileNo.length());
                                                                edSitePileNoKM.setText(strCenter);
                                                                edSitePileNoM.setText(strCen);
                                                            } else {
                                                                new AlertDialog.Builder(getContext())
                                                                        .setMessage("该路段不属于该路管人员管辖范围").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                                                activity.finishAty();
                                                                            }
                                                                        }).create().show();
                                                            }
                                                        } else {
                                                            new AlertDialog.Builder(getContext())
                                                                    .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                                            activity.finishAty();
                                                                        }
                                                                    }).create().show();
                                                        }
                                                    }
                                                })
                                                .setCancelButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .setListData(newEventList);
                                        builder.create().show();

                                    } else {
                                        new AlertDialog.Builder(getContext())
                                                .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        activity.finishAty();
                                                    }
                                                }).create().show();
                                    }
                                } else {
                                    new AlertDialog.Builder(getContext())
                                            .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    activity.finishAty();
                                                }
                                            }).create().show();
                                }
                            } else {
                                new AlertDialog.Builder(getContext())
                                        .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                activity.finishAty();
                                            }
                                        }).create().show();
                            }
                        } else {
                            new AlertDialog.Builder(getContext())
                                    .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            activity.finishAty();
                                        }
                                    }).create().show();
                        }
                    }

                    // Request failures only pass to the base listener; no dialog is shown and the
                    // form is left unchanged.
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

                    }
                });
    }

    /*
     * 时间选择器
     * */
    private void DataPicker(String viewId) {
        // Builds the picked value as year-MM-dd HH:mm:ss by padding each part below 10 with a
        // zero: month 3 gives "03", minute 7 gives ":07". That fixed width is what lets isValid
        // compare times as strings.
        DatimePicker picker = new DatimePicker(getActivity());
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setStyle(R.style.WheelStyleDemo);
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                String monthText = "";
                if (month < 10) {
                    monthText = "0" + month;
                } else {
                    monthText = String.valueOf(month);
                }
                String dayText = "";
                if (day < 10) {
                    dayText = "0" + day;
                } else {
                    dayText = String.valueOf(day);
                }
                String hourText = "";
                if (hour < 10) {
                    hourText = "0" + hour;
                } else {
                    hourText = String.valueOf(hour);
                }
                String minuteText = "";
                if (minute < 10) {
                    minuteText = ":0" + minute;
                } else {
                    minuteText = ":" + minute;
                }
                String secondText = "";
                if (second < 10) {
                    secondText = ":0" + second;
                } else {
                    secondText = ":" + second;
                }
                String content = year + "-" + monthText + "-" + dayText + " " + hourText + minuteText + secondText;
                // Only the two known ids are handled; any other string discards the pick.
                if (viewId.equals("tv_site_time")) {
                    tvSiteTime.setText(content);
                } else if (viewId.equals("tv_case_time")) {
                    tvCaseTime.setText(content);
                }
            }
        });
        // The range starts ten years before now and has no end given; the wheels open at the
        // current moment.
        wheelLayout.setRange(DatimeEntity.yearOnFuture(-10), null);
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(1);
        wheelLayout.setDateLabel("年", "月", "日");
        wheelLayout.setTimeLabel("时", "分", "秒");
        wheelLayout.setDefaultValue(DatimeEntity.now());
        picker.show();
    }

    //点击添加当事人信息
    private void addPartyInfo(int type) {
        // Only type 0 adds a row. Edits are copied from the adapter first, the new row is numbered
        // size + 1 with type 0 and sex 2 (the same defaults as initAdapterData), the list is
        // refilled, and the form scrolls to the list's measured height plus 160dp.
        if (type == 0) {
            partyInfoList.clear();
            partyInfoList.addAll(siteInvestigationAdapter.editList);
            //点击添加当事人数据逻辑
            int index = casePersonInfoList.size() + 1;

            SiteInvestigationParams.AssociatedPersonListDTO bean
                    = new SiteInvestigationParams.AssociatedPersonListDTO();
            bean.setPartyFlag("当事人" + index + "基础信息");
            bean.setType(0);
            bean.setSex(2);
            partyInfoList.add(bean);
            casePersonInfoList.clear();
            casePersonInfoList.addAll(partyInfoList);
            siteInvestigationAdapter.notifyDataSetChanged();
            siteInvestigationAdapter.setInitializeData();
            L.d("Hy", "--" + recyclerView.getMeasuredHeight());
            nestedScrollView.scrollTo(0, recyclerView.getMeasuredHeight() + ScreenUtils.dip2px(getContext(), 160));
            ToastUtils.getInstance().displayToastShort("请添加当事人" + index + "基础信息");
        }
    }

    /**
     * Loads vehicle types and turns each dictionary entry into a CarTypeModelBean of code, label
     * and sort order for the adapter's choices; a failed response shows the server message.
     */
    private void getCarType() {

        OkGoUtils.getInstance().Get(ApiManager.GET_VEHICLE_TYPE, null, null,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();

                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        CarTypeBean bean = BeanConvertUtils.getInstance().convertBean(json, CarTypeBean.class
                                , BeanCode.USER_INFO);
                        if (CallBackCheckBean.isSuccess(bean) && bean.getLpDictDataEntityList() != null) {
                            List<CarTypeModelBean> carTypeList = new ArrayList<>();
                            for (CarTypeBean.LpDictDataEntityListDTO carTypeBean : bean.getLpDictDataEntityList()) {
                                carTypeList.add(new CarTypeModelBean(carTypeBean.getDictCode(), carTypeBean.getDictLabel(), carTypeBean.getDictSort()));
                            }
                            siteInvestigationAdapter.setCarTypeList(carTypeList);
                            siteInvestigationAdapter.notifyDataSetChanged();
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

                    }
                });
    }

    /*
     * 获取传输重复机构
     * */
    private void getRepeatedOrgan() {
        // Organizations for the user's org. The list is cleared on each success and filled only
        // when more than one comes back, so with zero or one the organization row stays hidden and
        // isValid skips the organization check.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orgId", UserInfoManager.getOrgId(mContext));
        OkGoUtils.getInstance().Get(ApiManager.GET_REPEATED_ORGAN, null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                repeatedOrgList.clear();
                GetRepeatedOrganBean bean = BeanConvertUtils.getInstance().convertBean(json,
                        GetRepeatedOrganBean.class, BeanCode.USER_INFO);
                if (CallBackCheckBean.isSuccess(bean)) {
                    if (bean.getData() != null && bean.getData().size() > 1) {
                        repeatedOrgList.addAll(bean.getData());
                        // Shows the organization row if a no-road location is already set; the
                        // same call at the end of getCaseInfo covers whichever response arrives
                        // last.
                        isDisPlayCaseBelongLayout();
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

            }
        });
    }

    //获取定位位置
    private void getPointInfo() {
        // Sends the coordinates and reads mileage, roadCode, roadName and directionInfo from the
        // JSON reply. getString throws when a key is absent, which lands in the catch and shows
        // the not-on-the-road message.
        Map<String, Object> params = new HashMap<>();
        params.put("lngX", longitude);
        params.put("latY", latitude);
        OkGoUtils.getInstance().Get(ApiManager.GET_POINT_INFO, null, params, "v1", new OnResultListener() {

            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                try {
                    JSONObject obj = new JSONObject(json);
                    String mileage = obj.getString("mileage");
                    String roadCode = obj.getString("roadCode");
                    String roadName = obj.getString("roadName");
                    String directionInfoStr = obj.getString("directionInfo");
                    //获取桩号

                    if (!TextUtils.isEmpty(mileage)) {
                        // Mileage "123.456" fills 123 km and 456 m; "123" fills only the kilometre
                        // field and leaves the metre field as it was.
                        String[] pileNo = mileage.split("\\.");
                        if (pileNo.length > 1) {
                            edSitePileNoKM.setText(pileNo[0]);
                            edSitePileNoM.setText(pileNo[1]);
                        } else if (pileNo.length == 1) {
                            edSitePileNoKM.setText(pileNo[0]);
                        }
                        //获取地点以及方向
                        tvSiteLocation.setText(roadName);
                        siteLocationCode = roadCode;
                        // directionInfo is a JSON array; only the first entry's roadId is used,
                        // and getRoadDirection gets no name, so the first direction is selected.
                        if (!TextUtils.isEmpty(directionInfoStr)) {
                            List<DirectionInfo> directionInfoList = new Gson().fromJson(directionInfoStr
                                    , new TypeToken<List<DirectionInfo>>() {
                                    }.getType());
                            if (directionInfoList != null && directionInfoList.size() > 0) {
                                getRoadDirection(directionInfoList.get(0).getRoadId(), "");
                            }
                        }
                    } else {
                        ToastUtils.getInstance().toast("当前未定位在山东高速公路上");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    L.d("--" + e.getMessage());
                    ToastUtils.getInstance().toast("当前未定位在山东高速公路上");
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
            }
        });
    }


    /**
     * Checks run in a fixed order and stop at the first failure with one message. The first step
     * copies the adapter's edits into casePersonInfoList, and the submit branch relies on that
     * refresh for the rows it sends.
     */
    private boolean isValid() {
        partyInfoList.clear();
        partyInfoList.addAll(siteInvestigationAdapter.editList);
        casePersonInfoList.clear();
        casePersonInfoList.addAll(partyInfoList);
        // An empty party list is refused for every case type.
        if (casePersonInfoList == null || casePersonInfoList.size() <= 0) {
            ToastUtils.getInstance().toast("请填写当事人信息");
            return false;
        }

        // Per-party checks run for edits and for caseType 0 or 1; a new caseType 2 case only needs
        // at least one row.
        if (activity.isCreate == false || activity.caseType == 0 || activity.caseType == 1) {
            if (casePersonInfoList.size() == 0) {
                ToastUtils.getInstance().toast("请完善当事人信息");
                return false;
            }

            // Duplicate checks need streams and are skipped below API 24 (N). If two parties have
            // the same ID card, name or plate, the distinct count falls below the list size and
            // the form is rejected. Two null ID cards or names count as duplicates. Empty plates
            // are not compared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<String> idCardList = casePersonInfoList.stream()
                        .map(SiteInvestigationParams.AssociatedPersonListDTO::getIdCard)
                        .collect(Collectors.toList());
                long distinctCount = idCardList.stream().distinct().count();
                // isRepeat is true when every ID card is distinct, so false means a duplicate.
                final boolean isRepeat = distinctCount == casePersonInfoList.size();
                if (!isRepeat) {
                    ToastUtils.getInstance().toast("当事人身份证号重复");
                    return false;
                }

                List<String> nameList = casePersonInfoList.stream()
                        .map(SiteInvestigationParams.AssociatedPersonListDTO::getName)
                        .collect(Collectors.toList());
                long distinctNameCount = nameList.stream().distinct().count();
                final boolean isNameRepeat = distinctNameCount == casePersonInfoList.size();
                if (!isNameRepeat) {
                    ToastUtils.getInstance().toast("当事人姓名重复");
                    return false;
                }

                List<String> carNumberList = casePersonInfoList.stream()
                        .map(SiteInvestigationParams.AssociatedPersonListDTO::getCarNumber)
                        .filter(carNumber -> !TextUtils.isEmpty(carNumber))
                        .collect(Collectors.toList());
                long distinctCarNumberCount = carNumberList.stream().distinct().count();
                final boolean isCarNumberRepeat = distinctCarNumberCount == carNumberList.size();
                if (!isCarNumberRepeat) {
                    ToastUtils.getInstance().toast("当事人车牌号重复");
                    return false;
                }
            }


            // Rows are checked in order, so the message names the first incomplete party by its
            // label.
            for (int i = 0; i < casePersonInfoList.size(); i++) {
                SiteInvestigationParams.AssociatedPersonListDTO bean = casePersonInfoList.get(i);
                // The ID must be present; card types 2, 3 and 4 are also checked against
                // UtilForCard's formats, while any other card type only needs a non-empty value.
                if (TextUtils.isEmpty(bean.getIdCard())) {
                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "身份证信息为空");
                    return false;
                } else if (bean.getCardType() == 2 &&
                        !UtilForCard.cardValidate(bean.getIdCard(), "gapass")) {

                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "往来港澳通行证格式填写错误");
                    return false;
                } else if (bean.getCardType() == 3 &&
                        !UtilForCard.cardValidate(bean.getIdCard(), "twpass")) {

                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "台湾居民大陆通行证格式填写错误");
                    return false;
                } else if (bean.getCardType() == 4 &&
                        !UtilForCard.cardValidate(bean.getIdCard(), "passport")) {
                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "护照格式填写错误");
                    return false;
                }

                if (TextUtils.isEmpty(bean.getName())) {
                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "姓名为空");
                    return false;
                }
                if (TextUtils.isEmpty(bean.getPhone())) {
                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "手机号为空");
                    return false;
                }
                // The phone must be present and pass Utils.checkPhoneNum.
                if (!Utils.checkPhoneNum(bean.getPhone())) {
                    ToastUtils.getInstance().displayToastShort(bean.getPartyFlag() + "手机号码格式错误");
                    return false;
                }
                if (TextUtils.isEmpty(bean.getAddress())) {
                    ToastUtils.getInstance().toast(bean.getPartyFlag() + "联系地址为空");
                    return false;
                }
                // For a party with isInvited 1, the representative's ID, name and phone are
                // required too.
                if (bean.getIsInvited() == 1) {//是否授权委托人
                    if (TextUtils.isEmpty(bean.getInvitedIdCard())) {
                        ToastUtils.getInstance().toast(bean.getPartyFlag() + "委托人身份证信息为空");
                        return false;
                    }
                    if (TextUtils.isEmpty(bean.getInvitedName())) {
                        ToastUtils.getInstance().toast(bean.getPartyFlag() + "委托人姓名为空");
                        return false;
                    }
                    if (TextUtils.isEmpty(bean.getInvitedPhone())) {
                        ToastUtils.getInstance().toast(bean.getPartyFlag() + "委托人手机号为空");
                        return false;
                    }
                }
            }

        }

        // Explorators must be picked and number at least two; the count is kept by the picker and
        // by getCaseInfo.
        if (exploratorSelected != null &&
                TextUtils.isEmpty(exploratorSelected.toString())) {
            ToastUtils.getInstance().toast("请选择勘查人");
            return false;
        }

        if (exploratorSelectedNum < 2) {
            ToastUtils.getInstance().toast("选择勘查人必须为两人以上");
            return false;
        }

        // Current time in the same fixed-width layout as DataPicker's output; for equal-length
        // zero-padded values, string order is time order, so compareTo can be used.
        String newDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String siteTime = tvSiteTime.getText().toString();
        String caseTime = tvCaseTime.getText().toString();

        // Empty time texts are refused before any comparison.
        if (TextUtil.isEmpty(siteTime)) {
            ToastUtils.getInstance().toast("选择事勘查时间");
            return false;
        }

        if (TextUtil.isEmpty(caseTime)) {
            ToastUtils.getInstance().toast("选择事故发生时间");
            return false;
        }

        // An incident time after the exploration time is refused, and so is an exploration time in
        // the future.
        if (caseTime.compareTo(siteTime) > 0) {
            ToastUtils.getInstance().toast(" 事故发生时间大于勘查时间，不能创建案件");
            return false;
        }

        if (siteTime.compareTo(newDateTime) > 0) {
            ToastUtils.getInstance().toast("勘查时间大于当前时间，不能创建案件");
            return false;
        }

        // -2 is the never-chosen value; -1 from the no-road entry and any real direction id pass.
        if (siteDirectionId == -2) {
            ToastUtils.getInstance().toast("请选择方向");
            return false;
        }

        // A real road needs the kilometre field. An empty location needs it as well, while the
        // no-road entry needs additional text instead and, when several organizations exist, a
        // chosen organization.
        if (!TextUtil.isEmpty(tvSiteLocation.getText().toString()) && !tvSiteLocation.getText().
                toString().equals("无")) {
            if (TextUtils.isEmpty(edSitePileNoKM.getText().toString())) {
                ToastUtils.getInstance().toast("请填写公里桩号");
                return false;
            }
            if (TextUtils.isEmpty(edSitePileNoKM.getText().toString())) {
                ToastUtils.getInstance().toast("请填写米桩号");
                return false;
            }
        } else {
            if (TextUtil.isEmpty(tvSiteLocation.getText().toString())) {
                if (TextUtils.isEmpty(edSitePileNoKM.getText().toString())) {
                    ToastUtils.getInstance().toast("请填写公里桩号");
                    return false;
                }
                if (TextUtils.isEmpty(edSitePileNoKM.getText().toString())) {
                    ToastUtils.getInstance().toast("请填写米桩号");
                    return false;
                }
            } else if (!TextUtil.isEmpty(tvSiteLocation.getText().toString()) && tvSiteLocation.
                    getText().
                    toString().equals("无")) {
                if (TextUtils.isEmpty(edAdditionalInfo.getText().toString())) {
                    ToastUtils.getInstance().toast("请填写附加信息");
                    return false;
                }
                if (repeatedOrgList.size() > 1) {
                    if (TextUtils.isEmpty(tvCaseBelongOrg.getText().toString())) {
                        ToastUtils.getInstance().toast("请选择案件所属机构");
                        return false;
                    }
                }
            }

        }

        // An empty code means no location came from the picker, getPointInfo, the dispatched event
        // or the saved case.
        if (TextUtils.isEmpty(siteLocationCode)) {
            ToastUtils.getInstance().toast("请选择现场位置");
            return false;
        }


        // A caseType 1 case must carry the dispatched event id.
        if (activity.caseType == 1 && TextUtils.isEmpty(brainId)) {
            ToastUtils.getInstance().toast("大脑案件事案ID为空");
            return false;
        }

        return true;
    }


    /**
     * Pairs the registered launcher with the scanner Intent it starts; set by
     * initAddPartyInfoActivity.
     */
    private StartAtyUtils.ActivityResultLauncherBean activityResultLauncherBeanAddPartyInfo;

    private void initAddPartyInfoActivity() {
        Intent intent = new Intent(mContext, ScannerActivity.class);

        // Scanner results count only with result code 998 and data. The info extra is JSON read
        // into IdCardBean, and IdCardUtils checks its number. Type 0 fills ID, name, sex, age and
        // address only when isCorrect() returns 0; type 1 fills ID, name and address without that
        // check. Both then look up earlier party records for the scanned number.
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent resultData = result.getData();
                    String info;
                    if (result.getResultCode() == 998) {
                        if (null != resultData) {
                            info = resultData.getStringExtra("info");
                            // Missing extras fall back to row 0 and type 0.
                            int position = resultData.getIntExtra("position", 0);
                            int type = resultData.getIntExtra("type", 0);
                            IdCardBean idCardBean = new Gson().
                                    fromJson(info, IdCardBean.class);
                            IdCardUtils idCardUtils = new IdCardUtils(idCardBean.cardNumber);

                            if (type == 0) {
                                if (idCardUtils.isCorrect() == 0) {
                                    // The adapter's edits are copied in first so the scan does not
                                    // wipe input typed into other rows.
                                    casePersonInfoList.clear();
                                    casePersonInfoList.addAll(siteInvestigationAdapter.editList);
                                    casePersonInfoList.get(position).setIdCard(idCardBean.cardNumber);
                                    casePersonInfoList.get(position).setName(idCardBean.name);
                                    // 男 maps to sex 1 and 女 to 0; any other text keeps the row's
                                    // current sex, which is 2 for a new row.
                                    if (idCardUtils.getSex().equals("男")) {
                                        casePersonInfoList.get(position).setSex(1);
                                    } else if (idCardUtils.getSex().equals("女")) {
                                        casePersonInfoList.get(position).setSex(0);
                                    }

                                    casePersonInfoList.get(position).setAge(Integer.valueOf(idCardUtils.getAge()));
                                    casePersonInfoList.get(position).setAddress(idCardBean.address);
                                    siteInvestigationAdapter.notifyDataSetChanged();

                                } else {
                                    ToastUtils.getInstance().toast("身份证号识别不合法");
                                }
                            } else if (type == 1) {
                                casePersonInfoList.clear();
                                casePersonInfoList.addAll(siteInvestigationAdapter.editList);
                                casePersonInfoList.get(position).setIdCard(idCardBean.cardNumber);
                                casePersonInfoList.get(position).setName(idCardBean.name);
                                casePersonInfoList.get(position).setAddress(idCardBean.address);
                                siteInvestigationAdapter.notifyDataSetChanged();
                            }

                            //根据身份证号码获取历史车主信息
                            getPartyInfo(idCardBean.cardNumber, position);
                        }
                    }
                });

        // The Intent is created once here and reused by every scan launch.
        activityResultLauncherBeanAddPartyInfo = new StartAtyUtils.ActivityResultLauncherBean(intentActivityResultLauncher, intent);
    }


    //获取大队的用户列表
    private void getUserList() {
        // Users of the case's organization for the explorator picker; a token error resends once.
        loadUserListStatus = false;
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", activity.caseOrgId);
        OkGoUtils.getInstance().Get(ApiManager.USER_LIST, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                userListTokenRetried = false;
                UserListBean bean = BeanConvertUtils.getInstance().convertBean(json, UserListBean.class, BeanCode.USER_INFO);
                if (CallBackCheckBean.isSuccess(bean)) {
                    // An empty list leaves loadUserListStatus false, so the picker stays blocked.
                    if (bean.getSysUserList() != null && bean.getSysUserList().size() > 0) {
                        loadUserListStatus = true;
                        userList.clear();
                        userList.addAll(bean.getSysUserList());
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
                if (!userListTokenRetried) {
                    userListTokenRetried = true;
                    getUserList();
                }
            }

        });
    }

    //根据road Id 获取方向
    private void getRoadDirection(int roadId, String directionName) {
        // Loads directions for roadId. With a name, the matching direction is selected; if none
        // matches and siteDirectionId is still -2 the first one is taken, otherwise the current id
        // and label stay. Without a name the first direction always replaces the current choice.
        loadRoadDirectionStatus = false;
        Map<String, Object> params = new HashMap<>();
        params.put("roadId", roadId);
        OkGoUtils.getInstance().Get(ApiManager.ROAD_DIRECTION, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                RoadDirectionBean bean = BeanConvertUtils.getInstance().convertBean(json, RoadDirectionBean.class,
                        BeanCode.ROAD_DIRECTION);
                if (CallBackCheckBean.isSuccess(bean)) {
                    if (bean.getLpRoadDirectionEntityList() != null && bean.getLpRoadDirectionEntityList().
                            size() > 0) {
                        // Set only for a non-empty list, so a road without directions keeps the
                        // direction picker blocked.
                        loadRoadDirectionStatus = true;
                        roadDirectionList.clear();
                        roadDirectionList.addAll(bean.getLpRoadDirectionEntityList());
                        if (!TextUtil.isEmpty(directionName)) {
                            for (RoadDirectionBean.LpRoadDirectionEntityListDTO roadDirectionBean : roadDirectionList) {
                                if (roadDirectionBean.getDirname().equals(directionName)) {
                                    tvSiteDirection.setText(roadDirectionBean.getDirname());
                                    siteDirectionId = roadDirectionBean.getId();
                                    break;
                                }
                            }
                            if (siteDirectionId == -2) {
                                tvSiteDirection.setText(roadDirectionList.get(0).getDirname());
                                siteDirectionId = roadDirectionList.get(0).getId();
                            }
                        } else {
                            tvSiteDirection.setText(roadDirectionList.get(0).getDirname());
                            siteDirectionId = roadDirectionList.get(0).getId();
                        }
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
                getUserList();
            }

        });
    }

    //获取大队的道路列表
    private void getRoadList() {
        // Roads of the case's organization. After a non-empty success, a new caseType 1 case is
        // filled from the dispatched event, or the activity is closed through a dialog when no
        // event was passed; the event match needs the road list, hence this order.
        L.d("getRoadList " + activity.caseOrgId);
        loadRoadListStatus = false;
        Map<String, Object> params = new HashMap<>();
        params.put("orgId", activity.caseOrgId);
        OkGoUtils.getInstance().Get(ApiManager.ROAD_LIST, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                roadListTokenRetried = false;
                RoadListBean bean = BeanConvertUtils.getInstance().convertBean(json, RoadListBean.class, BeanCode.USER_INFO);
                // A failed or empty response shows one message and keeps loadRoadListStatus false,
                // so the road picker stays blocked.
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpRoadBelongList() != null
                        && bean.getLpRoadBelongList().size() > 0) {
                    loadRoadListStatus = true;
                    roadList.clear();
                    roadList.addAll(bean.getLpRoadBelongList());
                    // caseId of 0 or below means the case has not been saved, so the form is
                    // filled from the dispatched event.
                    if (activity.caseType == 1 && activity.caseId <= 0) {
                        if (!TextUtil.isEmpty(activity.eventBenStr)) {
                            dealWisdomEvent();
                        } else {
                            new AlertDialog.Builder(getContext())
                                    .setMessage("暂无路管大脑待处理事案").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            activity.finishAty();
                                        }
                                    }).create().show();
                        }
                    }
                } else {
                    ToastUtils.getInstance().toast("获取道路列表失败");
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
                if (!roadListTokenRetried) {
                    roadListTokenRetried = true;
                    getRoadList();
                }
            }
        });

    }

    /**
     * 获取案件详细信息
     */
    private void getCaseInfo() {
        // A new case gets one blank party row and a fully editable form without any request.
        // Otherwise the saved case is fetched by mainId with status 1.
        if (activity.caseId == 0) {
            initAdapterData();
            editable(0);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mainId", activity.caseId);
        params.put("status", 1);
        OkGoUtils.getInstance().Get(ApiManager.LOSS_DETERMINATION_CASE_INFO, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                caseInfoTokenRetried = false;
                // Parsed with plain Gson, where the other responses go through BeanConvertUtils.
                SiteInvestigationInfoBean bean = new Gson().fromJson(json, SiteInvestigationInfoBean.class);
                if (CallBackCheckBean.isSuccess(bean) && bean.getLpEventEntity() != null) {
                    brainId = bean.getLpEventEntity().getBrainId();
                    tvCaseTime.setText(bean.getLpEventEntity().getIncidentTime());
                    tvSiteTime.setText(bean.getLpEventEntity().getExplorationTime());
                    if (!TextUtils.isEmpty(bean.getLpEventEntity().getLocationDirCode())) {
                        // Pile "123.456" fills 123 km and 456 m; a value without a dot fills only
                        // the kilometre field.
                        String[] pileNo = bean.getLpEventEntity().getLocationDirCode().split("\\.");
                        if (pileNo.length > 1) {
                            edSitePileNoKM.setText(pileNo[0]);
                            edSitePileNoM.setText(pileNo[1]);
                        } else if (pileNo.length == 1) {
                            edSitePileNoKM.setText(pileNo[0]);
                        }
                    }
                    tvSiteDirection.setText(bean.getLpEventEntity().getDirName());
                    // The saved direction id is set before getRoadDirection is called below, so
                    // that call keeps it when the saved direction name matches none of the loaded
                    // ones.
                    siteDirectionId = bean.getLpEventEntity().getDirection();
                    tvSiteLocation.setText(bean.getLpEventEntity().getLocationRoadName());
                    siteLocationCode = bean.getLpEventEntity().getLocationRoadCode();
                    tvSitePerson.setText(bean.getLpEventEntity().getExploratorName());
                    edAdditionalInfo.setText(bean.getLpEventEntity().getAdditionalInfo());
                    tvCaseBelongOrg.setText(bean.getLpEventEntity().getOrgName());
                    isDisPlayCaseBelongLayout();
                    // Rebuilds exploratorSelected from the saved explorator text plus a comma:
                    // "12,34" becomes "12,34," and the split below gives a count of 2.
                    if (!TextUtils.isEmpty(exploratorSelected.toString())) {
                        exploratorSelected.delete(0, exploratorSelected.length());
                    }
                    exploratorSelected.append(bean.getLpEventEntity().getExplorator()).append(",");
                    String[] exploratorSelectedList = null;
                    if (exploratorSelected != null && !TextUtils.isEmpty(exploratorSelected.toString())) {
                        exploratorSelected.substring(0, exploratorSelected.length() - 1);
                        exploratorSelectedList = exploratorSelected.toString().split(",");
                    }
                    if (exploratorSelectedList != null) {
                        exploratorSelectedNum = exploratorSelectedList.length;
                    }
                    //签字 审核状态
                    int status = bean.getLpEventEntity().getStatus();

                    //事勘人是否已经签字
                    if (bean.getLpEventEntity().getLpAssociatedPersonList() != null && bean.getLpEventEntity().
                            getLpAssociatedPersonList().size() > 0) {
                        for (SiteInvestigationInfoBean.LpEventEntityDTO.LpAssociatedPersonListDTO personListDTO : bean.getLpEventEntity().getLpAssociatedPersonList()) {
                            if (personListDTO.getSignStatus() == 1) {
                                status = 4;
                                break;
                            }
                        }
                    }

                    int audit = bean.getLpEventEntity().getAudit();
                    if (audit == 1 || audit == 2) {
                        status = 4;
                    }

                    editable(status);

                    getRoadDirection(bean.getLpEventEntity().getLocationRoadId(), bean.getLpEventEntity().getDirName());

                    if (bean.getLpEventEntity().getLpAssociatedPersonList() != null && bean.getLpEventEntity().
                            getLpAssociatedPersonList().size() > 0) {
                        List<SiteInvestigationInfoBean.LpEventEntityDTO.LpAssociatedPersonListDTO> lpAssociatedPersonList = bean.getLpEventEntity().
                                getLpAssociatedPersonList();
                        // Each saved person becomes a row labelled 1 to n that carries the
                        // computed status; ID, personal, vehicle and representative fields are
                        // copied over one by one.
                        partyInfoList.clear();
                        for (int i = 0; i < lpAssociatedPersonList.size(); i++) {
                            int index = i + 1;
                            SiteInvestigationParams.AssociatedPersonListDTO siteBean = new SiteInvestigationParams.AssociatedPersonListDTO();
                            siteBean.setPartyFlag("当事人" + index + "基础信息");
                            siteBean.setStatus(status);
                            siteBean.setName(lpAssociatedPersonList.get(i).getName());
                            siteBean.setIdCard(lpAssociatedPersonList.get(i).getIdCard());
                            siteBean.setSex(lpAssociatedPersonList.get(i).getSex());
                            siteBean.setAge(lpAssociatedPersonList.get(i).getAge());
                            siteBean.setType(lpAssociatedPersonList.get(i).getType());
                            siteBean.setPhone(lpAssociatedPersonList.get(i).getPhone());
                            siteBean.setAddress(lpAssociatedPersonList.get(i).getAddress());
                            siteBean.setCarNumber(lpAssociatedPersonList.get(i).getCarNumber());
                            siteBean.setCardType(lpAssociatedPersonList.get(i).getCardType());
                            siteBean.setDictLabel(lpAssociatedPersonList.get(i).getDictLabel());
                            siteBean.setDictCode(lpAssociatedPersonList.get(i).getDictCode());
                            siteBean.setEmployer(lpAssociatedPersonList.get(i).getEmployer());
                            siteBean.setIsInvited(lpAssociatedPersonList.get(i).getIsInvited());
                            siteBean.setInvitedName(lpAssociatedPersonList.get(i).getInvitedName());
                            siteBean.setInvitedIdCard(lpAssociatedPersonList.get(i).getInvitedIdCard());
                            siteBean.setInvitedPhone(lpAssociatedPersonList.get(i).getInvitedPhone());
                            partyInfoList.add(siteBean);
                        }
                        casePersonInfoList.clear();
                        casePersonInfoList.addAll(partyInfoList);
                        siteInvestigationAdapter.notifyDataSetChanged();
                        siteInvestigationAdapter.setInitializeData();
                    } else {
                        // A case without persons still shows one blank row.
                        initAdapterData();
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
                if (!caseInfoTokenRetried) {
                    caseInfoTokenRetried = true;
                    getCaseInfo();
                }
            }
        });
    }

    private void isDisPlayCaseBelongLayout() {
        // Only ever shows the row, when several organizations exist and the road is none; hiding
        // it is done by the road picker when a real road is chosen.
        if (repeatedOrgList.size() > 1 && siteDirectionId == -1) {
            rlCaseBelong.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 0 可提交
     * 1~3 可修改
     * 其它 不可修改
     * */
    private void editable(int status) {
        // 0 shows "提交" and 1 to 3 show "修改", both enabling every control; any other value disables
        // them. Only the read-only branch touches ivLocation's enabled state, and it leaves the
        // button text unchanged.
        if (status == 0) {
            tvSiteCommit.setText("提交");
            tvSiteCommit.setFocusable(true);
            tvSiteCommit.setClickable(true);
            tvSiteCommit.setSelected(true);
            tvSitePerson.setClickable(true);
            tvSiteLocation.setClickable(true);
            tvSiteDirection.setClickable(true);
            edSitePileNoKM.setClickable(true);
            edSitePileNoKM.setEnabled(true);
            edSitePileNoM.setClickable(true);
            edSitePileNoM.setEnabled(true);
            ivLocation.setClickable(true);
            ivPartyAdd.setClickable(true);
            ivPartyAdd.setEnabled(true);
            edAdditionalInfo.setClickable(true);
            edAdditionalInfo.setEnabled(true);
            tvCaseTime.setClickable(true);
            tvSiteTime.setClickable(true);
        } else if (status > 0 && status <= 3) {
            tvSiteCommit.setText("修改");
            tvSiteCommit.setFocusable(true);
            tvSiteCommit.setClickable(true);
            tvSiteCommit.setSelected(true);
            tvSitePerson.setClickable(true);
            tvSiteLocation.setClickable(true);
            tvSiteDirection.setClickable(true);
            edSitePileNoKM.setClickable(true);
            edSitePileNoKM.setEnabled(true);
            edSitePileNoM.setClickable(true);
            edSitePileNoM.setEnabled(true);
            ivLocation.setClickable(true);
            ivPartyAdd.setClickable(true);
            ivPartyAdd.setEnabled(true);
            edAdditionalInfo.setClickable(true);
            edAdditionalInfo.setEnabled(true);
            tvCaseTime.setClickable(true);
            tvSiteTime.setClickable(true);
        } else {
            tvSiteCommit.setFocusable(false);
            tvSiteCommit.setClickable(false);
            tvSiteCommit.setSelected(false);
            tvSitePerson.setClickable(false);
            tvSiteLocation.setClickable(false);
            tvSiteDirection.setClickable(false);
            edSitePileNoKM.setClickable(false);
            edSitePileNoKM.setEnabled(false);
            edSitePileNoM.setClickable(false);
            edSitePileNoM.setEnabled(false);
            ivLocation.setClickable(false);
            ivLocation.setEnabled(false);
            ivPartyAdd.setClickable(false);
            ivPartyAdd.setEnabled(false);
            edAdditionalInfo.setClickable(false);
            edAdditionalInfo.setEnabled(false);
            tvCaseTime.setClickable(false);
            tvSiteTime.setClickable(false);
        }
    }

    /**
     * Resets the party list to a single blank row labelled 1 with type 0 and sex 2, dropping any
     * rows the adapter held.
     */
    private void initAdapterData() {
        partyInfoList.clear();
        SiteInvestigationParams.AssociatedPersonListDTO bean
                = new SiteInvestigationParams.AssociatedPersonListDTO();
        bean.setPartyFlag("当事人1基础信息");
        bean.setType(0);
        bean.setSex(2);
        partyInfoList.add(bean);
        casePersonInfoList.clear();
        casePersonInfoList.addAll(partyInfoList);

        siteInvestigationAdapter.notifyDataSetChanged();
        siteInvestigationAdapter.setInitializeData();
    }

    /*
     * 获取是否是历史车主
     * */
    private void getPartyInfo(String idCard, int itemPosition) {

        // Queries earlier party records for an ID card. When any come back a picker opens, and the
        // chosen record overwrites phone, name, plate, address, vehicle dictionary label and code,
        // and employer of row itemPosition while keeping the ID card. Nothing is shown for an
        // empty result.
        Map<String, Object> params = new HashMap<>();
        params.put("idCard", idCard);
        OkGoUtils.getInstance().Get(ApiManager.GET_PARTY_INFO_LIST, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                partyInfoTokenRetried = false;
                PartyInfoListBean bean = BeanConvertUtils.getInstance().convertBean(json,
                        PartyInfoListBean.class,
                        BeanCode.USER_INFO);

                if (CallBackCheckBean.isSuccess(bean)) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        ChoosePartyInfoDialog.Builder builder = new ChoosePartyInfoDialog.Builder(mContext);
                        builder.setCancle(true)
                                .setOnItemClickListener(new ChoosePartyInfoDialog.Builder.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ChoosePartyInfoDialog dialog,
                                                            PartyInfoListBean.DataDTO date) {
                                        dialog.dismiss();
                                        // Adapter edits are copied in first so other rows keep
                                        // their typed input.
                                        casePersonInfoList.clear();
                                        casePersonInfoList.addAll(siteInvestigationAdapter.editList);
                                        casePersonInfoList.get(itemPosition).setPhone(
                                                date.getPhone());
                                        casePersonInfoList.get(itemPosition).setName(
                                                date.getName());
                                        casePersonInfoList.get(itemPosition).setCarNumber(
                                                date.getCarNumber());
                                        casePersonInfoList.get(itemPosition).setAddress(
                                                date.getAddress());
                                        casePersonInfoList.get(itemPosition).setDictLabel(
                                                date.getDictLabel());
                                        casePersonInfoList.get(itemPosition).setDictCode(
                                                date.getDictCode());
                                        casePersonInfoList.get(itemPosition).setEmployer(
                                                date.getEmployer());
                                        siteInvestigationAdapter.notifyDataSetChanged();


                                    }
                                })
                                .setCancelButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setListData(bean.getData());
                        builder.create().show();
                    }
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
                // A token error resends once with the same card and row.
                if (!partyInfoTokenRetried) {
                    partyInfoTokenRetried = true;
                    getPartyInfo(idCard, itemPosition);
                }
            }
        });
    }
}
