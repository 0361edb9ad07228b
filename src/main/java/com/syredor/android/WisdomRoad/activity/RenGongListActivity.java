/*
 * Shows a title bar and a ViewPager holding one XunchaListFragment under a single empty-titled
 * tab, plus a back button that closes the screen. onCreate inflates the layout, binds views,
 * styles the status bar, sets the title, then builds the pager. The tab listener keeps the tab
 * strip and pager on the same index.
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
import com.tortetix.lp.module.roadpay.fragment.XunchaListFragment;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;

import java.util.ArrayList;
import java.util.List;

public class RenGongListActivity extends SuperActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    public String accessToken;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    private int tabPosition;
    private int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        // Must run after setContentView and before any use of tvTitle, viewPager or tabLayout,
        // which stay null until bound.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barAlpha(0.0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("巡查车列表");
        initUnFinishFragmentData(0);
    }

    /**
     * The parameter hides the field of the same name, so only the argument picks the starting
     * page. With one fragment, 0 is the only valid index. Both lists are cleared first so a repeat
     * call does not add a second page.
     */
    private void initUnFinishFragmentData(int position) {
        mFragmentList.clear();
        tabTitleList.clear();
        tabTitleList.add("");
        mFragmentList.add(XunchaListFragment.newInstance());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        // Must follow setAdapter so the tab layout can read the pages and titles from the adapter.
        tabLayout.setViewPager(viewPager);

        // Both callbacks store the chosen index in tabPosition and move the tab and pager to it.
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
    public void OnClick(View view) {
        // Only the back icon is wired here; it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
