/*
 * Shows a paged, pull-to-refresh list of AI alarm events and opens a detail screen for a tapped
 * row. getHttpData posts the page number, a fixed limit and an optional event type. On success it
 * merges the returned items into the data field and rebuilds the adapter's rows from it. The
 * refresh and load-more listeners set currentPage before each request, and the callbacks step it
 * back after a failed load-more. The click handler reads the tapped item from data, so data and
 * the adapter rows must stay in the same order.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.module.roadpay.http.getHttp;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.activity.AixiangqingActivity;
import com.tortetix.lp.module.roadpay.adapter.AiListAdapter;
import com.tortetix.lp.module.roadpay.bean.AiBean;
import com.tortetix.lp.module.roadpay.bean.EarlyWarningListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AiListFragment extends BaseLazyFragment {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private AiListAdapter caseListAdapter;
    private List<AiBean.DataBean> caseList = new ArrayList<>();
    private int status;
    private String query = "";
    private int currentPage = 1;
    private int pageSize = 10;

    @Override
    public int initLayout() {
        return R.layout.fragment_case_list;
    }

    @Override
    public void initView(View view) {
        // Arguments are optional; without them status stays 0, which sends no event-type filter.
        // The type argument is only logged.
        if (getArguments() != null) {
            String type = getArguments().getString("type");
            status = getArguments().getInt(
                    "status");
            L.d(type);
        }
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Built with no list; rows reach the adapter only through addData after a successful load.
        caseListAdapter = new AiListAdapter(null);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each value is read from data at the tapped position. This lines up with the
                // adapter rows because onSuccess refills the adapter from data in the same order.
                Map<String, Object> putExtra = new HashMap<>();
                putExtra.put("creatTime", data.get(position).getOccurTime());
                putExtra.put("classType", data.get(position).getEventName());
                String roadName = data.get(position).getRoadName();
                String stakeNumber = data.get(position).getStakeNumber();
                putExtra.put("camName", roadName + " " + stakeNumber);
                // Codes 1, 2 and 3 become the labels for up, down and both directions. Any other
                // non-empty code is sent as an empty string, and an empty or null code leaves the
                // key out.
                if (!TextUtils.isEmpty(data.get(position).getDirection())) {
                    String direction = "";
                    switch (data.get(position).getDirection()) {
                        case "1":
                            direction = "上行";
                            break;
                        case "2":
                            direction = "下行";
                            break;
                        case "3":
                            direction = "上下行";
                            break;
                    }
                    putExtra.put("direction", direction);
                }

                putExtra.put("camId", data.get(position).getDevId());
                putExtra.put("lon", data.get(position).getLongitude());
                putExtra.put("lat", data.get(position).getLatitude());
                // The resource-path list is serialized to one JSON array string so it travels as a
                // single extra.
                putExtra.put("eventUrl", new Gson().toJson(data.get(position).getResPaths()));

                StartAtyUtils.getInstance().
                        startAty(AixiangqingActivity.class, putExtra, mContext);
            }

        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is bumped before the request and rolled back if the request fails,
                // so a failed load-more retries that page on the next try.
                currentPage++;
                getHttpData(status);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1; onSuccess clears data for page 1 before adding,
                // so the list is replaced rather than extended.
                currentPage = 1;
                getHttpData(status);
            }
        });
        // The first page is requested as soon as the view is built, because lazyLoadData does
        // nothing in this fragment.
        getHttpData(status);
    }

    @Override
    public void lazyLoadData() {
    }

    /**
     * Accumulates every item loaded since the last page-1 success; the click handler indexes it by
     * adapter position.
     */
    List<EarlyWarningListBean.DataDTO> data = new ArrayList<>();

    private void getHttpData(int status) {
        JSONObject json = new JSONObject();
        try {
            // The limit is sent as the string "10" and does not read pageSize. A status of 0 adds
            // no filter; for example, status 5 adds "eventType":"5".
            json.put("page", currentPage);
            json.put("limit", "10");
            if (status!=0){
                json.put("eventType", status + "");
            }
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so the request is never sent with a
            // half-built body.
            throw new RuntimeException(e);
        }
        System.out.println("tsq--AI告警新参数" + json);
        System.out.println("tsq--AI告警新地址" + ApiManager.EARLYWARNINGLIST);
        getHttp.getInstance().Post(ApiManager.EARLYWARNINGLIST, json, getActivity(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("tsq--AI告警新接口" + response.body());
                EarlyWarningListBean bean = new Gson().fromJson(response.body(), EarlyWarningListBean.class);
                // A non-zero code counts as failure: the load-more step is undone, the response
                // goes to the shared error handler, and data is left unchanged.
                if (bean.getCode() != 0) {
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    getHttp.getInstance().error(response, getActivity());
                    return;
                }
                if (bean.getData() != null) {
                    int size = bean.getData().size();
                }
                // Page 1 replaces everything loaded before; later pages are appended after the
                // existing items.
                if (currentPage == 1) {
                    data.clear();
                }
                if (bean.getData() != null) {
                    data.addAll(bean.getData());
                }

                // The adapter is emptied and refilled with all of data, not just the new page. For
                // example, after two pages of 10 items it holds 20 rows.
                caseListAdapter.getData().clear();
                caseListAdapter.notifyDataSetChanged();
                caseListAdapter.addData(data);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more is stepped back so the next one asks for the same page; page
                // 1 is never lowered to 0.
                if (currentPage > 1) {
                    currentPage--;
                }
                getHttp.getInstance().error(response, getActivity());
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so both spinners stop whichever
                // gesture started the request.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });
    }
}
