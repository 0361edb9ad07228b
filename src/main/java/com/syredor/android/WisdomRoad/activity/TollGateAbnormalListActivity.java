/*
 * Shows a paged list of toll-gate abnormal (closure) records for one chosen day, with a right-hand
 * drawer of departments that filters the query. The day buttons, the date picker, closing the
 * drawer and the pull-down gesture all end in onRefresh, which resets to page 1 and calls
 * initData; the load-more gesture calls initData for the next page. initData posts the day, page
 * and selected department ids, and its callback fills the totals and drawertotals lists that back
 * the two adapters. A request counter lets only the latest response change the screen and blocks
 * load-more while a request is pending.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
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
import com.syredor.android.WisdomRoad.bean.TollGateList;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own refresh and load-more listener for the SwipeToLoadLayout.
 */
public class TollGateAbnormalListActivity extends SuperActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.current_day)
    TextView currentDay;
    @BindView(R.id.before_day)
    TextView beforeDay;
    @BindView(R.id.next_day)
    TextView nextDay;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.map_img)
    ImageView mapImg;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Renders totals. Because the adapter holds that same list, callbacks edit totals in place and
     * then call notifyDataSetChanged.
     */
    private BaseQuickAdapter<TollGateList.ListBean, BaseViewHolder> adapter;
    private TollGateAbnormalListActivity mcontext;//本类对象
    /**
     * Page number as last reported by the server; onLoadMore compares it with total divided by
     * pageSize.
     */
    private int pageIndex;
    private int total;
    /**
     * Incremented by every initData call; a response whose captured number differs from this is
     * dropped.
     */
    private int requestSeq;//最近一次请求序号
    /**
     * Set when the latest request returns, whether it succeeded or failed. While it differs from
     * requestSeq a request is in flight, and onLoadMore refuses to start another.
     */
    private int doneSeq;//最近一次已返回的请求序号
    /**
     * Read by onKeyDown so that back closes the drawer before it leaves the screen.
     */
    private boolean drawerIsOpen = false;//抽屉是否打开
    /**
     * Departments shown in the drawer. It is filled only once, from the first response that lists
     * more than one department.
     */
    private List<TollGateList.DepartmentBean> drawertotals = new ArrayList<>();
    private CheckBox drawerAllCb;
    /**
     * The day being viewed, as returned by DateUtils. The day buttons and the date picker move it,
     * and it is sent as the time parameter.
     */
    private long currentTime;
    private BaseQuickAdapter<TollGateList.DepartmentBean, BaseViewHolder> drawerAdapter;
    /**
     * Only the first request shows the full-screen loading view; later requests rely on the swipe
     * indicators.
     */
    private boolean isOneFirst = true;
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    /**
     * Next page to request. onRefresh resets it to 1, and it advances after each successful
     * response that has rows to show.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Department ids sent as deptIds. It starts with every department selected, and drawer taps
     * and the select-all box edit it.
     */
    private List<String> selectDept = new ArrayList<>();
    private List<TollGateList.ListBean> totals = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toll_gate_abnormal);
        ButterKnife.bind(this);
        mcontext = this;
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//加载更多
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // Both adapters must exist before the first request, because its callback notifies both of
        // them.
        initADrawerdapter();
        //设置适配器
        initAdapter();
        // Starts on the current day; getCurrentData then triggers the first load.
        currentTime = DateUtils.getCurrentTime();
        getCurrentData();
    }

    /**
     * 更新时间
     */
    private void getCurrentData() {
        // Every date change reloads from page 1, so the current list is discarded.
        currentDay.setText(DateUtils.getMonthDay(currentTime));
        onRefresh();
    }

    @OnClick({R.id.back, R.id.current_day, R.id.right_image, R.id.before_day, R.id.next_day, R.id.map_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.right_image://右侧开启
                showDrawer();
                break;
            case R.id.current_day://日期选择
                // showDialog builds the picker through onCreateDialog the first time and reuses
                // that dialog afterwards.
                showDialog(DATE_DIALOG_ID);
                break;
            case R.id.before_day://日期前一天
                currentTime = DateUtils.getBeforeDate(currentTime);
                getCurrentData();
                break;
            case R.id.next_day://日期下一天
                // Comparing the day strings of now and currentTime keeps the view from moving past
                // today; on today the tap does nothing.
                if (DateUtils.getyMDay(DateUtils.getCurrentTime()).equals(DateUtils.getyMDay(currentTime))) {//已是今天，不再往后

                } else {
                    currentTime = DateUtils.getnextDate(currentTime);
                    getCurrentData();
                }
                break;
            case R.id.map_img://地图
                // Type 0 asks the map for all records of the day; time is currentTime as a decimal
                // string.
                intent = new Intent(this, RoadMapTollGateActivity.class);
                intent.putExtra("type", "0");//全部
                intent.putExtra("time", currentTime + "");
                startActivity(intent);
                break;
        }
    }

    /**
     * 日期选择对话框ID
     */
    private static final int DATE_DIALOG_ID = 0;

    /**
     * 侧滑栏
     */
    private void initADrawerdapter() {
        drawerAllCb = (CheckBox) findViewById(R.id.drawer_all_cb);
        // By the time this runs the box has already toggled, so setAllCbClick reads its new
        // checked state.
        drawerAllCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCbClick();
            }
        });
        drawerAdapter = new BaseQuickAdapter<TollGateList.DepartmentBean, BaseViewHolder>(R.layout.nav_road,
                drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, final TollGateList.DepartmentBean item) {
                helper.setText(R.id.tv_name, item.getDepartmentName());
                CheckBox sb_status = helper.findView(R.id.sb_status);
                // Both the checked state and the background image follow the item's isopen flag.
                sb_status.setChecked(item.isopen());
                helper.setImageResource(R.id.nav_iv, R.mipmap.drawer_branceoffice);
                //判断是否选中
                if (item.isopen()) {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                }
                /**
                 * 设置checkbox点击事件
                 */
                helper.getView(R.id.sb_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips isopen and adds or removes this department's id. remove drops only
                        // the first matching string. The list does not reload until the drawer
                        // closes.
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsopen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();//设置全选按钮状态
                        drawerAdapter.notifyDataSetChanged();
                    }
                });

                // Tapping the whole row has the same effect as tapping its checkbox.
                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isopen()) {
                            item.setIsopen(false);
                            selectDept.remove(String.valueOf(item.getSubjectionCompany()));
                        } else {
                            item.setIsopen(true);
                            selectDept.add(String.valueOf(item.getSubjectionCompany()));
                        }
                        setAllCbState();//设置全选按钮状态
                        //更新ui效果
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // Passing VERTICAL (value 1) as the span count gives a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
        // drawertotals is still empty here, so getAllCbState returns true and select-all starts
        // checked.
        setAllCbState();//设置全选按钮状态
    }

    /**
     * @param type true=下拉刷新  false=上拉加载
     */
    private void initData(boolean type) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("time", DateUtils.getyMDay(currentTime) + "");//时间
        // deptIds is a comma-joined list with a trailing comma: ids 3 and 7 give "3,7,". The key
        // is sent only when Tools.ListisNull does not report the selection as empty.
        if (!Tools.ListisNull(selectDept)) {//判断当前是否有选中的部门
            String dept = "";
            for (int i = 0; i < selectDept.size(); i++) {
                dept += selectDept.get(i) + ",";
            }
            map.put("deptIds", dept);
        }
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        LogUtil.i("test", "map" + map);
        if (isOneFirst) {
            isOneFirst = false;
            multiplestatusview.showLoading();//加载
        }
        // The number is captured per request so the callbacks can tell whether a newer request has
        // been made since.
        final int seq = ++requestSeq;
        HttpClient.post(TollGateAbnormalListActivity.this,
                "http://203.0.113.10:8881/qljtApp/client/queryStation", map,
                new CallBack<TollGateList>() {
                    @Override
                    public void onSuccess(TollGateList object) {
                        // A stale response is dropped without touching doneSeq. For example, seq 3
                        // arriving after a date change issued seq 4 is ignored, and only seq 4
                        // sets doneSeq.
                        if (seq != requestSeq) {
                            return;
                        }
                        doneSeq = seq;
                        // Stops both indicators, since either gesture may have started this
                        // request.
                        if (null != swipeToLoadLayout) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // Department data is used only when it is not empty. More than one
                        // department fills the drawer once, with all of them selected, and shows
                        // the drawer icon. Exactly one department hides the icon.
                        if (!Tools.ListisNull(object.getDepartment())) {
                            if (object.getDepartment().size() > 1) {
                                if (Tools.ListisNull(drawertotals)) {
                                    drawertotals.addAll(object.getDepartment());
                                    for (TollGateList.DepartmentBean departmentBean : object.getDepartment()) {
                                        selectDept.add(departmentBean.getSubjectionCompany() + "");
                                    }
                                    drawerAdapter.notifyDataSetChanged();
                                }
                                rightImage.setImageResource(R.mipmap.toolbar);
                            } else {
                                rightImage.setVisibility(View.GONE);
                            }
                        }
                        // A refresh clears the old rows before the empty check, so the empty view
                        // shows only when there are no old rows and no new ones.
                        if (type) {
                            totals.clear();
                        }
                        if (Tools.ListisNull(object.getList()) && Tools.ListisNull(totals)) {
                            multiplestatusview.showEmpty();//空
                        } else {
                            // pageIndex is parsed from the string form of the server value, so a
                            // non-numeric value throws inside the callback.
                            pageIndex = Integer.parseInt(object.getPageIndex() + "");
                            total = object.getTotal();
                            if (type) {
                                totals.clear();
                            }
                            if (!Tools.ListisNull(object.getList())) {
                                totals.addAll(object.getList());
                            }
                            adapter.notifyDataSetChanged();
                            // page advances only on this branch, so an empty first page leaves it
                            // at 1.
                            page++;
                            multiplestatusview.showContent();//内容
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The base failure handling runs before the staleness check, so it also
                        // runs for responses that are then dropped.
                        super.onFailure(errorCode, msg);
                        if (seq != requestSeq) {
                            return;
                        }
                        doneSeq = seq;
                        if (null != swipeToLoadLayout) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (null != multiplestatusview) {
                            multiplestatusview.showError();//错误显示
                        }
                    }
                });
    }

    /**
     * 列表适配器初始化
     */
    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//加载更多
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // Each row shows the record name, its closure publish time and its impact level.
        adapter = new BaseQuickAdapter<TollGateList.ListBean, BaseViewHolder>(R.layout.item_abnormal_weather,
                totals) {
            @Override
            public void convert(BaseViewHolder helper, final TollGateList.ListBean item) {
                helper.setImageResource(R.id.item_abnormal_iv, R.mipmap.icon_min_toll);
                helper.getView(R.id.tv_new_message).setVisibility(View.GONE);
                helper.setText(R.id.tv_time, item.getName());
                helper.setText(R.id.tv_weather, "关停发布时间：" + item.getTime());
                helper.setText(R.id.tv_road, "影响程度：" + item.getEffectRangeName());
                // Tapping a row opens the map with type 1, this record's id, the day and the
                // record's coordinates.
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TollGateAbnormalListActivity.this, RoadMapTollGateActivity.class);
                        intent.putExtra("id", String.valueOf(item.getId()));
                        intent.putExtra("type", "1");//异常
                        intent.putExtra("time", currentTime + "");
                        intent.putExtra("Latitude", item.getLatitude());//纬度
                        intent.putExtra("Longitude", item.getLongitude());//经度
                        startActivity(intent);
                    }
                });

            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(StaggeredGridLayoutManager.VERTICAL, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }


    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Pull-down always restarts paging from page 1, and initData(true) replaces the rows.
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // Load-more waits for the pending request to return; otherwise a page could be requested
        // again before page has advanced.
        if (requestSeq != doneSeq) {//上一次请求未返回
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Float division keeps a partial last page: total 25 with pageSize 10 gives 2.5, so
        // pageIndex 1 and 2 load more and pageIndex 3 stops.
        float total1 = (float) total / (float) pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + total1);
        if (pageIndex < total1) {
            initData(false);
        } else {
            if (null != swipeToLoadLayout) {
                swipeToLoadLayout.setLoadingMore(false);
                showToast("没有更多啦...");
            }
        }
    }

    /**
     * 点击全选
     */
    public void setAllCbClick() {
        // Rebuilds the selection from scratch. Checked selects every department; unchecked leaves
        // selectDept empty, which makes initData omit deptIds.
        selectDept.clear();
        if (drawerAllCb.isChecked()) {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_select_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(true);
                selectDept.add(drawertotals.get(i).getSubjectionCompany() + "");
            }
        } else {
            drawerAllCb.setBackgroundResource(R.mipmap.cb_bg_writh);
            for (int i = 0; i < drawertotals.size(); i++) {
                drawertotals.get(i).setIsopen(false);
            }
        }
        // Scroll state 0 is idle; the drawer list redraws only when it is not scrolling.
        if (recyclerView.getScrollState() == 0) {
            drawerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 修改全选按钮的状态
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
     * 获取部门列表中是否全部被选中
     */
    private boolean getAllCbState() {
        // Returns true for an empty department list as well.
        for (int i = 0; i < drawertotals.size(); i++) {
            if (drawertotals.get(i).isopen() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 展开右侧对话框
     */
    private void showDrawer() {
        // Each opening replaces the listener. Closing the drawer calls onRefresh, so the drawer
        // selections take effect on close.
        drawerLayout.openDrawer(Gravity.RIGHT);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View arg0, float arg1) {

            }

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                drawerIsOpen = true;
            }

            @Override
            public void onDrawerClosed(View arg0) {
                drawerIsOpen = false;
                onRefresh();//请求数据
            }
        });
    }

    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                // The picker starts on today. DateUtils gives a 1-based month and the picker uses
                // a 0-based one, hence the -1 here and the +1 in onDateSet.
                return new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year, int month,
                                                  int dayOfMonth) {
                                // Builds an unpadded year-month-day string (month index 0 becomes
                                // 1), which DateUtils.getLongFormatTime turns back into
                                // currentTime.
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(year).append("-")
                                        .append(month + 1).append("-").append(dayOfMonth);
                                String date = stringBuffer + "";
                                currentTime = DateUtils.getLongFormatTime(date);
                                getCurrentData();
                                LogUtil.i("test", "date" + date);
                            }
                        },
                        Integer.parseInt(DateUtils.getNowYear()),
                        Integer.parseInt(DateUtils.getNowMonth()) - 1,
                        Integer.parseInt(DateUtils.getNowDay())
                );
        }
        // Any other dialog id produces no dialog.
        return null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the drawer open, back only closes it; that fires onDrawerClosed and a
                // refresh.
                if (drawerIsOpen) {
                    drawerLayout.closeDrawers();
                    return false;
                } else {
                    finish();
                    // Otherwise the screen finishes with a slide-to-bottom transition. Both paths
                    // return false after handling back themselves.
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                    return false;
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
