/*
 * Shows a paged, pull-to-refresh list of approval items, and opens ApprovalDetailActivity for a
 * tapped row with its id and audit status. initView sets up the status bar, the views, the adapter
 * and the refresh listener, then makes a first fetch, and onResume fetches page 1 again. onRefresh
 * resets currentPage to 1 and onLoadMore advances it. getCheckEventList requests the current page,
 * then clears caseList or appends to it, switches load-more from the server's total count, and
 * shows llListEmpty when the first page comes back empty. onError, onErrorNet and an unsuccessful
 * response each step currentPage back, never below 1.
 */
package com.tortetix.lp.module.roadpay.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.bean.CheckEventListBean;
import com.tortetix.lp.module.roadpay.adapter.ApprovalAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private ApprovalAdapter approvalAdapter;
    private SmartRefreshLayout smartRefresh;
    /**
     * currentPage is the 1-based page cursor used by refresh, load-more and the rollbacks;
     * pageSize is both the request size and the multiplier in the has-more check.
     */
    private int currentPage = 1, pageSize = 10;
    private List<CheckEventListBean.DataDTO.ListDTO> caseList = new ArrayList<>();
    /**
     * Empty-state view, shown only when a successful first-page response has no rows and hidden by
     * every other successful response.
     */
    private LinearLayout llListEmpty;

    @Override
    public int initLayout() {
        return R.layout.activity_approval;
    }

    @Override
    public void initView() {
        // Sets a transparent bar alpha with a blue status bar color and light status-bar icons,
        // before any view is looked up.
        ImmersionBar.with(this).barAlpha(0f)
                .statusBarColor(R.color.blue_4481e4)
                .statusBarDarkFont(false).init();
        tvTitle = findViewById(R.id.tv_title);
        llListEmpty = findViewById(R.id.ll_list_empty);
        recyclerView = findViewById(R.id.recycler);
        smartRefresh = findViewById(R.id.smartRefresh);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        tvTitle.setText("审批列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        approvalAdapter = new ApprovalAdapter(R.layout.adapter_approval, caseList);
        recyclerView.setAdapter(approvalAdapter);
        approvalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("caseId", caseList.get(position).getId());
                // The row's audit value is forwarded unchanged as auditStatus.
                putExtra.put("auditStatus", caseList.get(position).getAudit());
                StartAtyUtils.getInstance().startAty(ApprovalDetailActivity.class, putExtra, mContext);
            }
        });
        // Load-more starts enabled, and the first response decides whether it stays on.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                currentPage++;
                getCheckEventList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getCheckEventList();
            }
        });
        // First fetch from page 1; onResume also fetches page 1, and each of those responses
        // replaces the list instead of appending to it.
        getCheckEventList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        getCheckEventList();
    }

    private void getCheckEventList() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", currentPage);
        map.put("size", pageSize);
        OkGoUtils.getInstance().Get(ApiManager.GET_CHECK_EVENT_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                CheckEventListBean bean = BeanConvertUtils.getInstance().convertBean(json, CheckEventListBean.class, BeanCode.CREATE_EVENT);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Has-more test that compares currentPage * pageSize with totalCount. For example,
                // page 1 with totalCount 10 gives 10 < 10, which is false, so load-more turns off
                // as soon as the last full page arrives.
                if (bean.getData() != null && currentPage * pageSize < bean.getData().getTotalCount()) {
                    smartRefresh.setEnableLoadMore(true);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                if (CallBackCheckBean.isSuccess(bean)) {
                    // Hide the empty view first; only the empty first-page branch below shows it
                    // again.
                    llListEmpty.setVisibility(View.GONE);
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        if (currentPage == 1) {
                            caseList.clear();
                        }
                        caseList.addAll(bean.getData().getList());
                        approvalAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears stale rows and shows the empty view; an empty
                        // later page keeps the rows and only shows a toast.
                        if (currentPage == 1) {
                            caseList.clear();
                            approvalAdapter.notifyDataSetChanged();
                            llListEmpty.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.getInstance().toast("数据加载完毕");
                        }
                    }
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                    // A non-success response undoes the load-more increment, just as the error
                    // callbacks do.
                    if (currentPage > 1) currentPage--;
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Roll back the page advanced by onLoadMore so the next load-more asks for it
                // again; a failed refresh stays on page 1.
                if (currentPage > 1) currentPage--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                if (currentPage > 1) currentPage--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // The page is left unchanged, so the retry below requests the same page.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                getCheckEventList();//token更新完成后继续去请求数据
            }
        });
    }
}
