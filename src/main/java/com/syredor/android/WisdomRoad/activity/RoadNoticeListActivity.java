/*
 * Shows a paged list of road notices fetched from a server, with pull-to-refresh, load-more and a
 * right-side drawer that filters the list by one event type. onCreate sets up both adapters and
 * calls onRefresh, which resets page to 1 and calls initData(true); onLoadMore calls
 * initData(false) only while the server's last pageIndex is below total/pageSize. Each successful
 * response is appended to totals, fills drawertotals once, and advances page. Closing the drawer
 * refreshes the list, so the type chosen in selectDept is sent as eventType. Tapping a notice
 * opens a screen chosen by its event type.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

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
import com.syredor.android.WisdomRoad.bean.RoadNoticelist;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.DateUtils;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 出行信息列表
 */
public class RoadNoticeListActivity extends SuperActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    /**
     * Holds this activity so the anonymous click listeners can build Intents with it.
     */
    private RoadNoticeListActivity mcontext;
    /**
     * Renders the shared totals list in place, so changing totals and calling notifyDataSetChanged
     * is enough to update the screen.
     */
    private BaseQuickAdapter<RoadNoticelist.ListBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<RoadNoticelist.SjlxBean, BaseViewHolder> drawerAdapter;

    /**
     * Filled only on the first response whose type list has more than one entry; later responses
     * never replace it, so the open flags survive refreshes.
     */
    private List<RoadNoticelist.SjlxBean> drawertotals = new ArrayList<>();

    /**
     * Makes the full-screen loading state appear only for the first request; later requests show
     * only the swipe layout's indicators.
     */
    private boolean isOneFirst = true;
    /**
     * 重新获取数据
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry restarts from page 1 with a cleared list.
            onRefresh();
        }
    };
    /**
     * Next page to request; onRefresh resets it to 1 and each successful non-empty response
     * increments it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Holds dictIds as strings; the drawer click handler keeps at most one entry, and initData
     * sends only the first.
     */
    private List<String> selectDept = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadnoticelist);
        ButterKnife.bind(this);

        mcontext = this;
        // initAdapter must run before onRefresh because it registers the swipe and retry listeners
        // and creates the adapter that the response callback notifies.
        initAdapter();
        initDrawerdapter();
        onRefresh();
    }

    private void initDrawerdapter() {
        drawerAdapter = new BaseQuickAdapter<RoadNoticelist.SjlxBean, BaseViewHolder>(R.layout.nav_road, drawertotals) {
            @Override
            public void convert(BaseViewHolder helper, RoadNoticelist.SjlxBean item) {
                // Captured at bind time and used by the click handler to index drawertotals.
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.tv_name, item.getDictName());
                CheckBox sb_status = helper.getView(R.id.sb_status);
                sb_status.setChecked(item.isopen());
                // Uses the type's own icon from MyConstant.getTypeImage unless Tools.isNull
                // rejects the string form of dictId, in which case a fallback drawer icon is
                // shown.
                if (!Tools.isNull(String.valueOf(item.getDictId()))) {
                    helper.setImageResource(R.id.nav_iv, MyConstant.getTypeImage(String.valueOf(item.getDictId())));
                } else {
                    helper.setImageResource(R.id.nav_iv, R.mipmap.drawer_branceoffice);
                }
                // The checkbox background is swapped as well as its checked state, so the row's
                // look follows isopen.
                if (item.isopen()) {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_select);
                } else {
                    helper.getView(R.id.sb_status).setBackgroundResource(R.mipmap.list_cb_bg);
                }
                helper.getView(R.id.nav_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: tapping the selected row clears the filter, while tapping
                        // another row clears every flag and selectDept, then selects only this
                        // one. Example: A selected, tap B, then A is off and selectDept is [B].
                        if (item.isopen()) {//如果打开
                            drawertotals.get(layoutPosition).setIsopen(false);
                            selectDept.remove(String.valueOf(item.getDictId()));
                        } else {
                            for (int i = 0; i < drawertotals.size(); i++) {
                                drawertotals.get(i).setIsopen(false);
                                selectDept.clear();
                            }
                            drawertotals.get(layoutPosition).setIsopen(true);
                            selectDept.add(String.valueOf(item.getDictId()));
                        }
                        // A full redraw is needed because other rows' flags may have changed, not
                        // just this one.
                        drawerAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // One span with orientation 1 (vertical) gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        recyclerView.setAdapter(drawerAdapter);
        drawerAdapter.setAnimationEnable(true);
    }

    /**
     * 开启侧滑
     */
    private void showDrawer() {
        // The filter drawer slides in from the right edge.
        drawerLayout.openDrawer(Gravity.RIGHT);
        // The listener is replaced on each open; only onDrawerClosed acts, reloading from page 1
        // with the current selection.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                onRefresh();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * Page number last reported by the server; onLoadMore compares it with total/pageSize.
     */
    private int pageIndex;

    /**
     * Total item count reported by the server.
     */
    private int total;
    private List<RoadNoticelist.ListBean> totals = new ArrayList<>();

    /**
     * With isfrish true the list is cleared on success before appending, so a refresh replaces it;
     * with false the next page is appended.
     */
    private void initData(boolean isfrish) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        // eventType is sent only while a type is selected; with none, the parameter is left out.
        if (!Tools.ListisNull(selectDept)) {
            map.put("eventType", selectDept.get(0) + "");
        }
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        // Sends the current date formatted by DateUtils.getyMDay.
        map.put("time", DateUtils.getyMDay(DateUtils.getCurrentTime()));
        LogUtil.i("test", "map" + map);

        if (isOneFirst) {
            isOneFirst = false;
            multiplestatusview.showLoading();
        }
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/noticeList", map, new CallBack<RoadNoticelist>() {
            @Override
            public void onSuccess(RoadNoticelist result) {
                // Stops both indicators, whichever one started this request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (isfrish) {
                    totals.clear();
                }

                // The drawer button shows only when the server offers more than one type; exactly
                // one hides it; a null or empty type list leaves it as it was.
                if (!Tools.ListisNull(result.getSjlx())) {
                    if (result.getSjlx().size() > 1) {
                        if (Tools.ListisNull(drawertotals)) {
                            drawertotals.addAll(result.getSjlx());
                            drawerAdapter.notifyDataSetChanged();
                        }
                        rightImage.setVisibility(View.VISIBLE);
                    } else {
                        rightImage.setVisibility(View.GONE);
                    }
                }
                LogUtil.i("test", "!Tools.ListisNull(result.getList())" + !Tools.ListisNull(result.getList()));
                LogUtil.i("test", "!Tools.ListisNull(totals)" + !Tools.ListisNull(totals));
                // The empty view appears only when this page has no items and nothing has been
                // accumulated; a refresh already cleared totals, so an empty refresh shows it,
                // while an empty load-more falls through.
                if (Tools.ListisNull(result.getList()) && Tools.ListisNull(totals)) {
                    multiplestatusview.showEmpty();
                    return;
                }

                // Parsed through a string so any numeric return type works; a non-numeric value
                // throws NumberFormatException here.
                pageIndex = Integer.parseInt(result.getPageIndex() + "");
                total = result.getTotal();
                if (!Tools.ListisNull(result.getList())) {
                    totals.addAll(result.getList());
                }
                adapter.notifyDataSetChanged();
                // Advances after every success that reaches this point, including a load-more that
                // added nothing.
                page += 1;
                multiplestatusview.showContent();

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (multiplestatusview != null) {
                    // Shows the error view even when earlier pages are loaded; its retry runs
                    // onRefresh.
                    multiplestatusview.showError();
                }
            }
        });
    }

    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);

        adapter = new BaseQuickAdapter<RoadNoticelist.ListBean, BaseViewHolder>(R.layout.item_notice, totals) {
            @Override
            public void convert(BaseViewHolder helper, RoadNoticelist.ListBean item) {
                helper.setText(R.id.tv_address, item.getEventTitle());
                helper.setText(R.id.tv_time, item.getTime());

                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    // Reassigned on every click before startActivity, so a stale target is never
                    // reused.
                    Intent intent;

                    @Override
                    public void onClick(View view) {
                        int eventType = item.getEventType();
                        // These three codes open the event list with the type passed as a string
                        // extra; 3180 and 3181 open their own screens without extras; any other
                        // code opens the plain notice screen with the item's content.
                        if (eventType == 3179 || eventType == 3182 || eventType == 3183) {
                            intent = new Intent(mcontext, RoadEventListActivity.class);
                            intent.putExtra("eventType", eventType + "");
                        } else if (eventType == 3180) {
                            //养护路段
                            intent = new Intent(mcontext, RoadCuringActivity.class);
                        } else if (eventType == 3181) {
                            //收费站路段状态
                            intent = new Intent(mcontext, TollGateAbnormalListActivity.class);
                        } else {
                            //其他
                            intent = new Intent(mcontext, OrdinaryNoticeActivity.class);
                            intent.putExtra("info", item.getContent());
                        }
                        startActivity(intent);
                    }
                });

            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }


    @Override
    public void onRefresh() {
        // The refresh indicator is also shown when this is called from onCreate, retry or drawer
        // close, not only on a pull.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // Float division keeps the partial last page: total 25 and pageSize 10 give 2.5, so
        // pageIndex 2 loads page 3 and pageIndex 3 stops; integer division would give 2 and skip
        // page 3.
        float v = total / (float) pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + v);
        if (pageIndex < v) {
            initData(false);
        } else if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setLoadingMore(false);
            // When no page is left, the indicator is stopped and a toast says there is no more
            // data.
            showToast("没有更多啦...");
        }
    }


    /**
     * ButterKnife sends both header taps here: back closes the screen, and the right image opens
     * the filter drawer.
     */
    @OnClick({R.id.back, R.id.right_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_image:
                showDrawer();
                break;
        }
    }
}
