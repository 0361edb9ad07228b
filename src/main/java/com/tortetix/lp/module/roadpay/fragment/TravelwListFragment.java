/*
 * Shows a paged list of travel records in a RecyclerView inside a pull-to-refresh layout, fetched
 * with a search word whose meaning depends on a search type. An outside caller starts a query
 * through search, which stores the word and type so that pull-to-refresh, load-more and a token
 * retry can replay them. The server reply decides when the spinners stop, whether the empty-list
 * panel shows, and which toasts appear. caseList is the list handed to the adapter, so each change
 * to it is followed by notifyDataSetChanged. getCaseList posts a separate JSON request and fills
 * the same list from the JSON text held in test.
 */
package com.tortetix.lp.module.roadpay.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.tortetix.lp.core.http.BeanCode;
import com.tortetix.lp.core.http.BeanConvertUtils;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.manager.UserInfoManager;
import com.tortetix.lp.core.util.L;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.lpcase.bean.TravelBean;
import com.tortetix.lp.module.lpcase.newact.util.QUtils;
import com.tortetix.lp.module.roadpay.adapter.TravelListAdapter;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;
import com.tortetix.lp.module.roadpay.http.getHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelwListFragment extends BaseLazyFragment {

    /**
     * Read from the arguments under the key type and only logged.
     */
    private String type;
    /**
     * Sent as the status parameter of every search request; it stays 0 when there are no arguments
     * or the key is absent, since Bundle.getInt defaults to 0.
     */
    public int status;

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private LinearLayout llListEmpty;
    private TravelListAdapter caseListAdapter;

    /**
     * Holds a JSON document with code, msg and a paged list of records, assigned in initView;
     * getCaseList builds its rows from this text.
     */
    private String test;

    /**
     * The adapter is given this list, so search and getCaseList edit it in place and then notify
     * the adapter rather than assigning a new list.
     */
    private List<TravelBean.DataBean.ListBean.RecordsBean> caseList = new ArrayList<>();

    /**
     * Before any search, the word is the empty string and the type is 0, so a pull before the
     * first search sends an empty locationDirCode.
     */
    private String query = "";
    private int lastSearchType;
    /**
     * Sent as current, with pageSize as size; for example, page 1 with size 10 asks for the first
     * ten records.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    private boolean isVisibleToUser = false;
    //令牌错误后是否已重发过一次
    private boolean searchTokenRetried = false;

    @Override
    public int initLayout() {
        return R.layout.fragment_case_list;
    }

    @Override
    public void initView(View view) {
        // Arguments are optional; without them type stays null and status stays 0.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            status = getArguments().getInt("status");
            L.d(type);
        }

        // 模拟接口
        test = "{\"code\":0,\"msg\":\"success\",\"data\":{\"principalLine\":\"7\",\"tollStation\":\"43\",\"currentSituation\":\"52\",\"serviceArea\":\"0\",\"historicalSituation\":\"37\",\"overpassRoad\":\"2\",\"limit\":null,\"list\":{\"records\":[{\"eventTitle\":\"G1511日兰高速日照方向山东牡丹站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-01 20:05:26\",\"reasonType\":null,\"direction\":\"日照方向\",\"roadName\":\"G1511日兰高速\",\"startPileNo\":\"K000+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"G1511日兰高速日照方向山东菏泽南站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-01 20:05:26\",\"reasonType\":null,\"direction\":\"日照方向\",\"roadName\":\"G1511日兰高速\",\"startPileNo\":\"K000+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"G0321德上高速德州方向山东莘县站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-09 09:04:51\",\"reasonType\":null,\"direction\":\"德州方向\",\"roadName\":\"G0321德上高速\",\"startPileNo\":\"K143+086\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"G20青银高速银川方向山东潍坊东站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-10 11:52:00\",\"reasonType\":\"雨\",\"direction\":\"银川方向\",\"roadName\":\"G20青银高速\",\"startPileNo\":\"K027+060\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"S19龙青高速青岛方向山东招远毕郭站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-11 10:19:25\",\"reasonType\":\"雾\",\"direction\":\"青岛方向\",\"roadName\":\"S19龙青高速\",\"startPileNo\":\"K000+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"G15沈海高速沈阳方向山东岚山站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-09 09:38:04\",\"reasonType\":null,\"direction\":\"沈阳方向\",\"roadName\":\"G15沈海高速\",\"startPileNo\":\"K400+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"G15沈海高速沈阳方向山东日照南站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-09 09:38:04\",\"reasonType\":null,\"direction\":\"沈阳方向\",\"roadName\":\"G15沈海高速\",\"startPileNo\":\"K400+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"S19龙青高速青岛方向山东招远东站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-11 10:19:25\",\"reasonType\":\"雾\",\"direction\":\"青岛方向\",\"roadName\":\"S19龙青高速\",\"startPileNo\":\"K000+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"S19龙青高速青岛方向山东招远玲珑站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-11 10:19:25\",\"reasonType\":\"雾\",\"direction\":\"青岛方向\",\"roadName\":\"S19龙青高速\",\"startPileNo\":\"K000+000\",\"page\":null,\"limit\":null,\"regulatoryType\":null},{\"eventTitle\":\"S29滨台高速滨州方向山东和庄站,发生交通管制事件\",\"deptId\":null,\"eventStatus\":null,\"controlType\":\"收费站封闭\",\"eventStartTime\":\"2023-08-04 16:51:48\",\"reasonType\":null,\"direction\":\"滨州方向\",\"roadName\":\"S29滨台高速\",\"startPileNo\":\"K014+770\",\"page\":null,\"limit\":null,\"regulatoryType\":null}],\"total\":\"30\",\"size\":\"10\",\"current\":\"1\",\"orders\":[],\"optimizeCountSql\":true,\"hitCount\":false,\"countId\":null,\"maxLimit\":null,\"searchCount\":true,\"pages\":\"3\"},\"close\":null}}";
        // 初始化View
        llListEmpty = view.findViewById(R.id.ll_list_empty);
        recyclerView = view.findViewById(R.id.recycler);
        smartRefresh = view.findViewById(R.id.smartRefresh);

        // A layout manager must be set before the adapter can lay out rows; this one stacks them
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new TravelListAdapter(R.layout.adapter_travel_list, caseList);
        recyclerView.setAdapter(caseListAdapter);

        // Item taps are accepted but do nothing.
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        // Both gestures replay the stored query and type through the listener below.
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        // 刷新、加载更多
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This repeats the last search; search() always asks for page 1.
                currentPage++;
                search(query, lastSearchType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This repeats the last search from page 1.
                currentPage = 1;
                search(query, lastSearchType);
            }
        });
    }


    /**
     * Lazy loading fetches nothing, so the list stays empty until a caller invokes search or a
     * refresh gesture replays the stored query.
     */
    @Override
    public void lazyLoadData() {
    }

    /**
     * 搜索
     */
    public void search(final String searchWord, final int searchType) {
        // Storing the word and type before the request lets refresh, load-more and the token retry
        // repeat this exact query.
        currentPage = 1;
        query = searchWord;
        lastSearchType = searchType;
        // Each request carries status, orgId, current and size, plus three filter keys; the search
        // type picks which one holds the word.
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        params.put("orgId", UserInfoManager.getOrgId(mContext));// 机构ID
        params.put("current", currentPage);// 页码
        params.put("size", pageSize);// 条数
        // Example: search("abc", 1) sends locationDirCode "", query "abc" and explorationTime "";
        // a type other than 0, 1 or 2 adds none of the three keys.
        if (searchType == 0) {
            params.put("locationDirCode", searchWord);// 当前输入的搜索词
            params.put("query", "");
            params.put("explorationTime", "");
        } else if (searchType == 1) {
            params.put("locationDirCode", "");
            params.put("query", searchWord);
            params.put("explorationTime", "");
        } else if (searchType == 2) {
            params.put("locationDirCode", "");
            params.put("query", "");
            params.put("explorationTime", searchWord);
        }

        // Each ending callback stops both the refresh and load-more animations, so the layout
        // never stays spinning after a reply or failure.
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, params, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // A successful reply clears the retry flag, so a later token error may again retry
                // once.
                searchTokenRetried = false;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // The reply text is converted before any view changes, and the empty panel is
                // hidden first so only the empty-reply branch can show it.
                CaseListBean caseListBean = BeanConvertUtils.getInstance().convertBean(content, CaseListBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess(caseListBean)) {//根据code判断是否请求成功
                    // 隐藏空列表提示
                    llListEmpty.setVisibility(View.GONE);
                    // A reply counts as empty when data is null, its list is null, or the list has
                    // no entries.
                    if (caseListBean.getData() == null || caseListBean.getData().getList() == null || caseListBean.getData().getList().size() <= 0) {
                        // On the first page an empty reply clears the shown rows; on a later page
                        // the rows already shown are kept.
                        if (currentPage == 1) {// 隐藏列表、显示空列表提示
                            caseList.clear();
                            caseListAdapter.notifyDataSetChanged();
                            llListEmpty.setVisibility(View.VISIBLE);
                        } else {// 加载完毕，没有数据
                            ToastUtils.getInstance().toast("数据加载完毕");
                        }
                    } else {
                        caseList.clear();
                        caseListAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failure code only shows the server's msg as a toast, leaving the list and
                    // the empty panel as they were.
                    ToastUtils.getInstance().toast(caseListBean.getMsg());
                }
            }

            @Override
            public void onError(String failure) {
                super.onError(failure);
                // Errors only stop the animations; the list keeps its previous rows.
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
                // A token error re-runs the same search once with the same word and type.
                if (!searchTokenRetried) {
                    // The flag is set before the nested call, so a second token error on the retry
                    // does not start a third request; only onSuccess clears it.
                    searchTokenRetried = true;
                    search(searchWord, searchType);
                }
            }
        });
    }


    /**
     * Posts a JSON body built from the given filters with fixed page 1 and limit 10, then, on a
     * non-empty reply, fills caseList from the records in test.
     */
    private void getCaseList(String deptId, String eventTitle, String eventStatus, String RegulatoryType, String controlType) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("deptId", "");
            jsonObject.put("eventTitle", eventTitle);
            jsonObject.put("eventStatus", eventStatus);
            jsonObject.put("RegulatoryType", RegulatoryType);
            jsonObject.put("controlType", controlType);
            jsonObject.put("page", "1");
            jsonObject.put("limit", "10");

            // getActivity() supplies the Context both for the request and for the toasts shown in
            // the callbacks.
            getHttp.getInstance().Post("http://203.0.113.10:18088/emergency/public/hpage/getFinishedSceneFinal",jsonObject, getActivity(), new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    QUtils.out("出行服务" +response.body()); // 服务端返回的数据
                // TextUtils.isEmpty treats both a null and an empty body as empty, so either case
                // shows the empty-data toast and leaves the list unchanged.
                if (TextUtils.isEmpty(response.body())){
                    Toast.makeText(getActivity(), "数据为空", Toast.LENGTH_SHORT).show();
                }else {
                    // 解析的是模拟数据
                    TravelBean travelBean = new Gson().fromJson(test, TravelBean.class);
                    // Code 0 replaces caseList with the parsed records; test has code 0 and ten
                    // records, so ten rows appear. Any other code shows msg as a toast.
                    if (travelBean.getCode()==0){
                        caseList.clear();
                        caseList.addAll(travelBean.getData().getList().getRecords());
                        caseListAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(getActivity(),travelBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Errors are only logged with the body; the list is left unchanged.
                    QUtils.out("清障列表onError" + response.body()); // 服务端返回的数据
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } catch (JSONException e) {
            // JSONObject.put declares JSONException, so a failure while building the body is
            // rethrown unchecked and no request is sent.
            throw new RuntimeException(e);
        }
    }




}
