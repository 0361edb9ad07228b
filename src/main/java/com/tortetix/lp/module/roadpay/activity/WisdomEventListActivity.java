/*
 * Lists events in two tabs of a ViewPager linked to a SlidingTabLayout. Each tab is a
 * WisdomEventListFragment built with a list code, 1 for the first tab and 2 for the second, plus
 * the caseOrgId taken from the intent. Selecting a tab and paging keep both widgets on the same
 * index.
 */
package com.tortetix.lp.module.roadpay.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tortetix.lp.R;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.roadpay.fragment.WisdomEventListFragment;

import java.util.ArrayList;
import java.util.List;

public class WisdomEventListActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();

    /**
     * Org id from the caseOrgId extra, or an empty string when absent. It is passed unchanged to
     * both fragments.
     */
    public String caseOrgId;


    @Override
    public int initLayout() {
        return R.layout.activity_wisdom_event_list;
    }

    @Override
    public void initView() {

        // caseOrgId must be read here, before initFinishFragmentData builds the fragments that
        // receive it.
        caseOrgId = (String) getIntent("caseOrgId", "");

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("智慧大脑事案清单");
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.iv_back).setOnClickListener(this);

        //初始化完成列表数据
        initFinishFragmentData();

    }

    @Override
    public void onClick(View v) {
       switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    private void initFinishFragmentData(){
        // Both lists are cleared first so that rebuilding never duplicates tabs, and titles and
        // fragments are then added in matching pairs.
        mFragmentList.clear();
        tabTitleList.clear();

        tabTitleList.add("进行中");
        mFragmentList.add(WisdomEventListFragment.newInstance(1,caseOrgId));
        tabTitleList.add("已完成");
        mFragmentList.add(WisdomEventListFragment.newInstance(2,caseOrgId));

        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        // Must follow setAdapter, because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting or reselecting a tab moves both the tab strip and the pager to that
                // index.
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });

        // Opens on the first tab.
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }
}
