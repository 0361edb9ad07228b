/*
 * Shows one paged list of notices in a pull-to-refresh layout, with a status view that switches
 * between loading, empty, error and content. onActivityCreated wires the swipe and retry
 * listeners, builds the adapter over the shared list, then calls onRefresh, which resets page to 1
 * and requests the first page. Each request sends the user id, page, page size and the tab index
 * as type. A successful reply replaces or extends list and advances page, and onLoadMore only asks
 * again while the reply's pageIndex is below total divided by pageSize.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.syredor.android.WisdomRoad.activity.AbnormalWeatherActivity;
import com.syredor.android.WisdomRoad.activity.EmergenciesListActivity;
import com.syredor.android.WisdomRoad.activity.NoticeInfoActivity;
import com.syredor.android.WisdomRoad.activity.OtherEventActivity;
import com.syredor.android.WisdomRoad.activity.RoadCongestionActivity;
import com.syredor.android.WisdomRoad.bean.NoticeListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通知中心，事件列表的碎片
 */
public class NoticeListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    /**
     * Tab position read from the arguments in onCreate; it is sent as the request's type, and in
     * the row click it picks the generic notice screen (any value but 1) or an event screen (1).
     */
    private int index = 0;
    private boolean isFirst = true;
    /**
     * Cleared after the first request, so the full-screen loading view appears only once; later
     * refreshes and page loads show only the swipe layout's own indicator.
     */
    private boolean isOneFirst = true;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    private View rootView;
    /**
     * The same list instance is handed to the adapter in initAdapter, so changing it here and then
     * calling notifyDataSetChanged is how new rows reach the screen.
     */
    private List<NoticeListBean.ListBean> list = new ArrayList<>();

    private static final String ARG_POSITION = "position";

    public static NoticeListFragment newInstance(int position,String field) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again; ButterKnife.bind
        // below rebinds the fields to it each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notice_list2, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners and adapter must be in place before onRefresh sends the first request, because
        // its success handler calls adapter.notifyDataSetChanged.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        initAdapter();
        onRefresh();
    }

    private void initData(final boolean isRefresh) {
        if (isOneFirst){
            mainMultiplestatusview.showLoading();
            isOneFirst=false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mInstance.getUser_2().getUserId()+"");
        // page is the page to request next: 1 after onRefresh, then incremented after every
        // successful reply.
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        map.put("type", index + "");

        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/readStatus", map, new CallBack<NoticeListBean>() {
            public void onSuccess(NoticeListBean result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A refresh drops the old rows before adding page 1; a load-more keeps them and
                // appends.
                if (isRefresh) {
                    list.clear();
                }
                // The reply's page number and total item count are kept for onLoadMore to decide
                // whether another page exists.
                pageIndex = result.getPageIndex();
                pageCount = result.getTotal();
                list.addAll(result.getList());
                adapter.notifyDataSetChanged();

                page++;
                // Checked after merging, so only an empty list overall shows the empty view.
                if (list.size() == 0) {
                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }
            }

            public void onFailure(int ErrorCode, String errorMsg) {
                super.onFailure(ErrorCode, errorMsg);
                // Both indicators are stopped and the error view shown only while
                // swipeToLoadLayout is set; retry then starts again from page 1.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (mainMultiplestatusview != null) {
                        mainMultiplestatusview.showError();
                    }
                }
            }
        });
    }

    /**
     * 重试按钮监听
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    private BaseQuickAdapter<NoticeListBean.ListBean, BaseViewHolder> adapter;

    private void initAdapter() {
        adapter = new BaseQuickAdapter<NoticeListBean.ListBean, BaseViewHolder>(R.layout.item_notice, list) {
            @Override
            public void convert(BaseViewHolder helper, final NoticeListBean.ListBean item) {

                helper.setText(R.id.tv_address, item.getMessageTitle());
                helper.setText(R.id.tv_time, item.getAddTime1());
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index!=1){//通用通知跳转
                            Intent intent=new Intent(getActivity(), NoticeInfoActivity.class);
                            intent.putExtra("content",item.getMessageCont());
                            startActivity(intent);
                        }else {
                            // Compares the row's type with each event-type code from the
                            // application's dictionary and opens the matching list screen; a type
                            // matching none of the four does nothing on tap.
                            if (item.getType().equals(MyApplication.getInstance().getDictBean().getSJLX().getTQYC())) {//恶劣天气
                                startActivity(new Intent(getActivity(), AbnormalWeatherActivity.class));
                            } else if (item.getType().equals(MyApplication.getInstance().getDictBean().getSJLX().getDLYD())) {//道路拥堵
                                startActivity(new Intent(getActivity(), RoadCongestionActivity.class));
                            } else if (item.getType().equals(MyApplication.getInstance().getDictBean().getSJLX().getTFSJ())) {//突发事件
                                startActivity(new Intent(getActivity(), EmergenciesListActivity.class));
                            } else if (item.getType().equals(MyApplication.getInstance().getDictBean().getSJLX().getQTSJ())) {//其他事件
                                startActivity(new Intent(getActivity(), OtherEventActivity.class));
                            }
                        }
                    }
                });

            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);//设置动画
    }

    /**
     * pageSize fixes 10 items per request; pageIndex and pageCount stay 0 until the first
     * successful reply.
     */
    protected int page = 1, pageIndex, pageCount, pageSize = 10;

    //刷新
    @Override
    public void onRefresh() {
        page = 1;
        initData(true);
    }

    //加载更多的数据
    @Override
    public void onLoadMore() {
        // Float division keeps the fraction: with 25 items the limit is 2.5, so pageIndex 1 or 2
        // allows another page and pageIndex 3 does not, where integer division would give 2 and
        // drop the last partial page. Otherwise the indicator is stopped and an end-of-list toast
        // shown instead of a request.
        if (pageIndex < (float) pageCount / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
