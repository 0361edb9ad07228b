/*
 * Shows a notice list that can be pulled down to refresh and scrolled to the end to load more,
 * with views injected by ButterKnife. The view is inflated once and reused; each onCreateView
 * binds it again and onDestroyView unbinds it. Each request sends the current page and pageSize.
 * Both callbacks only stop the refresh and load-more indicators.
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
import java.util.Map;

public class OtherNoticeFragment extends Fragment  implements OnRefreshListener, OnLoadMoreListener {
private Unbinder bind;
private int page=1;
private int pageSize=10;
private View rootView;
protected Activity mActivity;
@BindView(R.id.swipeToLoadLayout)
SwipeToLoadLayout swipeToLoadLayout;
@BindView(R.id.swipe_target)
RecyclerView swipeTarget;
private RoadNoticeAdapter adapter;
private List<EventNoticeBean> totalList=new ArrayList<>();
private RecyclerView recycle;
private int pageIndex;
@BindView(R.id.multiplestatusview)
MultipleStatusView multiplestatusview;
private int total;

/**
 * Left empty without calling super, so nothing is written to outState.
 */
@Override
public void onSaveInstanceState(Bundle outState) {
}

/**
 * No arguments are set, so the fragment needs no state to be created.
 */
public static final OtherNoticeFragment newInstance() {

        return new OtherNoticeFragment();
        }

@Override
public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, otherwise this cast throws a ClassCastException.
        mActivity = (Activity) context;
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the view is inflated and bound, the listeners and adapter are set up,
        // and the first page is requested. On later calls the same view is only bound again,
        // because onDestroyView released the earlier binding.
        if (rootView == null) {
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
        // Looks up the same view ButterKnife bound to swipeTarget; the adapter is attached through
        // this reference.
        recycle = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        recycle.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new RoadNoticeAdapter();
        recycle.setAdapter(adapter);
        }

@Override
public void onRefresh() {
        // The indicator is turned on here so that a refresh started from code looks the same as
        // one started by a pull.
        swipeToLoadLayout.setRefreshing(true);
        page=1;
        initData(true);
        }

private void initData(final boolean isRefresh) {
        Map<String,String> map=new HashMap<>();
        map.put("pageIndex",""+page);
        map.put("pageSize",""+pageSize);
        LogUtil.i("test","map"+map);
        //发起网络请求
        HttpClient.post(this, "http://203.0.113.1:8881/qljtApp/client/appVersion", map, new CallBack<EventNoticeBean>() {
        @Override
        public void onSuccess(EventNoticeBean eventNoticeBean) {
        if (swipeToLoadLayout != null) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        }
        }

        @Override
        public void onFailure(int errCode, String msg) {
        super.onFailure(errCode, msg);
        if (swipeToLoadLayout != null) {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        }
        }
        });

        }

@Override
public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // The float division keeps a partly filled last page. With total 25 and pageSize 10 the
        // limit is 2.5, so pageIndex 2 loads again and pageIndex 3 shows the no-more toast.
        float total1 = (float) total / pageSize;
        LogUtil.i("test","pageIndex=="+pageIndex+",total1=="+total1);

        // Each branch leads to the loading indicator being turned off: the callbacks do it after a
        // request, and the else branch does it right away.
        if(pageIndex<total1) {
        initData(false);
        }else{
        if(swipeToLoadLayout!=null) {
        swipeToLoadLayout.setLoadingMore(false);
        MyToast.INSTANCE.showToast("没有更多啦...");

        }
        }


        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // bind is set each time the view is created, so it is bound by the time the view is
        // destroyed.
        bind.unbind();
        }
        }
