/*
 * Shows two tabbed pages, dispatch handling and the accident scene, by pairing a TabLayout with a
 * ViewPager backed by NoticeFragmentAdapter; the back icon closes the screen.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.fragment.SimulationDispatchFragment;
import com.syredor.android.WisdomRoad.fragment.SimulationSpotFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimulationDisposalActivity extends SuperActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Tab titles, matched by index to the fragments in viewList.
     */
    private List<String> titles = Arrays.asList("处置调度", "事故现场");
    private List<Fragment> viewList = new ArrayList<>();
    private NoticeFragmentAdapter pagerAdapter;
    @BindView(R.id.simulation_back)
    ImageView simulationBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulationdisposal);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {

        pagerAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);
        // With two pages, an offscreen limit of 1 keeps the other page's fragment alive while
        // either is shown.
        pager.setOffscreenPageLimit(1);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.dispatchSetSelected(false);

        // Added in the same order as titles, so the first tab shows SimulationDispatchFragment.
        viewList.add(new SimulationDispatchFragment());
        viewList.add(new SimulationSpotFragment());

        pagerAdapter.addItem(titles, viewList);
        // Rebuilds the tabs because the titles and fragments reached the adapter only after
        // setupWithViewPager ran.
        tab.setTabsFromPagerAdapter(pagerAdapter);
    }

    @OnClick(R.id.simulation_back)
    public void onViewClicked() {
        finish();
    }
}
