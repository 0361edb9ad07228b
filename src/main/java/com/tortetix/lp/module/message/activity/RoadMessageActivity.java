/*
 * Shows a paged, pull-to-refresh list of cases fetched from the case-list endpoint, and opens the
 * case acceptance screen for a tapped row. initView wires the views, the adapter and the refresh
 * listener, then makes the first fetch. onResume and onRefresh reset currentPage to 1, while
 * onLoadMore advances it before calling getCaseList. getCaseList sends the page, page size and
 * organisation id. Its success callback replaces caseList on page 1 or appends to it on later
 * pages, and switches load-more on or off by comparing the rows requested so far with the server's
 * total.
 */
package com.tortetix.lp.module.message.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.roadpay.adapter.CaseListAdapter;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadMessageActivity extends BaseActivity {

    private TextView tvTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    /**
     * Row data that the item click handler indexes by adapter position; getCaseList clears it only
     * for page 1 and otherwise appends.
     */
    private List<CaseListBean.DataDTO.ListDTO> caseList = new ArrayList<>();
    private CaseListAdapter caseListAdapter;
    /**
     * currentPage is a 1-based page cursor shared by refresh, load-more and the error rollbacks;
     * pageSize is sent as size and also used in the has-more check.
     */
    private int currentPage = 1, pageSize = 10;

    @Override
    public int initLayout() {
        return R.layout.activity_road_message;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recycler);
        smartRefresh = findViewById(R.id.smartRefresh);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
        tvTitle.setText("消息列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new CaseListAdapter(R.layout.adapter_case_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("caseId", caseList.get(position).getId());
                // Only status 1 is remapped; any other status, for example 3, is passed through
                // unchanged as caseStatus.
                int caseStatus;
                if (caseList.get(position).getStatus() == 1) {
                    caseStatus = 2;//状态1按状态2打开
                } else {
                    caseStatus = caseList.get(position).getStatus();
                }
                putExtra.put("caseType", caseList.get(position).getLpType());
                putExtra.put("caseStatus", caseStatus);
                putExtra.put("isCreate", false);//是否新建案件
                // The organisation id is sent as a String, while the other extras keep their
                // numeric or boolean types.
                putExtra.put("caseOrgId", String.valueOf(caseList.get(position).getOrgId()));
                StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class, putExtra, mContext);
            }
        });
        // First fetch with the default cursor of page 1; load-more starts disabled and is turned
        // on only by a response whose total shows that more rows remain.
        getCaseList(10);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance the cursor before the request; the error callbacks step it back if the
                // request fails.
                currentPage++;
                getCaseList(10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to page 1 so the success handler clears caseList instead of appending
                // duplicate rows.
                currentPage = 1;
                getCaseList(10);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fetches again from page 1, so the list is replaced rather than appended.
        currentPage = 1;
        getCaseList(10);
    }

    /**
     * Fetches page currentPage with the given status value; every call in this class passes 10,
     * and the token-error retry reuses the same value.
     */
    private void getCaseList(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("query", "");
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", currentPage);
        map.put("size", pageSize);
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                CaseListBean bean = BeanConvertUtils.getInstance().convertBean(json, CaseListBean.class, BeanCode.CREATE_EVENT);
                // Both indicators are finished whatever the outcome, so neither spinner stays on
                // screen.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Load-more stays on only while the rows requested so far are fewer than
                // totalCount. With pageSize 10 and totalCount 25, page 2 gives 20 < 25 and keeps
                // it on, while page 3 gives 30 < 25, which is false, and turns it off.
                if (bean.getData() != null && currentPage * pageSize < bean.getData().getTotalCount()) {
                    smartRefresh.setEnableLoadMore(true);
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }
                if (CallBackCheckBean.isSuccess(bean)) {
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        // Page 1 replaces the list and later pages append; an empty page leaves
                        // the existing rows as they are and only shows a toast.
                        if (currentPage == 1) {
                            caseList.clear();
                        }
                        caseList.addAll(bean.getData().getList());
                        caseListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.getInstance().toast("暂无数据");
                    }
                } else {
                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Undo the increment made by onLoadMore so the next scroll asks for the same page
                // again; the guard keeps the cursor at 1 when a refresh fails.
                if (currentPage > 1) currentPage--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                // Same rollback as onError, applied to network failures.
                if (currentPage > 1) currentPage--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                // currentPage is not changed here, so the retry below requests the same page.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                getCaseList(status);//token更新完成后继续去请求数据
            }
        });
    }
}
