/*
 * Hosts three swipeable tabs over one ViewPager: a XunchaListFragment page first, then two
 * IngListFragment pages that differ only in the arguments they receive. initView builds the
 * fragment and title lists in the same order, hands both to ViewPagerAdapter, and links the
 * SlidingTabLayout to the pager, so tab index and page index match.
 */
package com.tortetix.lp.module.lpcase.newact;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.roadpay.fragment.IngListFragment;
import com.tortetix.lp.module.roadpay.fragment.XunchaListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 人工巡检：巡查车辆（可开始巡查）、巡查中（自己的巡查可继续）和巡查记录（已结束，看详情）三个页签
 */
public class ManualPatrolActivity extends BaseActivity {

    @Override
    public int initLayout() {
        return R.layout.activity_manual_patrol;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();
        ((TextView) findViewById(R.id.tv_title)).setText("人工巡检");
        findViewById(R.id.iv_back).setOnClickListener(v -> finishAty());
        // fragments and titles are filled side by side; an entry added to one but not the other
        // would shift every later tab label.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(XunchaListFragment.newInstance());
        titles.add("巡查车辆");
        String[] records = {"巡查中", "巡查记录"}; // IngListFragment's status 1 and 2
        for (int i = 0; i < records.length; i++) {
            // A fresh Bundle is made for each page, so the two pages never share arguments; the
            // tab title also serves as the "type" argument.
            Bundle args = new Bundle();
            args.putString("type", records[i]);
            args.putInt("status", i + 1);
            Fragment fragment = IngListFragment.newInstance();
            fragment.setArguments(args);
            fragments.add(fragment);
            titles.add(records[i]);
        }
        ViewPager viewPager = findViewById(R.id.viewPager);
        SlidingTabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        // Tapping a tab, or tapping the current one again, moves the pager to that tab's page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }
}
