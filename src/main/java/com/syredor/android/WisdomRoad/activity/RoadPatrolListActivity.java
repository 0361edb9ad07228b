/*
 * Shows a server-fetched, paged list of road patrol records for one chosen day, with a right-side
 * drawer for filtering by department. The date buttons move currentTime and call getCurrentData,
 * which reloads from page 1 through onRefresh. Scrolling to the bottom calls onLoadMore, which
 * appends the next page. initData builds each request from the user id, the selected department
 * ids, the day and the page, and tags it with requestSeq so that only the newest reply is applied.
 * Department choices are kept both in each DeptBean's open flag and in the selectDept id list, and
 * closing the drawer reloads the list with them.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
import com.syredor.android.WisdomRoad.bean.RoadPatrolList;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoadPatrolListActivity extends SuperActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds the activity as a Context for the anonymous listeners, where this refers to the
     * listener.
     */
    private RoadPatrolListActivity mcontext;
    private BaseQuickAdapter<RoadPatrolList.ListBean, BaseViewHolder> adapter;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.current_day)
    TextView currentDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Set only by the drawer listener installed in showDrawer; onKeyDown reads it to choose
     * between closing the drawer and leaving the screen.
     */
    private boolean drawerIsOpen = false;

    private CheckBox drawerAllCb;
    /**
     * Backing list of drawerAdapter; filled once, from the first reply that carries more than one
     * department.
     */
    private List<RoadPatrolList.DeptBean> drawertotals = new ArrayList<>();// 显示的数据
    private BaseQuickAdapter<RoadPatrolList.DeptBean, BaseViewHolder> drawerAdapter;

    /**
     * Only the first initData call shows the full-screen loading state; later loads rely on the
     * swipe layout's own indicators.
     */
    private boolean isOneFirst = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadpatrol);
        ButterKnife.bind(this);
        mcontext = this;
        initAdapter();
        initADrawerdapter();
        // currentTime must be set before getCurrentData, because that method formats it and
        // initData sends it as the day.
        currentTime = DateUtils.getCurrentTime();
        getCurrentData();
    }

    /**
     * With isRefresh true the reply replaces the shown rows, otherwise it is appended; the page
     * sent is the page field, not pageIndex.
     */
    private void initData(final boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        // Selected ids are joined with a trailing comma, so ids 3 and 7 give "3,7,"; with nothing
        // selected the departmentIds key is left out entirely.
        if (!Tools.ListisNull(selectDept)) {
            String box = "";
            for (int i = 0; i < selectDept.size(); i++) {
                box = box + selectDept.get(i) + ",";
            }
            map.put("departmentIds", box);
        }
        map.put("time", DateUtils.getyMDay(currentTime));
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        LogUtil.i("test", "map" + map);
        if (isOneFirst) {
            isOneFirst = false;
            multiplestatusview.showLoading();
        }
        // Each request gets a new number; callbacks compare it with requestSeq so that any older
        // reply is dropped.
        final int seq = ++requestSeq;
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/lwAround", map, new CallBack<RoadPatrolList>() {

            @Override
            public void onSuccess(RoadPatrolList request) {
                // If the day is changed twice quickly, requests 1 and 2 are both sent; when reply
                // 1 arrives, requestSeq is already 2, so it is ignored.
                if (seq != requestSeq) {
                    return;
                }
                // Marks the newest request as answered, which lets onLoadMore start another.
                doneSeq = seq;
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The drawer is seeded only while it is empty, and every department starts
                // selected; the filter icon is shown only when there is more than one department.
                if (!Tools.ListisNull(request.getDept())) {
                    if (request.getDept().size() > 1) {
                        if (Tools.ListisNull(drawertotals)) {
                            drawertotals.addAll(request.getDept());
                            for (RoadPatrolList.DeptBean msgListBean : request.getDept()) {
                                selectDept.add(String.valueOf(msgListBean.getSubjectionCompany()));
                            }
                            drawerAdapter.notifyDataSetChanged();
                        }
                        rightImage.setVisibility(View.VISIBLE);
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                }
                // The empty view appears only when both the reply and the current list have no
                // rows; otherwise the else branch runs, which on a refresh clears the old rows
                // first.
                if (Tools.ListisNull(request.getList()) && Tools.ListisNull(totals)) {
                    multiplestatusview.showEmpty();
                } else {
                    // The server's page number, checked later by onLoadMore against the total page
                    // count.
                    pageIndex = Integer.parseInt("" + request.getPageIndex());
                    total = request.getTotal();
                    if (isRefresh) {
                        totals.clear();
                    }
                    if (!Tools.ListisNull(request.getList())) {
                        totals.addAll(request.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // Advancing page only after an applied reply keeps the next load on the
                    // following page; onRefresh resets it to 1.
                    page += 1;
                    multiplestatusview.showContent();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Stale failures are dropped the same way as stale successes, so an old error
                // cannot hide fresh content.
                super.onFailure(errorNo, strMsg);
                if (seq != requestSeq) {
                    return;
                }
                doneSeq = seq;
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (multiplestatusview != null) {
                    multiplestatusview.showError();
                }
            }
        });
    }

    private int pageIndex;
    /**
     * Total record count reported by the server; together with pageSize it decides whether more
     * pages exist.
     */
    private int total;// 共多少条记录
    /**
     * When requestSeq equals doneSeq, no request is in flight; both start at 0.
     */
    private int requestSeq;//最近一次请求序号
    private int doneSeq;//最近一次已返回的请求序号
    /**
     * The status view's retry button reloads from page 1 for the current day and selection.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 自定义重试事件
            onRefresh();
        }
    };
    private int page = 1;
    private int pageSize = 10;
    /**
     * subjectionCompany values, as strings, of the checked departments; sent as departmentIds.
     */
    private List<String> selectDept = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<RoadPatrolList.ListBean> totals = new ArrayList<>();


    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // Rows are recycled, so each aroundType branch resets the visibility of the views it uses;
        // any aroundType other than "1" or "0" changes no visibility and keeps the address text
        // from the previous binding.
        adapter = new BaseQuickAdapter<RoadPatrolList.ListBean, BaseViewHolder>(R.layout.item_road_watch, totals) {
            @Override
            public void convert(BaseViewHolder helper, final RoadPatrolList.ListBean item) {
                helper.setText(R.id.tv_time, item.getPresentTime());
                // Type "1" shows duration, length, and start and end points; type "0" hides those
                // and shows the watch label with the start point only.
                if ("1".equals(String.valueOf(item.getAroundType()))) {
                    helper.getView(R.id.tv_consuming_time).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_closewatch).setVisibility(View.GONE);
                    helper.getView(R.id.tv_watch).setVisibility(View.GONE);
                    helper.getView(R.id.tv_distance).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_consuming_time, "历时:" + item.getPresentTime() + "小时");
                    helper.setText(R.id.tv_distance, "总长:" + item.getMileage() + "km");
                    helper.setText(R.id.tv_address, "起点：" + item.getAroundRoadStart() + "\n终点：" + item.getAroundRoadEnd());
                } else if ("0".equals(String.valueOf(item.getAroundType()))) {
                    helper.getView(R.id.tv_consuming_time).setVisibility(View.GONE);
                    helper.getView(R.id.tv_distance).setVisibility(View.GONE);
                    helper.getView(R.id.tv_watch).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_address, "起点：" + item.getAroundRoadStart());
                }
                // Tapping a row opens RecordShowActivity with the record's aroundId as a string
                // extra.
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mcontext, RecordShowActivity.class);
                        intent.putExtra("aroundId", item.getAroundId() + "");
                        if (item.getAroundId() + "" != null) {
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(gridLayoutManager);
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    /**
     * Wires the drawer: the all-departments checkbox plus one row per department, each row showing
     * its checkbox from the bean's open flag.
     */
    private void initADrawerdapter() {
        drawerAllCb = findViewById(R.id.drawer_all_cb);
        drawerAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAllCbClick();
            }
        });
        drawerAdapter = new BaseQuickAdapter<RoadPatrolList.DeptBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, final RoadPatrolList.DeptBean item) {
                helper.setText(R.id.tv_name, item.getDepartmentName());
                CheckBox sb = (CheckBox) helper.findView(R.id.sb_status);
                sb.setChecked(item.getIsOpen());
                helper.setImageResource(R.id.nav_iv, R.mipmap.drawer_branceoffice);
                if (item.getIsOpen()) {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                }
                // The row and its checkbox toggle the same way, keeping the bean's flag and
                // selectDept in step, then recompute the all-box and redraw.
                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getIsOpen()) {
                            item.setIsOpen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsOpen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getIsOpen()) {
                            item.setIsOpen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsOpen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
                // Recomputed on every bind, so the all-box follows the rows as they are shown.
                setAllCbState();
            }
        };
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
        // At this point drawertotals is still empty, so the all-box starts checked.
        setAllCbState();
    }

    /**
     * Syncs the all-box's checked state and its background image with getAllCbState.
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
     * True when every department is open; also true for an empty list, because the loop finds no
     * unchecked row.
     */
    private boolean getAllCbState() {
        for (int i = 0; i < drawertotals.size(); i++) {
            if (!drawertotals.get(i).getIsOpen()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked here is the state the
     * user just chose.
     */
    public void setAllCbClick() {
        // Clearing first means checking all rebuilds the id list without duplicates, and
        // unchecking leaves it empty, so the next request is sent without a department filter.
        selectDept.clear();
        if (drawerAllCb.isChecked()) {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsOpen(true);
                selectDept.add(String.valueOf(drawertotals.get(i).getSubjectionCompany()));
            }
        } else {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsOpen(false);
            }
        }
        // Zero is RecyclerView's idle scroll state; the redraw is skipped while the drawer list is
        // moving.
        if (recyclerView.getScrollState() == 0) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by pull-to-refresh, retry, day changes and drawer close: back to page 1 with the
     * shown rows replaced.
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // A request is still pending, so the indicator is stopped instead of stacking a second
        // page request.
        if (requestSeq != doneSeq) {//上一次请求未返回
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Pages available as a fraction: total 25 with pageSize 10 gives 2.5, so pageIndex 2 loads
        // another page and pageIndex 3 ends with the no-more message.
        float total1 = (float) total / pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + total1);
        if (pageIndex < total1) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                showToast("没有更多啦...");
            }
        }
    }

    /**
     * before_day goes back without limit; next_day moves forward only while the shown day's date
     * text differs from today's, so it stops at today.
     */
    @OnClick({R.id.back, R.id.before_day, R.id.next_day, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.before_day:
                currentTime = DateUtils.getBeforeDate(currentTime);
                getCurrentData();
                break;
            case R.id.next_day:
                String current = DateUtils.getyMDay(DateUtils.getCurrentTime());
                String now = DateUtils.getyMDay(currentTime);
                if (!current.equals(now)) {
                    currentTime = DateUtils.getnextDate(currentTime);
                    getCurrentData();
                }
                break;
            case R.id.right_image:
                showDrawer();
                break;
        }

    }

    /**
     * The shown day as a long value produced and read by DateUtils.
     */
    private long currentTime;

    /**
     * Updates the day label, then reloads from page 1.
     */
    private void getCurrentData() {
        currentDay.setText(DateUtils.getMonthDay(currentTime));
        onRefresh();
    }

    /**
     * Opens the right-side drawer and sets a new listener on each open; closing the drawer reloads
     * the list with the current department selection.
     */
    private void showDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerIsOpen = true;
                LogUtil.i("test", "onDrawerOpened");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerIsOpen = false;
                LogUtil.i("test", "onDrawerClosed");
                onRefresh();
            }
        });
    }

    /**
     * Back closes an open drawer instead of leaving; otherwise it finishes with the slide-out
     * animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (drawerIsOpen) {
                    drawerLayout.closeDrawers();// 关闭抽屉
                } else {
                    this.finish();
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
