/*
 * Hosts a one-page tabbed screen for event entry. initView binds the title bar, back button,
 * ViewPager and SlidingTabLayout, copies five case values out of the launching intent into public
 * fields, and then calls initFragmentData. That method fills two parallel lists with one
 * ShijianFragment and its tab title, passes them to a ViewPagerAdapter, links the tab strip to the
 * pager and selects a tab from caseStatus. The views must be found before initFragmentData runs,
 * because it uses both viewPager and tabLayout.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.lpcase.fragment.ShijianFragment;

import java.util.ArrayList;
import java.util.List;

public class ShiJian1Activity extends BaseActivity {

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;
    /**
     * Pages and their titles are matched by index, so each add to one list must be paired with an
     * add to the other.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    private TextView tvTitle;

    /**
     * Filled from intent extras in initView, falling back to 0L, 0, 0, false and an empty string
     * when an extra is absent.
     */
    public Long caseId;
    public int caseType;
    public int caseStatus;
    public boolean isCreate;
    public String eventBenStr;

    @Override
    public int initLayout() {
        return R.layout.activity_shi_jian1;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("事件录入");

        caseId = (Long) getIntent("caseId", 0L);
        caseType = (int) getIntent("caseType", 0);
        caseStatus = (int) getIntent("caseStatus", 0);
        isCreate = (boolean) getIntent("isCreate", false);
        eventBenStr = (String) getIntent("eventBenStr", "");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });

        initFragmentData();
    }

    private void initFragmentData() {
        mFragmentList.add(new ShijianFragment());
        mTitleList.add("资料上传");

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        tabLayout.setViewPager(viewPager);
        // Selecting or reselecting a tab moves both the strip and the pager to the same index,
        // which keeps them in step.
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

        // Runs after the adapter is set, so index 0 exists; with a single page, every caseStatus
        // lands on it.
        setCurrentTab(caseStatus);

    }

    /**
     * Maps a case status to a tab index. Statuses 0, 1, 3, 4, 5 and 12 map to index 0, the only
     * page, and anything else falls back to 0.
     */
    public void setCurrentTab(int caseStatus) {
        if (caseStatus == 0) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (caseStatus == 1) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (caseStatus == 3) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (caseStatus == 4) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (caseStatus == 5) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else if (caseStatus == 12) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
    }
}
