/*
 * Shows a single MenJiaFragment inside a ViewPager under a SlidingTabLayout, passing on the
 * gantryId extra from the launching Intent. onCreate sets the layout, binds views, styles the
 * status bar, sets the title and then builds the pager. A tab listener keeps the tab strip and the
 * pager on the same index, and the back button finishes the activity.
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
import com.syredor.android.WisdomRoad.fragment.MenJiaFragment;

import java.util.ArrayList;
import java.util.List;

public class ShangBaoListActivity extends SuperActivity {
    public String accessToken;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int position = 0;
    private int tabPosition;
    /**
     * Read from the Intent extra "gantryId" (null when the extra is absent) and forwarded to the
     * fragment through its arguments bundle.
     */
    public String gantryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shangbao_list);
        ButterKnife.bind(this);
        // Makes the bar fully transparent with a blue status bar colour and light status bar
        // icons.
        ImmersionBar.with(this).
                barAlpha(0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false)
                .init();
        tvTitle.setText("门架位置上报");
        initUnFinishFragmentData(0);
    }

    /**
     * The parameter shadows the position field; it is the page selected once the pager is built,
     * and 0 in the only call.
     */
    private void initUnFinishFragmentData(int position) {
        gantryId = getIntent().getStringExtra("gantryId");
        // Both lists are cleared so that rebuilding does not duplicate fragments or titles.
        mFragmentList.clear();
        tabTitleList.clear();
        MenJiaFragment caseListFragment = new MenJiaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gantryId", gantryId);
        caseListFragment.setArguments(bundle);
        // One empty title and one fragment are added; the adapter pairs the two lists by index, so
        // they must stay the same length.
        tabTitleList.add("");
        mFragmentList.add(caseListFragment);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Both callbacks record the index in tabPosition and move the tab strip and the pager to
        // it, so the two stay in step.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int positionss) {
                tabPosition = positionss;
                tabLayout.setCurrentTab(positionss);
                viewPager.setCurrentItem(positionss);
            }

            @Override
            public void onTabReselect(int positionss) {
                tabPosition = positionss;
                viewPager.setCurrentItem(positionss);
                tabLayout.setCurrentTab(positionss);
            }
        });
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
    }


    /**
     * Only iv_back is bound, and the id check below closes the screen for it.
     */
    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
