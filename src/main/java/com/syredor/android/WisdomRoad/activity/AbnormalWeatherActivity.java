/*
 * Builds a two-tab screen for weather-anomaly events. The tab strip and pager share one fragment
 * adapter, which is then filled with a pending-tab fragment and a completed-tab fragment. Each
 * fragment gets its page index and the event id from the launching Intent. The header's right-hand
 * text opens a report screen preset for the weather-anomaly event type.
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
import com.syredor.android.WisdomRoad.fragment.WeatherLeftFragment;
import com.syredor.android.WisdomRoad.fragment.WeatherRightFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AbnormalWeatherActivity extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    NoticeFragmentAdapter pagerAdapter;

    private String eventId = "";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_otherevent;
    }

    /**
     * Tab titles are paired by position with the fragments in viewList when both go to the
     * adapter, so the two lists must keep the same order and length.
     */
    private List<String> titles = Arrays.asList("处理中", "已完成");
    private List<Fragment> viewList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmTitle("异常天气事件列表");
        setmRigthText("上报");
        // Replaces the empty default with the Intent extra; getStringExtra yields null when the
        // launcher did not supply "eventId".
        eventId = getIntent().getStringExtra("eventId");
        pagerAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tab.setupWithViewPager(pager);
        // With one offscreen page kept on each side and only two tabs, both fragments stay alive
        // while the user switches between them.
        pager.setOffscreenPageLimit(1);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.dispatchSetSelected(false);
        viewList.add(WeatherLeftFragment.newInstance(0, eventId));
        viewList.add(WeatherRightFragment.newInstance(1, eventId));
        // Fragments are added only after the pager and tab strip are already attached, so the
        // adapter is still empty when setupWithViewPager runs above.
        pagerAdapter.addItem(titles, viewList);
        // Rebuilds the tabs from the now-filled adapter so the two titles appear.
        tab.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    public void onRightTextClick(View view) {
        super.onRightTextClick(view);

        // 上报天气异常事件
        Intent intent = new Intent(this, EmergenciesOneReportActivity.class);
        // The event type comes from the app-wide dictionary on the application instance; "type"
        // and "title" further configure the report screen.
        intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTQYC());
        intent.putExtra("type","2");
        intent.putExtra("title", "天气异常上报");
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
