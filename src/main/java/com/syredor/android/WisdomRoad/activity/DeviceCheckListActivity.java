/*
 * Shows a two-page swipeable list screen. onCreate inflates the layout, binds the views, tints the
 * status bar and then calls initUnFinishFragmentData. That method fills two parallel lists, one of
 * fragments and one of tab titles, which feed a ViewPagerAdapter, and it attaches the
 * SlidingTabLayout to the ViewPager so swipes and tab taps stay in step. The back icon closes the
 * activity.
 */
package com.syredor.android.WisdomRoad.activity;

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
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.fragment.DeviceGantryFragment;
import com.syredor.android.WisdomRoad.fragment.DeviceInfoBoardFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckListActivity extends SuperActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Kept index-aligned with tabTitleList: page i is shown under title i, so both lists must
     * always be filled in the same order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();//滑动页集合
    private List<String> tabTitleList = new ArrayList<>();//标题集合
    /**
     * Index of the last tab picked through the tab listener, updated on both select and reselect.
     */
    private int tabPosition;
    public String accessToken;

    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_list);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and stay null before it.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .barAlpha(0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();

        tvTitle.setText("设备监测列表");
        // Opens on the first page, index 0.
        initUnFinishFragmentData(0);
    }

    /**
     * Clears and rebuilds both lists and sets a new adapter, so a repeated call does not duplicate
     * pages; the position argument picks the starting page and must be 0 or 1, since only two
     * pages are added.
     */
    private void initUnFinishFragmentData(int position) {
        mFragmentList.clear();
        tabTitleList.clear();
        tabTitleList.add("门架");
        mFragmentList.add(DeviceGantryFragment.newInstance());
        tabTitleList.add("情报板");
        mFragmentList.add(DeviceInfoBoardFragment.newInstance());
        // With the lists built above, index 0 is DeviceGantryFragment and index 1 is
        // DeviceInfoBoardFragment, each paired with the title added just before it.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        // The pager must already have its adapter here, because the tab strip takes its page count
        // and titles from it.
        tabLayout.setViewPager(viewPager);

        // A tap on a tab moves both the tab strip and the pager to that index; a tap on the
        // current tab does the same, so the two cannot drift apart.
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

        // Uses the parameter, which shadows the field of the same name; with the call from
        // onCreate, both the pager and the tab strip start at index 0.
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
    }

    /**
     * Only iv_back is handled; clicking it finishes the activity.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
