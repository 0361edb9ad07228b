/*
 * Shows a paged, pull-to-refresh list of road events of one event type for a single day, fetched
 * by POST and filtered by departments picked in a right-hand drawer. A refresh or date change
 * restarts at page 1, and load-more appends the next page. Two sequence counters make sure only
 * the newest request's reply changes the screen, and they block load-more until that reply
 * arrives. The drawer's department list and selection are filled from the first reply that lists
 * more than one department, and closing the drawer reruns the query with the new selection.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.SuperActivity;
import com.syredor.android.WisdomRoad.bean.RoadEventList;
import com.syredor.android.WisdomRoad.bean.RoadEventList.DeptBean;
import com.syredor.android.WisdomRoad.bean.RoadEventList.ListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is itself the swipe layout's refresh and load-more listener, and both paths end in
 * initData, which makes every network-driven state change.
 */
public class RoadEventListActivity extends SuperActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Held so the anonymous listeners can pass the activity as the Intent context.
     */
    private RoadEventListActivity mcontext;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map_img)
    ImageView mapImg;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.current_day)
    TextView currentDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    private BaseQuickAdapter<ListBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<DeptBean, BaseViewHolder> drawerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Set and cleared by the drawer listener so the back key can close the drawer instead of
     * leaving the screen.
     */
    private boolean drawerIsOpen = false;
    /**
     * Backing list of drawerAdapter; it is filled once from the server and then changed in place,
     * so the adapter shows edits after notifyDataSetChanged.
     */
    private List<DeptBean> drawertotals = new ArrayList<>();
    private CheckBox drawerAllCb;
    /**
     * Lets only the first request show the full-screen loading view; later loads rely on the swipe
     * layout's own indicator.
     */
    private boolean isOneFirst = true;
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {//重试
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    /**
     * Next page number to request; onRefresh resets it to 1 and each success that gets past the
     * empty check adds one, so after page 1 loads it holds 2.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Page index and total count from the last reply that got past the empty check; onLoadMore
     * compares them to decide whether more pages exist.
     */
    private int pageIndex,total;
    /**
     * When requestSeq differs from doneSeq, the newest request has not come back yet; replies to
     * older requests never move doneSeq.
     */
    private int requestSeq;//最近一次请求序号
    private int doneSeq;//最近一次已返回的请求序号
    /**
     * Department ids sent as departmentIds, kept in step with each DeptBean's open flag by the row
     * handlers and by select-all.
     */
    private List<String> selectDept = new ArrayList<>();
    /**
     * Backing list of the event adapter; a refresh reply clears it and every reply appends to it.
     */
    private List<ListBean> totals = new ArrayList<>();
    private String eventType;
    private static final int DATE_DIALOG_ID = 0;
    /**
     * The day that is shown and queried; the previous and next buttons and the date picker change
     * it, each followed by getCurrentData.
     */
    private long currentTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_eventlist);
        ButterKnife.bind(this);
        mcontext = this;
        // Must run before the first request because initData sends eventType.
        getInstanceValue();
        initDrawerdapter();
        initAdapter();
        // Views are bound and both adapters exist before getCurrentData, because the success
        // callback notifies the adapters and updates the views.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        currentTime = DateUtils.getCurrentTime();
        getCurrentData();
    }

    private void getInstanceValue() {
        eventType = getIntent().getStringExtra("eventType");
        // Only three event type codes set a title; any other code keeps the layout's title and is
        // still sent unchanged as eventType.
        if("3179".equals(eventType)){
            title.setText("突发事件");
        }else if("3182".equals(eventType)){
            title.setText("天气异常");
        }else if("3184".equals(eventType)){
            title.setText("其他事件");
        }
    }

    @OnClick({R.id.back, R.id.before_day, R.id.current_day, R.id.next_day, R.id.right_image, R.id.map_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:

                finish();
                break;
            case R.id.map_img:
                // Opens the map for the same event type and day, passing currentTime as a decimal
                // string.
                Intent intent = new Intent(mcontext, RoadMapActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("eventType", eventType);
                intent.putExtra("time", String.valueOf(currentTime));
                startActivity(intent);
                break;
            case R.id.before_day:
                currentTime = DateUtils.getBeforeDate(currentTime);
                getCurrentData();
                break;
            case R.id.current_day:
                // The id 0 matches DATE_DIALOG_ID in onCreateDialog.
                showDialog(0);
                break;
            case R.id.next_day:
                String currentDate = DateUtils.getyMDay(DateUtils.getCurrentTime());
                String time = DateUtils.getyMDay(currentTime);
                // Days are compared as formatted strings rather than raw times, so the step
                // forward is refused whenever the shown day is today, whatever the time of day.
                if (!currentDate.equals(time)) {
                    currentTime = DateUtils.getnextDate(currentTime);
                    getCurrentData();
                }
                break;
            case R.id.right_image:
                showDrawer();
                break;
            default:
        }
    }

    /**
     * Every date change goes through here so the header label and the list always show the same
     * day.
     */
    private void getCurrentData() {
        currentDay.setText(DateUtils.getMonthDay(currentTime));
        onRefresh();
    }

    private void initDrawerdapter() {
        drawerAllCb = findViewById(R.id.drawer_all_cb);
        drawerAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCbClick();//点击了按钮
            }
        });
        // convert rebinds the click handlers on every bind; the row and its check box both toggle
        // the same item, add or remove its id in selectDept, and resync the select-all box.
        drawerAdapter = new BaseQuickAdapter<DeptBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, DeptBean item) {
                helper.setText(R.id.tv_name, item.getDepartmentName());
                CheckBox cb = helper.getView(R.id.sb_status);
                cb.setChecked(item.isopen());
                helper.setImageResource(R.id.nav_iv, R.mipmap.drawer_branceoffice);
                if (item.isopen()) {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                }
                //点击当前行
                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsopen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();//设置全选按钮是否选中
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsopen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();//设置全选按钮是否选中
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                // Resyncs the select-all box each time a row is bound.
                setAllCbState();//初始化时设置全选按钮是否选中
            }
        };
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
        // While drawertotals is still empty, getAllCbState returns true, so the select-all box
        // starts checked.
        setAllCbState();
    }

    private void initData(final boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        // Builds a comma-terminated id list, e.g. a selection of "5" and "7" becomes "5,7,"; when
        // Tools.ListisNull reports no selection, the key is left out and no department filter is
        // sent.
        if (!Tools.ListisNull(selectDept)) {
            String dept = "";
            for (int i = 0; i < selectDept.size(); i++) {
                dept = dept + selectDept.get(i) + ",";
            }
            map.put("departmentIds", dept);
        }
        map.put("time", DateUtils.getyMDay(currentTime));
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("eventType", eventType);
        LogUtil.i("test", "map" + map);
        if (isOneFirst) {
            isOneFirst = false;
            multiplestatusview.showLoading();
        }
        // Each call takes a new number; the callbacks compare it with requestSeq so only the most
        // recent request's reply changes the screen.
        final int seq = ++requestSeq;
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/emergency", map, new CallBack<RoadEventList>() {

            @Override
            public void onSuccess(RoadEventList res) {
                if (seq != requestSeq) {
                    return;
                }
                // Marks the newest request as answered, which lets onLoadMore proceed.
                doneSeq = seq;
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The drawer is seeded only while drawertotals is empty, so later replies keep the
                // user's choices; every department starts selected, and with only one department
                // the filter icon is hidden.
                if (!Tools.ListisNull(res.getDept())) {
                    if (res.getDept().size() > 1) {//显示侧滑
                        if (Tools.ListisNull(drawertotals)) {
                            drawertotals.addAll(res.getDept());
                            for (DeptBean deptBean : res.getDept()) {
                                selectDept.add(String.valueOf(deptBean.getSubjectionCompany()));
                            }
                            drawerAdapter.notifyDataSetChanged();
                        }
                        rightImage.setImageResource(R.mipmap.toolbar);
                    } else {//不显示侧滑
                        rightImage.setVisibility(View.GONE);
                    }
                }
                // Clearing here rather than in onRefresh keeps the old rows visible until the new
                // page arrives.
                if (isRefresh) {
                    totals.clear();
                }
                // An empty first page shows the empty view and returns before page and pageIndex
                // change; an empty later page, with rows already shown, falls through and still
                // moves page on.
                if (Tools.ListisNull(res.getList()) && Tools.ListisNull(totals)) {
                    multiplestatusview.showEmpty();
                    return;
                }
                pageIndex = Integer.parseInt("" + res.getPageIndex());
                total = res.getTotal();
                if (!Tools.ListisNull(res.getList())) {
                    totals.addAll(res.getList());
                }
                adapter.notifyDataSetChanged();
                page++;
                multiplestatusview.showContent();
            }

            @Override
            public void onFailure(int status, String msg) {
                // A stale failure is ignored just like a stale success; the error view's retry
                // button calls onRefresh.
                super.onFailure(status, msg);
                if (seq != requestSeq) {
                    return;
                }
                doneSeq = seq;
                //刷新失败隐藏刷新进度条
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                //设置显示异常视图
                if (multiplestatusview != null)
                    multiplestatusview.showError();
            }
        });
    }

    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        adapter = new BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_notice, totals) {
            @Override
            public void convert(BaseViewHolder helper, final ListBean item) {
                helper.setText(R.id.tv_time, item.getStartDate1());
                // Status label and colour come from the two lookup methods below.
                helper.setText(R.id.tv_state, getstate(item.getWarningStatus()));
                String stateColor = getstateColor(item.getWarningStatus());
                // An unknown status gives an empty colour and the colour call is skipped, since
                // Color.parseColor throws IllegalArgumentException on an empty string.
                if (!stateColor.isEmpty()) {
                    helper.setTextColor(R.id.tv_state, Color.parseColor(stateColor));
                }
                helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_address, item.getEventTitle());
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the type "sj" and this event's id.
                        Intent intent = new Intent(mcontext, RoadMapEventActivity.class);
                        LogUtil.i("test", "bean" + item);
                        intent.putExtra("type", "sj");
                        intent.putExtra("id", "" + item.getEventId());
                        startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarts at page 1; totals is cleared only when the reply arrives, with isRefresh true.
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // Refuses load-more while the newest request is outstanding, so the same page number is
        // never requested twice at once.
        if (requestSeq != doneSeq) {//上一次请求未返回
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Float division keeps the fraction: with total 25 and pageSize 10 this gives 2.5, so
        // pageIndex 1 and 2 allow another page and pageIndex 3 stops with the toast; integer
        // division would give 2 and stop after page 2.
        float total1 = (float) total/pageSize;
        LogUtil.i("test","pageIndex=="+pageIndex+",total1=="+total1);
        if (pageIndex<total1) {
            initData(false);
        }else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                showToast("没有更多啦...");
            }
        }
    }

    /**
     * Maps "0" to unprocessed, "1" to in progress and "2" to "4" to completed; any other value,
     * null included, gives an empty string.
     */
    public String getstate(String status) {
        String staute = "";
        if ("0".equals(status)) {
            staute = "未处理";
        } else if ("1".equals(status)) {
            staute = "处理中";
        } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            staute = "已完成";
        }
        return staute;
    }

    /**
     * Unfinished statuses (0 and 1) are red and finished ones blue. A non-empty result is passed
     * to Color.parseColor.
     */
    public String getstateColor(String status) {
        String staute = "";
        if ("0".equals(status) || "1".equals(status)) {
            staute = "#FF0000";
        } else if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            staute = "#32a5dd";
        }

        return staute;
    }

    private void showDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        // The listener is replaced on every open; only the open and close callbacks act, and
        // closing refreshes so the new department selection is applied.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerIsOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerIsOpen = false;
                onRefresh();//侧滑关闭，刷新列表
            }
        });
    }

    /**
     * Copies getAllCbState into both the checked state and the background image.
     */
    private void setAllCbState() {
        if (getAllCbState()) {
            drawerAllCb.setChecked(true);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
        } else {
            drawerAllCb.setChecked(false);
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
        }
    }

    /**
     * True when every department is open, and also when the list is empty.
     */
    private boolean getAllCbState() {
        for (int i = 0; i < drawertotals.size(); i++) {
            if (!drawertotals.get(i).isopen()) {//未选中
                return false;
            }
        }
        return true;
    }

    public void setAllCbClick() {
        // By the time this runs, the click has already toggled the box, so isChecked gives the new
        // choice; selectDept is rebuilt from scratch, and unchecking leaves it empty, so initData
        // then sends no departmentIds.
        selectDept.clear();
        if (drawerAllCb.isChecked()) {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(true);
                selectDept.add(String.valueOf(drawertotals.get(i).getSubjectionCompany()));
            }
        } else {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(false);
            }
        }
        // Zero is RecyclerView.SCROLL_STATE_IDLE, so the drawer list is notified only while it is
        // not scrolling.
        if (recyclerView.getScrollState() == 0) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(RoadEventListActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                StringBuffer date = new StringBuffer();
                                // Builds an unpadded year-month-day string with the month moved
                                // from zero-based, e.g. month 2 and day 5 give "-3-5" after the
                                // year; DateUtils.getLongFormatTime then parses it.
                                date.append(year).append("-").append(month + 1).append("-").append(dayOfMonth);
                                String s = date + "";
                                currentTime = DateUtils.getLongFormatTime(s);
                                getCurrentData();
                                LogUtil.i("test", "date" + s);
                            }
                        }, Integer.parseInt(DateUtils.getNowYear()),
                        // 由于月份的值是从0开始计算的，这里需要减一
                        Integer.parseInt(DateUtils.getNowMonth()) - 1, Integer.parseInt(DateUtils.getNowDay()));

        }

        // Any other dialog id gets no dialog.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 监听手机的返回键
                // Back closes an open drawer, which also refreshes through onDrawerClosed;
                // otherwise the screen finishes with a slide animation, and in both cases super is
                // not called.
                if (drawerIsOpen) {
                    drawerLayout.closeDrawers();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
