/*
 * Hosts a patrol-detail screen that wraps a single XunchadeailsFragment in a ViewPager driven by a
 * SlidingTabLayout. The patrol id and organisation name are read from the launching intent and
 * passed to the fragment as arguments. The back icon simply finishes the activity.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.roadpay.fragment.XunchadeailsFragment;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;

import java.util.ArrayList;
import java.util.List;

public class patrolDetailsActivity extends SuperActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Last tab chosen in the tab listener. With only one page it stays 0.
     */
    private int tabPosition;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    private int position = 0;
    public String accessToken, patrolid = "", orgName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the bound views exist. The status bar
        // is then coloured and the title set.
        setContentView(R.layout.activity_patrol_details);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barAlpha(0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();

        tvTitle.setText("巡查详情");

        initUnFinishFragmentData(0);

    }

    /**
     * The position parameter shadows the field of the same name and selects the page shown once
     * setup ends.
     */
    private void initUnFinishFragmentData(int position) {
        Intent intent = getIntent();
        patrolid = intent.getStringExtra("patrolid");
        orgName = intent.getStringExtra("orgName");

        // Clearing both lists first keeps titles and fragments paired one to one if this runs
        // again.
        mFragmentList.clear();
        tabTitleList.clear();
        XunchadeailsFragment caseListFragment = new XunchadeailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patrolid", patrolid);
        bundle.putString("orgName", orgName);

        caseListFragment.setArguments(bundle);

        // One empty title for the one fragment, since the adapter takes a title per page.
        tabTitleList.add("");
        mFragmentList.add(caseListFragment);

        ViewPagerAdapter myViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList);
        viewPager.setAdapter(myViewPagerAdapter);
        // The tab layout is attached only after the pager has its adapter, so it can build its
        // tabs from it.
        tabLayout.setViewPager(viewPager);
        // Tab clicks and reselects both move the pager and the tab indicator together.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabPosition = position;
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
    }


    @OnClick({R.id.iv_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
