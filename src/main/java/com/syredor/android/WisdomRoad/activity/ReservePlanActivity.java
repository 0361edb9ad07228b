/*
 * Shows a paged list of plans and returns the one the user confirms to the screen that started it.
 * onCreate wires the pull-to-refresh, load-more and retry listeners and triggers the first load.
 * initData posts the current page and either replaces or appends to the shared totals list that
 * the adapter displays. Tapping a row's info button remembers that plan and opens
 * ReservePlanInfoActivity. Confirming there posts a FinishReservePlanEvent, and onEvent then sets
 * result code 1 with the remembered plan and finishes.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.FinishReservePlanEvent;
import com.syredor.android.WisdomRoad.bean.Plan;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReservePlanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds this activity so that onLoadMore can use it as the Toast context.
     */
    private ReservePlanActivity mcontext;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    /**
     * Both values are copied from the last successful response, and onLoadMore compares them to
     * decide whether another page exists.
     */
    private int pageIndex;
    private int total;
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    /**
     * Next page to request: onRefresh resets it to 1, and each successful response that adds rows
     * advances it.
     */
    private int page = 1;
    private int pageSize = 10;
    private BaseQuickAdapter<Plan.ListBean, BaseViewHolder> adapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * notifying is what changes the rows on screen.
     */
    private List<Plan.ListBean> totals = new ArrayList<>();
    /**
     * planId and planName are filled in when an info button is tapped and read back in onEvent,
     * because the confirmation arrives later as an event.
     */
    private String planId = "";
    private String planName = "";

    @Override
    public int getLayoutResource() {
        return R.layout.activity_reserveplan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // Registering lets onEvent receive the event posted by the detail screen; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setmTitle("选择预案");
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);   //    设置加载更多监听器
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        //    初始化Adapter
        adapter = new BaseQuickAdapter<Plan.ListBean, BaseViewHolder>(R.layout.item_reserve, totals) {
            @Override
            public void convert(BaseViewHolder helper, Plan.ListBean item) {
                helper.setText(R.id.tv_reserve_item, item.getPLAN_NAME());
                // Tapping the row itself does nothing; only the tv_see_info button navigates.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                helper.getView(R.id.tv_see_info).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped plan is recorded before leaving so that onEvent can report it
                        // back if the user confirms on the detail screen.
                        planId = item.getPLAN_ID() + "";
                        planName = item.getPLAN_NAME() + "";
                        Intent intent = new Intent(ReservePlanActivity.this, ReservePlanInfoActivity.class);
                        intent.putExtra("planId", item.getPLAN_ID() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    @Subscribe
    public void onEvent(FinishReservePlanEvent event) {
        // The caller receives result code 1, the plan id, and the plan name prefixed with a fixed
        // label.
        Intent intent = new Intent();
        intent.putExtra("planId", "" + planId);
        intent.putExtra("planName", "已选择" + planName);
        setResult(1, intent);
        finish();
    }

    private void initData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        // The event style filter comes from the application's dictionary bean and is sent with
        // every page request.
        map.put("eventStyle", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        LogUtil.i("test", "map" + map);
        // Only a refresh shows the full-screen loading view; load-more relies on the swipe
        // layout's footer.
        if (isRefresh) {
            multiplestatusview.showLoading();
        }
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryPlan", map, new CallBack<Plan>() {
            @Override
            public void onSuccess(Plan result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The empty view appears only when Tools.ListisNull reports both the response list
                // and the accumulated list as empty, and the early return leaves page unchanged.
                if (Tools.ListisNull(result.getList()) && Tools.ListisNull(totals)) {
                    multiplestatusview.showEmpty();
                    return;
                }
                // The response's page index is turned into its string form and parsed back to an
                // int.
                pageIndex = Integer.parseInt("" + result.getPageIndex());
                total = result.getTotal();
                // A refresh replaces the accumulated rows, while load-more appends to them.
                if (isRefresh) {
                    totals.clear();
                }
                totals.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // page advances only after a successful response, so a failed load-more requests
                // the same page again.
                page = page + 1;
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
                    multiplestatusview.showError();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // onCreate and the retry button also reach this method, so it sets the refresh indicator
        // itself before requesting page 1.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // For example, total 25 and pageSize 10 give 2.5: with pageIndex 2 the next page is
        // loaded, and with pageIndex 3 the footer stops and a toast appears.
        float total1 = total / (float) pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + total1);
        if (pageIndex < total1) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(mcontext, "没有更多啦...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
