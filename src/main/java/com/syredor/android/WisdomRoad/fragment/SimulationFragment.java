/*
 * Shows one tab of simulated events as a paged list with pull-to-refresh and load-more, fetching
 * each page by an HTTP POST. The tab position comes in through the arguments and is sent as the
 * request's type. It is also passed on when an item is tapped. onActivityCreated wires the
 * listeners, builds the adapter and then triggers the first refresh. initData appends each
 * response into the list the adapter shares and advances the page counter. onLoadMore compares the
 * server's page index and total to decide whether another request is made.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.SimulationDisposalActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimulationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    public static final String SIM_POSITION = "position";

    /**
     * Tab position read in onCreate, sent as the "type" request parameter and forwarded to the
     * disposal screen on item click.
     */
    private int index;
    /**
     * Next page to request: reset to 1 by onRefresh and incremented after every successful
     * response that is not treated as empty.
     */
    private int page = 1;
    private int pageSize = 10;
    private int pageCount;
    /**
     * Page index and total count from the last response, used only by onLoadMore to decide whether
     * more pages exist.
     */
    private int pageIndex;
    private int total;
    private boolean isFirst = true;
    /**
     * Retry from the error view runs a full refresh, restarting at page 1.
     */
    private final OnClickListener onRetryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    /**
     * Backing list handed to the adapter, so initData mutates it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List<EventListBean.ListBean> totals = new ArrayList<>();
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    private View rootView;
    private Unbinder bind;
    /**
     * Ensures the full-screen loading state appears only for the first request; later refreshes
     * rely on the swipe indicator.
     */
    private boolean isOneFirst =true;

    public SimulationFragment() {

    }

    /**
     * Stores the position in the arguments so it survives fragment recreation; onCreate reads it
     * back into index.
     */
    public static SimulationFragment newInstance(int position) {
        SimulationFragment fragment = new SimulationFragment();
        Bundle args = new Bundle();
        args.putInt(SIM_POSITION, position);
        LogUtil.i("test", "position" + position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(SIM_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuse the inflated view; detach it from any previous parent first
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notice_list2, container, false);
        }
        // A reused rootView can still be attached to the previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Bound again on every view creation and released in onDestroyView, which clears the bound
        // fields.
        bind = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // The adapter must exist before onRefresh, because the response callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        onRefresh();
    }

    private void initData(final boolean isRefresh) {
        if (isOneFirst){
            mainMultiplestatusview.showLoading();
            isOneFirst = false;
        }
        // Paging values come from page and pageSize, user and affiliation values from the
        // application's current user, and isMnsj is always "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        map.put("type", String.valueOf(index));
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("isMnsj", "1");
        map.put("subJectionGroup",MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany",MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter",MyApplication.mInstance.getUser_2().getSubJectionCenter());
        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean listBeanEventListBean) {
                // Views are null-checked because the response can arrive after onDestroyView has
                // unbound them.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The empty state appears only when both the response and the accumulated list are
                // empty; an empty load-more page with items already shown keeps the content
                // visible and still advances page.
                if (Tools.ListisNull(listBeanEventListBean.getList()) && Tools.ListisNull(totals)) {
                    if (mainMultiplestatusview != null) {
                        mainMultiplestatusview.showEmpty();
                    }
                } else {
                    pageIndex = Integer.parseInt("" + listBeanEventListBean.getPageIndex());
                    total = listBeanEventListBean.getTotal();
                    // Clearing here, rather than in onRefresh, keeps the old items on screen until
                    // new data arrives.
                    if (isRefresh){
                        totals.clear();
                    }
                    if (!Tools.ListisNull(listBeanEventListBean.getList())) {
                        totals.addAll(listBeanEventListBean.getList());
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                    if (mainMultiplestatusview != null) {
                        mainMultiplestatusview.showContent();
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Both swipe indicators are stopped, and the error view replaces the list even if
                // items were already loaded.
                super.onFailure(errorNo, strMsg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (mainMultiplestatusview != null) {
                    mainMultiplestatusview.showError();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_emergencies, totals) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {
                // A status of "0" also switches the status text to white and swaps the item icon.
                if ("0".equals(item.getWARNING_STATUS())) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.white));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon1);
                }

                helper.setText(R.id.tv_time, item.getADD_TIME());
                helper.setText(R.id.tv_type, item.getEVENT_STYLE());
                helper.setText(R.id.tv_title, item.getDETAIL_ADDRESS());
                // The status code is turned into its label by getState; codes outside "0" to "4"
                // give an empty label.
                helper.setText(R.id.tv_status, getState("" + item.getWARNING_STATUS()));
                // An empty pile number or block length leaves its field blank; otherwise the value
                // is shown after a label prefix, with "km" added for block length.
                if ("".equals(item.getSTART_PILE_NO())) {
                    helper.setText(R.id.tv_zhaunghao, "");
                } else {
                    helper.setText(R.id.tv_zhaunghao, "桩号:" + item.getSTART_PILE_NO());
                }
                if ("".equals(item.getBLOCK_LENGTH())) {
                    helper.setText(R.id.tv_yache, "");
                } else {
                    helper.setText(R.id.tv_yache, "压车:" + item.getBLOCK_LENGTH() + "km");
                }
                helper.getView(R.id.linear).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The disposal screen receives both the event id and this tab's index as
                        // strings.
                        Intent intent = new Intent(getActivity(), SimulationDisposalActivity.class);
                        intent.putExtra("eventId", "" + item.getEVENT_ID());
                        intent.putExtra("type",""+index);
                        startActivity(intent);
                    }
                });
            }
        };

        // A one-column vertical staggered grid lays items out as a simple vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 with isRefresh true makes initData replace the list instead of
        // appending to it.
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // Only request another page while the server still has more entries
        if (pageIndex < ((float) total / pageSize)) {
            // The division is done in float so a partial last page counts: with total 25 and
            // pageSize 10 the limit is 2.5, so pageIndex 2 requests again and pageIndex 3 stops.
            initData(false);
        } else {
            // No request is made; the load-more spinner is stopped and a toast tells the user the
            // end was reached, both only while the layout is still bound.
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Maps the status code string to its display label for the list's status field.
     */
    private String getState(String string) {
        switch (string) {
            case "0":
                return "未确认";
            case "1":
                return "处理中";
            case "2":
                return "已完成";
            case "3":
                return "已总结";
            case "4":
                return "申请解除";
            default:
                return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the callbacks' null checks see the views as gone.
        bind.unbind();
    }
}
