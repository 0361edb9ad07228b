/*
 * Shows a two-tab list of other events, one page per processing state, and offers a shortcut to
 * report a new one. onCreate reads the eventId extra and connects a NoticeFragmentAdapter to the
 * ViewPager and TabLayout. It then fills the adapter with the titles set in the constructor and
 * two fragments built with that id. The right-hand text button opens the report screen with a
 * fixed set of extras.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.fragment.OtherEventLeftFragment;
import com.syredor.android.WisdomRoad.fragment.OtherEventRightFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OtherEventActivity extends BaseActivity {

    NoticeFragmentAdapter pagerAdapter;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Tab titles, in the same order as the fragments in viewList; addItem receives both lists, so
     * index 0 is meant to label the left fragment and index 1 the right.
     */
    private List<String> titles;
    private List<Fragment> viewList = new ArrayList<>();
    /**
     * Passed to both fragments; onCreate overwrites the initial value with the intent extra, which
     * is null when the caller put none.
     */
    private String eventId = "";

    public OtherEventActivity() {
        titles = Arrays.asList("处理中", "已完成");
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_otherevent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmTitle("其他事件列表");
        setmRigthText("上报");
        eventId = getIntent().getStringExtra("eventId");

        pagerAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);
        // With only two pages and a limit of 1, the page next to the current one is kept alive, so
        // neither fragment is torn down when switching tabs.
        pager.setOffscreenPageLimit(1);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.dispatchSetSelected(false);

        // The first argument is the fragment's page index, matching its position in viewList and
        // titles.
        viewList.add(OtherEventLeftFragment.newInstance(0, eventId));
        viewList.add(OtherEventRightFragment.newInstance(1, eventId));

        pagerAdapter.addItem(titles, viewList);
        // setupWithViewPager ran while the adapter was still empty, so the tabs are filled again
        // from the adapter after addItem.
        tab.setTabsFromPagerAdapter(pagerAdapter);


    }

    @Override
    public void onRightTextClick(View v) {
        super.onRightTextClick(v);


        Intent intent = new Intent(this, EmergenciesOneReportActivity.class);
        // The event type is read from the dictionary held by MyApplication.mInstance, so that
        // dictionary must be loaded before this button is tapped; type is always "4" for reports
        // started here.
        intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getQTSJ());
        intent.putExtra("title", "其他异常上报");
        intent.putExtra("type", "4");
        startActivity(intent);
    }

}
