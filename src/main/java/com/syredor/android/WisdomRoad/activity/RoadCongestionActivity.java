/*
 * Lists road congestion events for the current user's organisation, with pull-to-refresh and paged
 * load-more. initData requests the current page and either replaces or appends to the list shared
 * with the adapter, then chooses the empty or content view. A row whose EVENT_ID matches the
 * eventId extra shows a new-message marker until any row is opened. Opening a row passes that
 * event to RoadCongestionInfoActivity, and the right-hand action opens a congestion report form.
 * Returning to the screen after the first onResume reloads from page 1, so changes made on those
 * screens appear.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道路拥堵事件列表
 */
public class RoadCongestionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    /**
     * 事件id
     */
    private String eventId = "";
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    /**
     * pageIndex is the page reported by the last response, and pageCount actually stores the
     * response's total, which onLoadMore divides by pageSize.
     */
    private int pageIndex;
    private int pageCount;
    /**
     * isFirst lets onResume skip the call that follows onCreate, because onCreate already loads
     * the first page.
     */
    private boolean isFirst = true;
    /**
     * isOneFirst limits the full-screen loading view to the very first request; later reloads keep
     * the current view until the response arrives.
     */
    private boolean isOneFirst = true;
    private List<EventListBean.ListBean> list = new ArrayList<>();
    /**
     * mainMultiplestatusview展示页面点击重新加载时触发的 OnClick
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    /**
     * 默认分页页码
     */
    protected int page = 1;

    /**
     * 默认分页每页数量
     */
    protected int pageSize = 10;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setmTitle("道路拥堵事件列表");
        setmRigthText("上报");
        // eventId is null when the extra is absent, and in that case convert leaves the marker's
        // visibility untouched.
        eventId = getIntent().getStringExtra("eventId");
        //        初始化SwipeToLoadLayout
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);   //    设置加载更多监听器
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // The refresh indicator is set here because onRefresh in this class does not set it.
        swipeToLoadLayout.setRefreshing(true);
        initAdapter();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation is skipped, and every later resume, such as returning
        // from the detail or report screen, reloads page 1.
        if (isFirst) {
            isFirst = false;
        } else {
            onRefresh();
        }
    }

    private void initData(final boolean isRefresh) {
        if (isOneFirst) {
            mainMultiplestatusview.showLoading();
            isOneFirst = false;
        }
        Map<String, String> map = new HashMap<>();
        // The query is scoped by the user id and the user's group, company and center, and
        // filtered to the congestion event type from the dictionary.
        map.put("userId", "" + MyApplication.mInstance.getUser_2().getUserId());
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getDLYD());
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean eventListBean) {
                String[] split = "thumbnailUrl".split("/");
                String s1 = split[split.length - 1];
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A refresh clears old rows before the new page is added, and load-more keeps
                // them.
                if (isRefresh) {
                    list.clear();
                }
                pageIndex = eventListBean.getPageIndex();
                pageCount = eventListBean.getTotal();
                list.addAll(eventListBean.getList());
                adapter.notifyDataSetChanged();
                // page advances after every successful response, even an empty one.
                page++;
                // The empty view depends on the accumulated list, so an empty later page still
                // shows the content view.
                if (list.size() == 0) {
                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }

            }


            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // The error view is only shown inside the swipe layout null check.
                    if (mainMultiplestatusview != null) {
                        mainMultiplestatusview.showError();
                    }
                }

            }
        });
    }

    private void initAdapter() {
        //    初始化Adapter
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_road_ges, list) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {
                if (eventId != null) {
                    String s = eventId;
                    // The id is compared as a string with EVENT_ID converted to text.
                    if (s.equals(item.getEVENT_ID() + "")) {
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }
                helper.setText(R.id.tv_time, "上报时间 : " + item.getADD_TIME());
                helper.setText(R.id.tv_road, item.getDETAIL_ADDRESS());
                helper.setText(R.id.tv_weather, item.getINFOWEATHER());
                // An empty BLOCK_LENGTH hides the queue-length line, and any other value is shown
                // with a km suffix.
                if ("".equals(item.getBLOCK_LENGTH())) {
                    helper.getView(R.id.tv_block_length).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_block_length).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_block_length, "压车 : " + item.getBLOCK_LENGTH() + "km");
                }
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing eventId means rows bound afterwards, including all rows after
                        // the resume reload, no longer match and hide the marker.
                        eventId = "";
                        Intent intent = new Intent(RoadCongestionActivity.this, RoadCongestionInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole list item is passed as a Serializable extra under
                        // "event_list".
                        bundle.putSerializable("event_list", item);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1, and initData(true) clears the existing rows when the response
        // arrives.
        page = 1;
        initData(true);
    }

    @Override
    public void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // The report form receives the congestion event type, a title and type "3".
        Intent intent = new Intent(RoadCongestionActivity.this, EmergenciesOneReportActivity.class);
        intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getDLYD());
        intent.putExtra("title", "道路拥堵上报");
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // For example, a total of 23 with pageSize 10 gives 2.3: pageIndex 2 loads page 3, while
        // pageIndex 3 stops the footer and shows a toast.
        if (pageIndex < (float) pageCount / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(RoadCongestionActivity.this, "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
