/*
 * Searches by free text and returns the chosen result to the calling screen. The search icon,
 * pull-to-refresh and retry all reset to page 1 and post the query text with paging parameters.
 * Load-more appends the next page while the server-reported page index is below total / pageSize.
 * Tapping a row puts its coordinates, name, type and department into an intent, sets result code 1
 * and finishes.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.syredor.android.WisdomRoad.bean.Search;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends SuperActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_serach)
    EditText etSerach;
    @BindView(R.id.search_tv)
    ImageView searchTv;
    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private SearchActivity mcontext;
    private boolean isOneFirst=true;
    private int pageIndex;
    private int total;
    private BaseQuickAdapter<Search.ListBean,BaseViewHolder> adapter;
    /**
     * Retrying reruns the search from page 1 using the text currently in the field.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    private int page=1;
    private int pageSize=10;
    private List<Search.ListBean> totals =new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach);
        ButterKnife.bind(this);
        mcontext=this;
        initAdapter();
    }
    /**
     * Posts the current text for page `page`; isRefresh true clears earlier results once a
     * response arrives.
     */
    private void initData(final boolean isRefresh) {
        HashMap map = new HashMap();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("searchText", Tools.getText(etSerach));
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        LogUtil.i("test","map"+map);
        // The full loading view is shown only for a new search; load-more relies on the footer
        // indicator.
        if (isRefresh) {
            multiplestatusview.showLoading();
        }
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/searchText", map, new CallBack<Search>() {
            @Override
            public void onSuccess(Search search) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (isRefresh) {
                    totals.clear();
                }

                // When the returned list is empty, page, pageIndex and total stay unchanged and
                // the empty view is shown.
                if (!Tools.ListisNull(search.getList())) {
                    // Parsing through string concatenation accepts whatever type getPageIndex
                    // returns, and it throws NumberFormatException on non-numeric text.
                    pageIndex= Integer.parseInt(""+search.getPageIndex());
                    total= search.getTotal();
                    if (!Tools.ListisNull(search.getList())){
                        totals.addAll(search.getList());
                    }
                    adapter.notifyDataSetChanged();
                    // Advancing only after a non-empty page means a failed or empty request asks
                    // for the same page next time.
                    page++;
                    multiplestatusview.showContent();
                } else {
                    multiplestatusview.showEmpty();

                }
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

    /**
     * Wires the swipe and retry listeners and the adapter; it must run after ButterKnife.bind
     * because it uses the bound views.
     */
    private void initAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatusview.setOnRetryClickListener(onRetryClickListener);
        adapter = new BaseQuickAdapter<Search.ListBean, BaseViewHolder>(R.layout.item_search,totals) {
            @Override
            public void convert(BaseViewHolder helper, final Search.ListBean listBean) {
               helper.setText(R.id.item_search_title,listBean.getName());
                helper.setText(R.id.item_search_context,listBean.getType()+"-"+listBean.getDeptName());
                helper.getView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("Latitude",listBean.getLatitude());
                        intent.putExtra("name",listBean.getName());
                        // The row text shows getType(), while the returned "type" extra carries
                        // getType1().
                        intent.putExtra("type",listBean.getType1());
                        intent.putExtra("deptName",listBean.getDeptName());
                        intent.putExtra("Longitude",listBean.getLongitude());
                        // Result code 1 with the filled intent is what the calling screen
                        // receives.
                        setResult(1,intent);
                        finish();
                    }

                });
            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }
    @Override
    public void onRefresh() {
        // The refresh indicator is set explicitly because onRefresh is also called from the search
        // icon and retry, not only from a pull.
        swipeToLoadLayout.setRefreshing(true);
        page = 1;
        initData(true);
    }


    @Override
    public void onLoadMore() {
        this.swipeToLoadLayout.setLoadingMore(true);
        // Example: a total of 23 gives 2.3, so pageIndex 2 loads page 3, while pageIndex 3 stops
        // and shows the no-more message.
        float total1 =(float) total / pageSize;
        LogUtil.i("test","pageIndex=="+pageIndex+",total1=="+total1);
        if (pageIndex < total1) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                showToast("没有更多啦...");
            }
        }
    }
    @Override
    public int[] hideSoftByEditViewIds() {
        int[] ids = {R.id.et_serach};
        return ids;
    }
    /**
     * The search icon starts a new search from page 1; back finishes without setting a result.
     */
    @OnClick({R.id.search_tv, R.id.search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                onRefresh();
                break;
            case R.id.search_back:
                SearchActivity.this.finish();
                break;
        }
    }
}
