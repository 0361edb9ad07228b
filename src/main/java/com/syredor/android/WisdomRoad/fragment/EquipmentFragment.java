/*
 * Shows a list of locally built entries, each with a tap-to-call icon. No request is made.
 * onViewCreated wires the refresh and load-more listeners once and starts the first refresh.
 * initData rebuilds `totalList`, sets the status view, and creates and attaches a new adapter each
 * time it runs. Load-more compares `pageIndex` against `total / pageSize` to decide whether to
 * call initData again.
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

public class EquipmentFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener{

    private Activity mcontext;
    private boolean init;
    private Unbinder bind;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    private boolean isOneFirst = true;
    private int total;
    private int pageIndex;
    private int page = 1;
    private int pageSize = 10;
    private List<MessageBean> totalList = new ArrayList<>();

    public static final EquipmentFragment newInstance(){
        EquipmentFragment fragment = new EquipmentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_equiment;
    }

    /**
     * Overridden with an empty body, so no state is written to outState by this class or its
     * superclass.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        this.mcontext = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // `init` is never reset, so listeners are set and the first load runs only once per
        // fragment instance, even if its view is recreated.
        if(!init){
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
            onRefresh();
            init = true;
        }
    }

    @Override
    public void onRefresh() {
        // The indicator is switched on here and switched off again inside initData before it
        // returns.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }

    /**
     * The same MessageBean object is added twice, so both rows share one instance; each call
     * appends two more, and refresh clears the list first.
     */
    private void initData(boolean isRefresh) {
        if (isRefresh) {
            totalList.clear();
        }
        MessageBean listBean = new MessageBean();
        for (int i = 0; i < 2; i++) {
            listBean.setAddress("清风收费站");
            listBean.setTime("距离3公里");
            listBean.setType("电话：88888888");
            totalList.add(listBean);
        }
        // The loading view shown on the first call is replaced a few lines later by the empty or
        // content view in the same call.
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

        // The loop above has just added two entries, so the list is never empty here and the
        // content view is shown.
        if (Tools.ListisNull(totalList)|| totalList.size() == 0) {
            multiplestatus.showEmpty();
        } else {
            multiplestatus.showContent();
        }
        // Each call builds a new adapter over the same `totalList` and replaces the previous one
        // on the RecyclerView.
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, totalList) {

            @Override
            public void convert(BaseViewHolder helper, final MessageBean item) {

                helper.setText(R.id.message_title, item.getAddress());
                helper.setText(R.id.message_context, item.getTime());
                helper.setText(R.id.message_tv_tel, item.getType());

                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // ACTION_CALL dials at once without the dialer and needs the CALL_PHONE
                        // permission at runtime; without it the dialer is opened instead.
                        Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13800000000"));//直接拨打电话
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                            // Falls back to opening the dialer with the same number when the
                            // direct call is refused with a SecurityException.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "13800000000")));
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
        // This value is used only in the log line below.
        float total1=(float) total / pageSize;
        LogUtil.i("test","pageIndex=="+pageIndex+",total1=="+total1);
        // With `total` and `pageIndex` both 0, the check reads 0 < 0, which is false, so the "no
        // more" branch runs.
        if (pageIndex < (float) total / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                MyToast.INSTANCE.showToast("没有更多啦...");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields once the view is gone.
        bind.unbind();


    }
}
