/*
 * Shows a paged list of notices in a pull-to-refresh, load-more list and issues page requests with
 * HttpClient.post. onRefresh resets page to 1 and sends a request. onLoadMore requests again only
 * while pageIndex is below total divided by pageSize, and otherwise shows a no-more toast. The
 * response callbacks only stop the refresh and load-more indicators. They check swipeToLoadLayout
 * for null because unbind in onDestroyView clears the bound views while a request may still be
 * pending.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.RoadNoticeAdapter;
import com.syredor.android.WisdomRoad.bean.EventNoticeBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventNoticeFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    private Unbinder bind;
    protected Activity mActivity;

    private View rootView;
    /**
     * pageIndex and total are the two inputs to the load-more check in onLoadMore.
     */
    private int pageIndex;
    private int total;
    /**
     * Page number sent as pageIndex; it starts at 1, and onRefresh resets it to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private RoadNoticeAdapter adapter;
    private List<EventNoticeBean> totalList = new ArrayList<>();

    public static final EventNoticeFragment newInstance() {
        EventNoticeFragment fragment = new EventNoticeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations. Setup and the first refresh happen
        // only the first time; the views are bound again on every recreation.
        if (rootView == null) {
            // Inflated with no parent, so the root's layout_ attributes from XML are not resolved
            // against container.
            rootView = inflater.inflate(R.layout.fragment_event_notice, null);
            bind = ButterKnife.bind(this, rootView);
            init();
            onRefresh();
        } else {
            bind = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    private void init() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // A one-column vertical staggered grid, which lays rows out like a vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RoadNoticeAdapter();
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRefresh() {
        // Shows the refresh indicator itself, so the first call from onCreateView displays it too.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    private void initData(boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        // Values are sent as decimal strings, e.g. page 1 and pageSize 10 give pageIndex=1 and
        // pageSize=10.
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/appVersion", map, new CallBack<EventNoticeBean>() {
            @Override
            public void onSuccess(EventNoticeBean bean) {
                // The view may have been destroyed and unbound before the response arrived.
                if (null == swipeToLoadLayout) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Lets the base callback handle the failure before the indicators are stopped.
                super.onFailure(errorCode, msg);
                if (null == swipeToLoadLayout) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // Float division keeps the fraction, e.g. total 25 and pageSize 10 give 2.5, so pageIndex
        // 2 still loads; integer division would give 2 and stop one page early.
        float total1 = (float) total / pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + total1);
        if (pageIndex < total1) {
            initData(false);
        } else {
            if (null == swipeToLoadLayout) {
                return;
            }
            // The indicator shown just above is turned off again when no page remains.
            swipeToLoadLayout.setLoadingMore(false);
            MyToast.INSTANCE.showToast("没有更多啦...");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; rootView itself is kept and is bound again
        // on the next creation.
        bind.unbind();
    }
}
