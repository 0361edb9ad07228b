/*
 * Shows an event list split into two tabs, in progress and completed, each a SimulationFragment
 * created with a different number. The layout comes from getLayoutResource and the title is set
 * through setmTitle.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.fragment.SimulationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimulationListActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Titles line up with viewList by index.
     */
    private List<String> titles = Arrays.asList("处理中", "已完成");
    private List<Fragment> viewList = new ArrayList<>();
    private NoticeFragmentAdapter pagerAdapter;


    @Override
    public int getLayoutResource() {
        return R.layout.activity_simlationlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmTitle("事件列表");

        initView();

    }

    private void initView() {

        pagerAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);
        pager.setOffscreenPageLimit(1);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.dispatchSetSelected(false);

        // Number 1 goes with the first title and 2 with the second; it is the only argument
        // newInstance receives.
        viewList.add(SimulationFragment.newInstance(1));
        viewList.add(SimulationFragment.newInstance(2));

        pagerAdapter.addItem(titles, viewList);
        // Rebuilds the tabs once the adapter holds titles and fragments, which were added after
        // setupWithViewPager.
        tab.setTabsFromPagerAdapter(pagerAdapter);
    }
}
