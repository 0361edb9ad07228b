/*
 * Shows a paged, pull-to-refresh list of cases for one status, opens the case screen on tap and
 * offers a recall on long press. getCaseList builds its request from the page, the page size and
 * the filter fields that search sets. It then appends to or replaces caseList, which the adapter
 * shares, so list changes need only notifyDataSetChanged. search and a successful recall go back
 * to page 1, and load more steps the page forward. Each of the three requests resends itself once
 * after a token error, guarded by its own flag that a success clears.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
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
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.core.view.dialog.NormalDialog;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.base.bean.BaseBean;
import com.tortetix.lp.module.lpcase.activity.CaseAcceptanceActivity;
import com.tortetix.lp.module.roadpay.adapter.CaseListAdapter;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseListFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private CaseListAdapter caseListAdapter;
    /**
     * Handed to the adapter as its data list; every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<CaseListBean.DataDTO.ListDTO> caseList = new ArrayList<>();
    private String type;
    /**
     * Sent with every list request. The values 3, 4 and 10 also decide whether a long press offers
     * a recall.
     */
    public int status;
    /**
     * Filter state written by search and read by getCaseList; all three start empty, so the first
     * load is unfiltered.
     */
    private String query = "";
    private String locationDirCode = "";
    private String explorationTime = "";
    private int currentPage = 1;
    private int pageSize = 10;
    private LinearLayout llListEmpty;
    private boolean isVisibleToUser = false;
    //令牌错误后是否已重发过一次
    private boolean caseListTokenRetried = false;
    /**
     * Each request has its own flag, so one request's retry does not block another's; each flag is
     * cleared only in its own request's onSuccess.
     */
    private boolean searchTokenRetried = false;

    private boolean reCallEventTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_case_list;
    }

    @Override
    public void initView(View view) {
        // status stays 0 when no arguments are given; type is only logged.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            status = getArguments().getInt(
                    "status");
            L.d(type);
        }
        llListEmpty = view.findViewById(R.id.ll_list_empty);
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is given caseList itself, which is why the callbacks only mutate caseList
        // and notify.
        caseListAdapter = new CaseListAdapter(R.layout.adapter_case_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("caseId", caseList.get(position).getId());
                // Status 1 is passed on as 2, and any other status unchanged. For example, a case
                // with status 1 opens with caseStatus 2, and one with status 4 opens with
                // caseStatus 4.
                int st = caseList.get(position).getStatus() == 1 ? 2 : caseList.get(position).getStatus();
                putExtra.put("caseType", caseList.get(position).getLpType());
                putExtra.put("caseStatus", st);
                putExtra.put("isCreate", false);
                // The org id is passed as a String, whatever numeric type the bean holds.
                putExtra.put("caseOrgId", String.valueOf(caseList.get(position).getOrgId()));
                StartAtyUtils.getInstance().
                        startAty(CaseAcceptanceActivity.class, putExtra, mContext);
            }

        });
        caseListAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CaseListBean.DataDTO.ListDTO listDTO = caseList.get(position);
                // When this fragment's status is 3 or 4, any case can be recalled. When it is 10,
                // only cases whose own status is 3 or 4 can. Other statuses show no dialog.
                if (status == 3 || status == 4) {
                    new NormalDialog.Builder(mContext)
                            .setTitle("是否撤回案件？", false)
                            .setCancle(true)
                            .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The dialog closes first, and the id is read from caseList
                                    // again at the moment of confirmation.
                                    reCallEvent(caseList.get(position).getId());
                                }
                            }).create().show();
                } else if (status == 10) {
                    if (listDTO.getStatus() == 3 || listDTO.getStatus() == 4) {
                        new NormalDialog.Builder(mContext)
                                .setTitle("是否撤回案件？", false)
                                .setCancle(true)
                                .setCancelButton("取消", -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setConfirmButton("确定", -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        reCallEvent(caseList.get(position).getId());
                                    }
                                }).create().show();
                    }
                }

                // The long press is consumed only when recall is offered.
                return status == 3 || status == 4
                        || (status == 10 && (listDTO.getStatus() == 3 || listDTO.getStatus() == 4));
            }
        });
        // Load more starts enabled; getCaseList's onSuccess turns it off once the total count has
        // been reached.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError and onErrorNet step it back,
                // while a token error resends with the advanced page.
                currentPage++;
                getCaseList(status);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getCaseList(status);
            }
        });
    }

    @Override
    public void lazyLoadData() {
        // The first page is loaded only from here; initView sends no request itself.
        getCaseList(status);
    }

    public void getCaseList(int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("query", query);
        // query is always sent, even when empty, but the other two filters only when non-empty.
        // For example, after a date search only explorationTime is added beside an empty query.
        if (!locationDirCode.isEmpty()) {
            map.put("locationDirCode", locationDirCode);
        }
        if (!explorationTime.isEmpty()) {
            map.put("explorationTime", explorationTime);
        }
        // The org id is read from stored user info on each call, so a change there applies to the
        // next request.
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", currentPage);
        map.put("size", pageSize);
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        caseListTokenRetried = false;
                        CaseListBean bean = BeanConvertUtils.getInstance().
                                convertBean(json, CaseListBean.class, BeanCode.CREATE_EVENT);
                        // Spinners are stopped before the result is checked, so they also stop
                        // when the bean reports failure.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // More pages remain only while currentPage * pageSize is below the total.
                        // With page size 10 and a total of 25: page 2 gives 20 < 25, so load more
                        // stays on; page 3 gives 30, so it turns off. Missing data also turns it
                        // off.
                        if (bean.getData() != null && currentPage * pageSize < bean.getData().getTotalCount()) {
                            smartRefresh.setEnableLoadMore(true);
                        } else {
                            smartRefresh.setEnableLoadMore(false);
                        }
                        // The empty view is hidden first and shown again below only when page 1
                        // comes back empty.
                        if (CallBackCheckBean.isSuccess(bean)) {
                            llListEmpty.setVisibility(View.GONE);
                            if (bean.getData() != null && bean.getData().getList() != null &&
                                    bean.getData().getList().size() > 0) {
                                // Page 1 replaces the list; later pages are appended after what is
                                // already shown.
                                if (currentPage == 1) {
                                    caseList.clear();
                                }
                                caseList.addAll(bean.getData().getList());
                                caseListAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page 1 clears the rows and shows the empty view. An
                                // empty later page only toasts that all data has been loaded.
                                if (currentPage == 1) {
                                    caseList.clear();
                                    caseListAdapter.notifyDataSetChanged();
                                    llListEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.getInstance().toast("数据加载完毕");
                                }
                            }
                        } else {
                            // A failed bean shows its message and leaves caseList as it was.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed load-more is stepped back so the next one asks for the same
                        // page; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A network failure rolls the page back in the same way.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // After a token error the same request is sent again once with the
                        // current page.
                        if (!caseListTokenRetried) {
                            // The flag is set before resending, so a second token error from the
                            // retry stops here until a success clears it.
                            caseListTokenRetried = true;
                            getCaseList(status);
                        }
                    }
                });
    }

    /**
     * Reloads from page 1, so the list is replaced rather than appended.
     */
    public void reload() {
        currentPage = 1;
        getCaseList(status);
    }

    /**
     * Starts again from page 1 and stores the word under the key for searchType, so a later refresh
     * or load more keeps the same filter. Type 0 searches by location code, type 1 by text
     * and type 2 by date. Other types send none of the three keys.
     */
    public void search(String searchWord, int searchType) {
        currentPage = 1;
        // For example, search("abc", 0) stores locationDirCode "abc" and empties the other two
        // filters, while search("abc", 1) stores only query "abc".
        query = (searchType == 0 || searchType == 2) ? "" : searchWord;
        locationDirCode = searchType == 0 ? searchWord : "";
        explorationTime = searchType == 2 ? searchWord : "";
        // Unlike getCaseList, this request sends all three filter keys for types 0 to 2, using
        // empty strings for the two that are unused.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", currentPage);
        map.put("size", pageSize);
        if (searchType == 0) {
            map.put("locationDirCode", searchWord);
            map.put("query", "");
            map.put("explorationTime", "");
        } else if (searchType == 1) {
            map.put("locationDirCode", "");
            map.put("query", searchWord);
            map.put("explorationTime", "");
        } else if (searchType == 2) {//日期
            map.put("locationDirCode", "");
            map.put("query", "");
            map.put("explorationTime", searchWord);
        }
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        searchTokenRetried = false;
                        // Load-more enabling is not recalculated here; it keeps whatever the last
                        // getCaseList result set.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        CaseListBean bean = BeanConvertUtils.getInstance().
                                convertBean(json, CaseListBean.class, BeanCode.CREATE_EVENT);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            llListEmpty.setVisibility(View.GONE);
                            if (bean.getData() != null && bean.getData().getList() != null &&
                                    bean.getData().getList().size() > 0) {
                                // The list is always replaced rather than appended, because a
                                // search always requests page 1.
                                caseList.clear();
                                caseList.addAll(bean.getData().getList());
                                caseListAdapter.notifyDataSetChanged();
                            } else {
                                // currentPage is set to 1 before the request, so an empty result
                                // normally clears the rows and shows the empty view.
                                if (currentPage == 1) {
                                    caseList.clear();
                                    caseListAdapter.notifyDataSetChanged();
                                    llListEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtils.getInstance().toast("数据加载完毕");
                                }
                            }
                        } else {
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                        // No page rollback is needed, because a search never advances the page.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Retries once with the same arguments, which resets the page to 1 again.
                        if (!searchTokenRetried) {
                            searchTokenRetried = true;
                            search(searchWord, searchType);
                        }
                    }

                });
    }

    private void reCallEvent(long id) {
        Map<String, Object> map = new HashMap<>();
        // The case id is sent as mainId.
        map.put("mainId", id);
        OkGoUtils.getInstance().Get(ApiManager.RECALL_EVENT, null, map,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        reCallEventTokenRetried = false;
                        // Parsed straight into BaseBean with Gson rather than through
                        // BeanConvertUtils; only the success check and the message are used.
                        BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                        if (CallBackCheckBean.isSuccess(baseBean)) {
                            ToastUtils.getInstance().toast("撤回案件成功");
                            // Reloads from page 1, so the list is replaced rather than appended to.
                            currentPage = 1;
                            getCaseList(status);
                        } else {
                            ToastUtils.getInstance().toast(baseBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Errors other than token errors get only the base handling; the list is
                        // not reloaded.
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        if (!reCallEventTokenRetried) {
                            // Resends with the same id once; the flag stays set until a later
                            // recall succeeds.
                            reCallEventTokenRetried = true;
                            reCallEvent(id);
                        }
                    }

                });
    }

}
