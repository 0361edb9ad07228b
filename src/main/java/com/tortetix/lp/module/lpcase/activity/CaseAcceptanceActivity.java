/*
 * Shows six case-handling step pages in a swipeable pager linked to a sliding tab strip, and opens
 * on the step that matches the case status passed in the launch intent. initView reads the intent
 * extras into the public fields, then initFragmentData builds the fragment list and title list in
 * step, binds them to the pager through ViewPagerAdapter, links the tab strip and calls
 * setCurrentTab with caseStatus. The toolbar back icon closes the screen at once. The hardware
 * back key asks for confirmation first, but only when the launch status is 0.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.view.dialog.NormalMessageDialog;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.lpcase.fragment.DataUploadFragment;
import com.tortetix.lp.module.lpcase.fragment.InvoicingFragment;
import com.tortetix.lp.module.lpcase.fragment.LossDeterminationFragment;
import com.tortetix.lp.module.lpcase.fragment.RoadPaymentFragment;
import com.tortetix.lp.module.lpcase.fragment.SignConfirmationFragment;
import com.tortetix.lp.module.lpcase.fragment.SiteInvestigationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 事案受理
 */
public class CaseAcceptanceActivity extends BaseActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Fragments and titles are added in pairs, so index i of both lists describes the same page,
     * and that index is also the pager and tab position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    private TextView tv_title;
    /**
     * These are filled once from intent extras in initView, with defaults such as 0L, 0, false or
     * an empty string when an extra is missing. Because they are public, code that holds this
     * activity can read them.
     */
    public Long caseId;
    public int caseType;
    /**
     * caseStatus is fixed at launch and is not updated when the user swipes to another tab, so
     * onKeyDown always tests the launch status.
     */
    public int caseStatus;
    public boolean isCreate;
    public String eventBenStr;
    public String caseOrgId;

    @Override
    public int initLayout() {

        return R.layout.activity_case_acceptance;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("事案受理");
        // The extras must be read before initFragmentData runs, because it ends with
        // setCurrentTab(caseStatus).
        caseId = getIntent("caseId", 0L);
        caseType = getIntent("caseType", 0);
        caseStatus = getIntent("caseStatus", 0);
        isCreate = getIntent("isCreate", false);
        eventBenStr = getIntent("eventBenStr", "");
        caseOrgId = getIntent("caseOrgId", "");
        L.d("initView--" + caseOrgId);

        //业务返回事件处理
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        initFragmentData();
    }

    //初始化碎片
    private void initFragmentData() {

        // The order of these adds fixes positions 0 to 5, which setCurrentTab maps statuses onto,
        // so reordering them changes which step a given status opens.
        mFragmentList.add(new SiteInvestigationFragment());
        mTitleList.add("现场勘查");

        mFragmentList.add(new DataUploadFragment());
        mTitleList.add("资料上传");

        mFragmentList.add(new LossDeterminationFragment());
        mTitleList.add("定损");

        mFragmentList.add(new SignConfirmationFragment());
        mTitleList.add("签字确认");

        mFragmentList.add(new RoadPaymentFragment());
        mTitleList.add("路赔支付");

        mFragmentList.add(new InvoicingFragment());
        mTitleList.add("开票");

        // The tab strip takes its tabs from the pager's adapter, so the adapter has to be set
        // before setViewPager is called.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
        // Both callbacks move the pager and the strip to the tapped position, so a tap on the
        // current tab also re-applies that position.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }


        });
        setCurrentTab(caseStatus);
    }

    /**
     * Statuses 0 to 5 open the tab with the same index, and status 12 opens index 1. Any other
     * value, negative ones included, falls back to index 0. For example, status 3 opens the
     * signature confirmation tab and status 12 opens the data upload tab.
     */
    public void setCurrentTab(int status) {
        if (status == 0) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (status == 1) {
            viewPager.setCurrentItem(1);
            tabLayout.setCurrentTab(1);
        } else if (status == 2) {
            viewPager.setCurrentItem(2);
            tabLayout.setCurrentTab(2);
        } else if (status == 3) {
            viewPager.setCurrentItem(3);
            tabLayout.setCurrentTab(3);
        } else if (status == 4) {
            viewPager.setCurrentItem(4);
            tabLayout.setCurrentTab(4);
        } else if (status == 5) {
            viewPager.setCurrentItem(5);
            tabLayout.setCurrentTab(5);
        } else if (status == 12) {
            viewPager.setCurrentItem(1);
            tabLayout.setCurrentTab(1);
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A return value of true consumes the back key, so the activity stays open until the
        // confirm button calls finish. Cancel only dismisses the dialog. For any status other than
        // 0, the default back handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && caseStatus == 0) {//现场勘查
            NormalMessageDialog dialog = new NormalMessageDialog.Builder(this)
                    .setMessage("是否退出现场勘查")
                    .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create(0);
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
