/*
 * Lists cases from the CASE_LIST endpoint, always filtered by status 7 and the user's org id,
 * fetched in pages of ten with pull to refresh and load more. Tapping a case opens
 * CaseAcceptanceActivity for it. A popup sets searchType to one of three filter fields, where 0 is
 * locationDirCode, 1 is query and 2 is explorationTime. search() then fetches page 1 and stores
 * the text in query and the field in querySearchType, so later pages fetched by getCaseList send
 * the same filter. caseList backs the adapter and is changed in place, currentPage is shared by
 * both request paths, and a pull to refresh empties query, which drops the filter.
 */
package com.tortetix.lp.module.lpcase.activity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.tortetix.lp.core.util.KeyBoardUtils;
import com.tortetix.lp.core.util.TextUtil;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.core.util.startAty.StartAtyUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.roadpay.adapter.CaseListAdapter;
import com.tortetix.lp.module.roadpay.bean.CaseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private CaseListAdapter caseListAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place and then
     * followed by notifyDataSetChanged, and it is never replaced.
     */
    private List<CaseListBean.DataDTO.ListDTO> caseList = new ArrayList<>();
    private LinearLayout llListEmpty;
    /**
     * An empty value means no search filter is applied.
     */
    private String query = "";
    /**
     * Page numbers start at 1. Load more raises this value before its request, and the getCaseList
     * error callbacks lower it again so that a failed page is asked for next time.
     */
    private int currentPage = 1;
    /**
     * This value is also used to decide whether more pages remain: load more stays on only while
     * currentPage times pageSize is below the server's totalCount.
     */
    private int pageSize = 10;
    private SmartRefreshLayout smartRefresh;
    private LinearLayout llScreen;
    /**
     * The popup sets this value, but it only takes effect when the next search copies it into
     * querySearchType.
     */
    private int searchType=0;
    /**
     * searchType in effect when query was set by search, so later pages keep the same filter.
     */
    private int querySearchType=0;
    //令牌错误后是否已重发过一次
    private boolean caseListTokenRetried = false;
    /**
     * Search has its own retry flag, separate from the case list flag, so a retry on one path does
     * not stop the other path from retrying. Each flag is cleared by a successful response on its
     * own path.
     */
    private boolean searchTokenRetried = false;
    private EditText edInput;
    @Override
    public int initLayout() {
        return R.layout.activity_fill;
    }

    @Override
    public void initView() {
        llListEmpty = findViewById(R.id.ll_list_empty);
        recyclerView = findViewById(R.id.recycler);
        smartRefresh = findViewById(R.id.smartRefresh);
        llScreen = findViewById(R.id.ll_screen);
        edInput=findViewById(R.id.ed_input);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        llScreen.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        caseListAdapter = new CaseListAdapter(R.layout.adapter_case_list, caseList);
        recyclerView.setAdapter(caseListAdapter);
        caseListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A case with status 1 is sent as status 2, so it opens on tab index 2 (loss
                // assessment) through CaseAcceptanceActivity.setCurrentTab. Other statuses are
                // passed unchanged, so 12 opens index 1. The org id is sent as a string because
                // CaseAcceptanceActivity reads caseOrgId with a string default.
                Map<String,Object> map=new HashMap<>();
                map.put("caseId",caseList.get(position).getId());
                int status;
                if(caseList.get(position).getStatus()==1){
                    status=2;
                }else {
                    status=caseList.get(position).getStatus();
                }
                map.put("caseType",caseList.get(position).getLpType());
                map.put("caseStatus", status);
                map.put("isCreate", false);
                map.put("caseOrgId",String.valueOf(caseList.get(position).getOrgId()));
                StartAtyUtils.getInstance().startAty(CaseAcceptanceActivity.class,map,mContext);


            }
        });

        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If the request fails through onError or onErrorNet, getCaseList lowers
                // currentPage back to its earlier value.
                currentPage++;
                getCaseList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears query, so the filter is dropped. querySearchType keeps its old
                // value, but getCaseList ignores it while query is empty.
                currentPage = 1;
                query="";
                getCaseList();
            }
        });

        getCaseList();
    }

    /**
     * The filter key is chosen by querySearchType only when query is not empty. Search type 1, or
     * an empty query, goes to the last branch, which sends query (possibly empty) and leaves out
     * the other two keys. For example, query "10.10" with querySearchType 0 sends
     * locationDirCode=10.10 with empty query and explorationTime.
     */
    public void getCaseList() {
        KeyBoardUtils.hideSoftKeyBoard(this);
        Map<String, Object> map = new HashMap<>();
        map.put("status", 7);
        if (!TextUtil.isEmpty(query) && querySearchType == 0) {
            map.put("locationDirCode", query);
            map.put("query", "");
            map.put("explorationTime", "");
        } else if (!TextUtil.isEmpty(query) && querySearchType == 2) {
            map.put("locationDirCode", "");
            map.put("query", "");
            map.put("explorationTime", query);
        } else {
            map.put("query", query);
        }
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", currentPage);
        map.put("size", pageSize);
        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                caseListTokenRetried = false;

                CaseListBean caseListBean = BeanConvertUtils.getInstance().convertBean(msg, CaseListBean.class, BeanCode.CREATE_EVENT);
                // The refresh and load-more indicators stop before the result is checked, so they
                // also stop when the server reports failure. Example: on page 2 with size 10 and
                // totalCount 25, 20 is below 25 and load more stays on; on page 3, 30 is not below
                // 25 and load more turns off. If data is null, load more also turns off.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                if (caseListBean.getData() != null && currentPage * pageSize < caseListBean.getData().getTotalCount()) {
                    smartRefresh.setEnableLoadMore(true); //可以上拉加载
                } else {
                    smartRefresh.setEnableLoadMore(false);
                }

                if (CallBackCheckBean.isSuccess(caseListBean)) {
                    llListEmpty.setVisibility(View.GONE);
                    if (caseListBean.getData() != null && caseListBean.getData().getList() != null && caseListBean.getData().getList().size() > 0) {

                        // Page 1 replaces the list, and each later page is appended to it.
                        if (currentPage == 1) {
                            caseList.clear();
                        }
                        caseList.addAll(caseListBean.getData().getList());
                        caseListAdapter.notifyDataSetChanged();

                    } else {
                        //第一页无数据时显示空布局
                        if (currentPage == 1) {
                            caseList.clear();
                            caseListAdapter.notifyDataSetChanged();
                            llListEmpty.setVisibility(View.VISIBLE);
                        } else {//后续页无数据,已加载完毕
                            ToastUtils.getInstance().toast("数据加载完毕");
                        }

                    }
                } else {
                    ToastUtils.getInstance().toast(caseListBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // Rolling the page back means the next load more requests the same page again,
                // while page 1 stays at 1.
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onErrorNet() {
                super.onErrorNet();
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                if (currentPage > 1) currentPage--;
            }

            @Override
            public void onErrorToken() {
                super.onErrorToken();
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                // After a token error the same request is retried once with the same page; a
                // further token error before the next successful response is not retried.
                if (!caseListTokenRetried) {
                    caseListTokenRetried = true;
                    getCaseList();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finishAty();
        } else if (view.getId() == R.id.tv_search) {
            search();
        }else if (view.getId() == R.id.ll_screen) {
            showPopupWindow(llScreen);
        }
    }

    /**
     * Blank or whitespace-only input shows a toast and sends nothing, leaving the list, query and
     * currentPage as they were. Any search that is sent always requests page 1.
     */
    public void search(){
        if(TextUtil.isEmpty(edInput.getText().toString().trim())){
            ToastUtils.getInstance().displayToastShort("请输入搜索项");
            return;
        }
        currentPage=1;
        // query keeps the search text and querySearchType its field, so a later load more through
        // getCaseList sends it with the same filter.
        query=edInput.getText().toString().trim();
        querySearchType=searchType;
        // This builds the same kind of request as getCaseList but reads searchType directly, and
        // for type 1 it sends all three keys.
        Map<String, Object> map = new HashMap<>();
        map.put("status", 7);
        map.put("orgId", UserInfoManager.getOrgId(mContext));
        map.put("current", currentPage);
        map.put("size", pageSize);
        if(searchType==0){
            map.put("locationDirCode", query);
            map.put("query", "");
            map.put("explorationTime", "");
        }else if(searchType==1){
            map.put("locationDirCode", "");
            map.put("query", query);
            map.put("explorationTime","");
        }else if(searchType==2){
            map.put("locationDirCode", "");
            map.put("query", "");
            map.put("explorationTime", query);
        }

        OkGoUtils.getInstance().Get(ApiManager.CASE_LIST, null, map, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                searchTokenRetried = false;
                // Unlike the getCaseList callback, this callback does not change the load-more
                // switch, so it stays as the previous response left it.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                CaseListBean caseListBean = BeanConvertUtils.getInstance().convertBean(msg, CaseListBean.class, BeanCode.CREATE_EVENT);
                if (CallBackCheckBean.isSuccess( caseListBean)) {
                    llListEmpty.setVisibility(View.GONE);
                    if ( caseListBean.getData() != null && caseListBean.getData().getList() != null && caseListBean.getData().getList().size() > 0) {

                        // A successful search always replaces the list instead of appending to it,
                        // since search always requests page 1.
                        caseList.clear();
                        caseList.addAll( caseListBean.getData().getList());
                        caseListAdapter.notifyDataSetChanged();

                    } else {
                        //第一页无数据时显示空布局
                        if (currentPage == 1) {
                            caseList.clear();
                            caseListAdapter.notifyDataSetChanged();
                            llListEmpty.setVisibility(View.VISIBLE);
                        } else {//后续页无数据,已加载完毕
                            ToastUtils.getInstance().toast("数据加载完毕");
                        }

                    }
                } else {
                    ToastUtils.getInstance().toast( caseListBean.getMsg());
                }
            }

            // The error callbacks here leave currentPage alone, because search has already set it
            // to 1.
            @Override
            public void onError(String msg) {
                super.onError(msg);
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
                // On a token error the search is rerun once, which reads the text box again rather
                // than reusing the earlier query; a further token error before the next successful
                // response is not retried.
                if (!searchTokenRetried) {
                    searchTokenRetried = true;
                    search();
                }
            }
        });
    }

    /**
     * Each call builds a new popup anchored below the given view. Each option only sets searchType
     * and the input hint, then dismisses the popup; no request is sent until the search button is
     * pressed.
     */
    private void showPopupWindow(View view) {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.part_shadow_popup, null);
        TextView tvMileage = contentView.findViewById(R.id.tv_mileage);
        TextView tvRoadName = contentView.findViewById(R.id.tv_road_name);
        TextView tvTime = contentView.findViewById(R.id.tv_time);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow mPopupWindow = new PopupWindow(contentView);
        tvMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType=0;
                edInput.setHint("请输入桩号：如10.10");
                mPopupWindow.dismiss();
            }
        });
        tvRoadName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchType=1;
                edInput.setHint("请输入道路名称");
                mPopupWindow.dismiss();
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchType=2;
                edInput.setHint("请输入时间：如 2022-11-11");
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        // The popup is only shown as a drop-down on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            mPopupWindow.showAsDropDown(view);
        }
        mPopupWindow.update();

    }
}
