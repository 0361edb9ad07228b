/*
 * Hosts the two bottom tabs and the entry point for creating a new case. The tabs are
 * MainPageFragment and MyWorkFragment, switched by hiding and showing them in one container. The
 * add-case button opens a case-type dialog. When the user's pay-room status is 1, the organization
 * is picked from a server-fetched list; otherwise the user's own org id is used. Case type 1 then
 * opens WisdomEventListActivity, and any other type opens CaseAcceptanceActivity in create mode
 * with that org id. A token error on the org-list request is retried once through
 * payRoomOrgListTokenRetried.
 */
package com.tortetix.lp.module.roadpay.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.ChooseCaseTypeDialog;
import com.tortetix.lp.core.view.dialog.ListCenterDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.roadpay.bean.PayRoomOrgBean;
import com.tortetix.lp.module.roadpay.fragment.MainPageFragment;
import com.tortetix.lp.module.roadpay.fragment.MyWorkFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadPayManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as a bare Fragment that is never added. The first showFragment call therefore always
     * sees a different fragment and takes the switch path.
     */
    private Fragment currentFragment = new Fragment();
    private MainPageFragment mainPageFragment;
    private MyWorkFragment myWorkFragment;

    private LinearLayout llMain;
    private LinearLayout llMine;

    /**
     * Kept as a field because the dialog's item listener looks up the chosen org by row position.
     * That works because the rows are built from this list in the same order.
     */
    private List<PayRoomOrgBean.DataDTO> payRoomOrgList = new ArrayList<>();

    //令牌错误后是否已重发过一次
    private boolean payRoomOrgListTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.activity_road_pay_mgr;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
        llMain = (LinearLayout) findViewById(R.id.ll_main);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);

        llMain.setOnClickListener(this);
        llMine.setOnClickListener(this);
        findViewById(R.id.iv_add_case).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // After re-creation the manager may still hold the fragments under the class-name tags
        // that showFragment adds them with. Reusing them avoids stacking duplicates, and the work
        // tab is hidden so the main tab is shown first.
        mainPageFragment = (MainPageFragment) fm.findFragmentByTag(MainPageFragment.class.getName());
        myWorkFragment = (MyWorkFragment) fm.findFragmentByTag(MyWorkFragment.class.getName());
        if (myWorkFragment != null) {
            fm.beginTransaction().hide(myWorkFragment).commitAllowingStateLoss();
        }

        clickFragment(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_main) {
            clickFragment(0);

        } else if (id == R.id.ll_mine) {
            clickFragment(1);

        } else if (id == R.id.iv_add_case) {
            // orgId and roomStatus are read when the button is tapped and captured by the dialog
            // listener, so later changes are not seen until the next tap.
            String orgId = UserInfoManager.getOrgId(mContext);
            int roomStatus = UserInfoManager.getPayRoomStatus(this);

            ChooseCaseTypeDialog.show(mContext, new ChooseCaseTypeDialog.OnClickCaseTypeListener() {
                @Override
                public void onClick(int caseType) {
                    // Pay-room status 1 inserts the organization picker; any other status goes
                    // straight on with the user's own org id.
                    if (roomStatus == 1) {
                        getPayRoomOrgList(caseType);
                    } else {
                        if (caseType == 1) {
                            //第一中间事故类型跳转到智慧大脑列表
                            Map<String, Object> putExtra = new HashMap<>();
                            putExtra.put("caseOrgId", orgId);
                            StartAtyUtils.getInstance().startAty(WisdomEventListActivity.class, putExtra, mContext);
                        } else {
                            //案件受理
                            Map<String, Object> putExtra = new HashMap<>();
                            // Case id 0, status 0 and isCreate true open the acceptance screen for
                            // a new case of the chosen type.
                            putExtra.put("caseId", 0);
                            putExtra.put("caseType", caseType);
                            putExtra.put("caseStatus", 0);
                            putExtra.put("isCreate", true);
                            putExtra.put("caseOrgId", orgId);
                            StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class, putExtra, mContext);
                        }
                    }
                }
            });
        }
    }

    private void getPayRoomOrgList(int caseType) {
        OkGoUtils.getInstance().Get(ApiManager.GET_PAY_ROOM_ORG_LIST, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Resetting the flag on success gives the next request its own single retry.
                payRoomOrgListTokenRetried = false;
                PayRoomOrgBean bean = BeanConvertUtils.getInstance().convertBean(json, PayRoomOrgBean.class, BeanCode.LOSS_DETERMINATION_CASE_INFO);
                // An unsuccessful response and an empty list both end in the same toast, and no
                // dialog is shown.
                if (CallBackCheckBean.isSuccess(bean) && bean.getData() != null && bean.getData().size() > 0) {
                    // The list is replaced rather than appended so that positions stay aligned
                    // with the rows built below.
                    payRoomOrgList.clear();
                    payRoomOrgList.addAll(bean.getData());

                    ListCenterDialog.Builder chooseOrgBuilder = new ListCenterDialog.Builder(mContext);
                    chooseOrgBuilder.setCancle(true)
                            .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setOnItemClickListener(new ListCenterDialog.Builder.OnItemClickListener() {
                                @Override
                                public void onItemClick(ListCenterDialog dialog, BaseQuickAdapter adapter, View view, int position) {
                                    // The row position indexes payRoomOrgList directly, because
                                    // the rows were added from it in order in the loop further
                                    // down.
                                    String orgId = payRoomOrgList.get(position).getId();
                                    dialog.dismiss();

                                    if (caseType == 1) {
                                        //第一中间事故类型跳转到智慧大脑列表
                                        Map<String, Object> putExtra = new HashMap<>();
                                        putExtra.put("caseOrgId", orgId);
                                        StartAtyUtils.getInstance().startAty(WisdomEventListActivity.class, putExtra, mContext);
                                    } else {
                                        //案件受理
                                        Map<String, Object> putExtra = new HashMap<>();
                                        putExtra.put("caseId", 0);
                                        putExtra.put("caseType", caseType);
                                        putExtra.put("caseStatus", 0);
                                        putExtra.put("isCreate", true);
                                        putExtra.put("caseOrgId", orgId);
                                        StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class, putExtra, mContext);
                                    }
                                }

                            });

                    List<ListCenterDialog.ListDialogItemBean> personListData = new ArrayList<>();
                    personListData.clear();
                    for (PayRoomOrgBean.DataDTO dataDTO : payRoomOrgList) {
                        personListData.add(new ListCenterDialog.ListDialogItemBean(dataDTO.getName()));
                    }
                    chooseOrgBuilder.setListData(personListData);
                    chooseOrgBuilder.create(0).show();

                } else {
                    ToastUtils.getInstance().displayToastShort("理赔室组织列表为空！");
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

            // Retries once; a token that never refreshes is not asked for again.
            @Override
            public void onErrorToken() {
                super.onErrorToken();
                //token失效后重新请求
                if (!payRoomOrgListTokenRetried) {
                    // The flag is set before the repeat call, so a second token error ends the
                    // chain. It is cleared only in onSuccess; until a request succeeds, later taps
                    // get no token retry.
                    payRoomOrgListTokenRetried = true;
                    getPayRoomOrgList(caseType);
                }
            }
        });

    }


    /**
     * Only positions 0 and 1 are handled; any other value does nothing. Each fragment is created
     * lazily on first use.
     */
    private void clickFragment(int position) {
        switch (position) {
            case 0:
                if (mainPageFragment == null) {
                    mainPageFragment = new MainPageFragment();
                }
                // The tab highlight changes only when showFragment reports an actual switch, so
                // tapping the current tab does nothing.
                if (showFragment(mainPageFragment)) {
                    showSelect(position);
                }
                break;
            case 1:
                if (myWorkFragment == null) {
                    myWorkFragment = new MyWorkFragment();
                }
                if (showFragment(myWorkFragment)) {
                    showSelect(position);
                }
                break;
        }
    }

    private void showSelect(int position) {
        switch (position) {
            case 0:
                llMain.setSelected(true);
                llMine.setSelected(false);
                break;
            case 1:
                llMain.setSelected(false);
                llMine.setSelected(true);
                break;
        }
    }

    /**
     * Returns true after hiding the current fragment and showing, adding if needed, the requested
     * one. Returns false if it is already current. commitAllowingStateLoss lets the switch run
     * after state is saved, at the cost of it possibly not being restored.
     */
    private boolean showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();

        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(currentFragment);
            currentFragment = fragment;
            if (!fragment.isAdded()) { // 先判断是否被add过
                transaction.add(R.id.fl_main, fragment, fragment.getClass().getName()).show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
            return true;
        }
        return false;
    }

    /**
     * Public way for other objects holding this activity to close it through finishAty.
     */
    public void finishActivity(){
        finishAty();
    }
}
