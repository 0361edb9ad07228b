/*
 * Shows the details of one road event: a header with title, duration, queue length and a colored
 * status label, above a tabbed pager. The event comes either as a serialized "bean" extra or from
 * a POST built from the "id" and "type" extras. Both paths fill the header, then append up to two
 * pages to the shared title and fragment lists, and only then call showTabs once. The close button
 * and the back key both finish with the same slide-bottom transition.
 */
package com.syredor.android.WisdomRoad.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadMap;
import com.syredor.android.WisdomRoad.fragment.EventLeftFragment;
import com.syredor.android.WisdomRoad.fragment.EventRightFragment;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadMapEventActivity extends SuperActivity {
    @BindView(R.id.map_event_state)
    TextView mapEventState;              //头部事件详情 状态
    @BindView(R.id.road_map_event_context)
    TextView roadMapEventContext;        //内容详情
    @BindView(R.id.road_map_event_iv)
    ImageView roadMapEventIv;
    @BindView(R.id.road_map_event_state)
    TextView roadMapEventState;          //压车长度
    @BindView(R.id.road_map_event_title)
    TextView roadMapEventTitle;          //事件标题
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Pages for the pager, kept index-aligned with title because every add to one is paired with
     * an add to the other.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private RoadMap.RoadMapEventBean viewInfo;
    /**
     * Tab labels; each page is given an empty string as its label.
     */
    ArrayList<String> title = new ArrayList<>();
    private NoticeFragmentAdapter mAdapter;
    private String mid;
    private String mtype;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadmapevent);
        ButterKnife.bind(this);
        // The maps hand over the whole event ("bean"); the event list sends its id and type.
        if (getIntent().hasExtra("bean")) {
            getInstanceValue();
        } else {
            initData();
        }
    }
    /**
     * Reads the "bean" extra and, like the network path, appends the tabs.
     */
    private void getInstanceValue() {
        // The cast assumes the extra holds a RoadMap.RoadMapEventBean. The title is plain string
        // concatenation, so the section and pile number are joined with no separator.
        viewInfo = (RoadMap.RoadMapEventBean) getIntent().getSerializableExtra("bean");
        roadMapEventTitle.setText(viewInfo.getViewInfo().getRoadSection()+viewInfo.getViewInfo().getStartPileNo());
        roadMapEventContext.setText("持续时间:"+viewInfo.getViewInfo().getStartDate());
        roadMapEventState.setText("压车长度:"+viewInfo.getViewInfo().getBlockLength()+"Km  ");
        // The schedule page comes first and is added only when the schedule list is non-empty;
        // with an empty schedule and view info present, the pager holds a single page.
        if(!Tools.ListisNull(viewInfo.getEventScheduleList())){
            title.add("");
            mViewList.add(EventLeftFragment.newInstance(viewInfo.getEventScheduleList()));
        }
        if (viewInfo.getViewInfo() != null){
            String status = viewInfo.getViewInfo().getWarningStatus();
            LogUtil.i("test","status"+status);
        // Status codes map to labels: "2" or "3" becomes 已完成 in blue, and "0" or "1" becomes 处理中
        // in red. Any other value, including null, leaves the label as the layout set it.
        if ("2".equals(status)||"3".equals(status)){
            mapEventState.setText("已完成");
            mapEventState.setTextColor(Color.parseColor("#32a5dd"));
        }else if ("0".equals(status)||"1".equals(status)){
            mapEventState.setText("处理中");
            mapEventState.setTextColor(Color.RED);
        }

            title.add("");
            mViewList.add(EventRightFragment.newInstance(viewInfo.getViewInfo()));

        }
        showTabs();
    }

    /**
     * Builds a fresh adapter on each call, so it runs once, after both pages have been appended.
     * setTabsFromPagerAdapter runs after addItem so the tab strip matches the filled adapter.
     */
    private void showTabs() {
        mAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        tabs.setupWithViewPager(viewpager);
        mAdapter.addItem(title, mViewList);
        tabs.setTabsFromPagerAdapter(mAdapter);
    }

    private void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Both extras are sent as given; getStringExtra yields null for a missing extra, so the
        // map then holds a null value.
        map.put("id",getIntent().getStringExtra("id"));
        map.put("type",getIntent().getStringExtra("type"));
        LogUtil.i("test","map"+map);
        HttpClient.post(this, "http://203.0.113.10:8881/roadApp/client/onclickMap", map, new CallBack<RoadMap.RoadMapEventBean>() {
            @Override
            public void onSuccess(RoadMap.RoadMapEventBean roadMapEventBean) {
                // The header is filled only when the reply carries view info.
                if (roadMapEventBean.getViewInfo() != null) {
                    roadMapEventTitle.setText(roadMapEventBean.getViewInfo().getRoadSection()+roadMapEventBean.getViewInfo().getStartPileNo());
                    roadMapEventContext.setText("持续时间:"+roadMapEventBean.getViewInfo().getStartDate());
                    roadMapEventState.setText("压车长度:"+roadMapEventBean.getViewInfo().getBlockLength()+"Km  ");
                }
                // Same page order as the bean path: the schedule page first when present, then the
                // view-info page.
                if(!Tools.ListisNull(roadMapEventBean.getEventScheduleList())){
                    title.add("");
                    mViewList.add(EventLeftFragment.newInstance(roadMapEventBean.getEventScheduleList()));
                }

                if (roadMapEventBean.getViewInfo() != null){

                    String status = roadMapEventBean.getViewInfo().getWarningStatus() ;

                    LogUtil.i("test","status"+status);
                    if ("2".equals(status)||"3".equals(status)){
                        mapEventState.setText("已完成");
                        mapEventState.setTextColor(Color.parseColor("#32a5dd"));
                    }else if ("0".equals(status)||"1".equals(status)){
                        mapEventState.setText("处理中");
                        mapEventState.setTextColor(Color.RED);
                    }


                    title.add("");
                    mViewList.add(EventRightFragment.newInstance(roadMapEventBean.getViewInfo()));

                }
                // Runs even when the reply has neither part, which leaves the pager with no pages.
                showTabs();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure nothing is shown beyond what the base callback does, and the pager
                // gets no adapter.
                super.onFailure(code, msg);
            }
        });
    }


    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        this.finish();
        // The slide-bottom transition is applied right after finish, so closing animates the same
        // way as the back-key path.
        overridePendingTransition(R.anim.slide_bottom_in,
                R.anim.slide_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted: it finishes with the slide-bottom transition. Every
        // other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.slide_bottom_in,
                        R.anim.slide_bottom_out);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
