/*
 * Shows a single-column list of sample entries built in code, with pull-to-refresh, load-more and
 * a call button on each row; no request is made. The first view creation wires the swipe listeners
 * and runs onRefresh once. initData appends two entries to totalList, after clearing it on a
 * refresh, updates the status view and swipe indicators, then builds a new adapter over totalList
 * and sets it on the list. onLoadMore appends only while pageIndex is below total divided by
 * pageSize.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.MessageBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class VehicleFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    /**
     * Lets initData show the loading view on its first call only; that same call then switches to
     * content or empty.
     */
    private boolean isOneFirst = true;
    private int pageIndex;
    private int total;
    private Unbinder bind;
    private Activity mcontext;
    private boolean init;
    private int page = 1;
    private int pageSize = 10;
    /**
     * Rows shown by the adapter; a refresh clears the list and every initData call appends two
     * entries.
     */
    private List<MessageBean> totalList = new ArrayList<MessageBean>();

    @Override
    public int getLayoutRes(){
        return R.layout.fragment_vehicle;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public final static VehicleFragment newInstance() {
        VehicleFragment f = new VehicleFragment();
        final Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity.
        mcontext = (Activity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners and the first refresh are set up once per instance.
        if (!init) {
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            onRefresh();
            init = true;
        }

    }

    @Override
    public void onRefresh() {
        // The indicator is turned on here and off again within the same call, because initData
        // finishes synchronously.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    private void initData(boolean refresh) {
        if (refresh) {
            totalList.clear();
        }
        // Adds two MessageBean entries; a refresh starts from an empty list.
        for (int i = 0; i < 2; i++) {
            MessageBean mMessageBean = new MessageBean();
            mMessageBean.setAddress("清风收费站");
            mMessageBean.setTime("距离3公里");
            mMessageBean.setType("电话：88888888");
            totalList.add(mMessageBean);
        }
        // The loading view is replaced a few lines below in the same call by content or empty.
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        if (Tools.ListisNull(totalList) || totalList.size() == 0) {
            multiplestatus.showEmpty();
        } else {
            multiplestatus.showContent();
        }
        // A new adapter is built on every call and replaces the previous one on the list.
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, totalList) {
            @Override
            public void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.message_title, item.getAddress());
                helper.setText(R.id.message_context, item.getTime());
                helper.setText(R.id.message_tv_tel, item.getType());
                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Every row dials the same fixed number; if the direct call is refused
                            // with SecurityException, the dialer is opened with it instead.
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "00000000000")));
                        } catch (SecurityException e) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "00000000000")));
                        }
                    }
                });
            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    @Override
    public void onLoadMore() {
        swipeToLoadLayout.setLoadingMore(true);
        // e.g. total 25 and pageSize 10 give 2.5, so pageIndex 2 loads more and pageIndex 3 ends
        // with the toast.
        float totalPages = (float) total / pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + totalPages);
        if (pageIndex < totalPages) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                MyToast.INSTANCE.showToast("没有更多啦...");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views inflated by the base class from getLayoutRes; the Unbinder is released
        // in onDestroyView.
        bind = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bind is assigned in onCreateView, so this relies on a view having been created first.
        bind.unbind();
    }
}
