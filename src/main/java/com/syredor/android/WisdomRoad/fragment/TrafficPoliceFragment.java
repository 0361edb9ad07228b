/*
 * Shows a paged, single-column list of cooperating companies of type "交警" for the logged-in user,
 * with pull-to-refresh, load-more and a call button on each row. onActivityCreated wires the swipe
 * and retry listeners, creates the adapter over listBeen and triggers the first refresh. getData
 * requests one page; on success it replaces or extends listBeen, records the page index and item
 * total, and advances page. onLoadMore compares that index against the total before asking for
 * more. Tapping a row's phone icon stores that row in the static name and contact fields and
 * starts a call.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.HospitalBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficPoliceFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    public static final String ARG_POSITION = "position";
    /**
     * Name and contact of the last row whose call button was tapped; being static, they are shared
     * by all instances and outlive this fragment.
     */
    public static String name="";
    public static String contact="";
    private BaseQuickAdapter<HospitalBean.ListBean, BaseViewHolder> adapter;
    private int index=0;
    /**
     * Inflated once and reused on later onCreateView calls.
     */
    private View rootView;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Only the first request shows the loading view; later ones rely on the swipe indicators.
     */
    private boolean isFirst=true;
    /**
     * Backing list of the adapter; it is changed in place so notifyDataSetChanged picks up the new
     * rows.
     */
    private List<HospitalBean.ListBean> listBeen=new ArrayList<>();
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            onRefresh();
        }
    };
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
    /**
     * Next page to request, starting at 1; onRefresh resets it and each successful response
     * increments it.
     */
    protected int page=1;
    protected int pageSize=10;
    /**
     * Holds the server's item total rather than a page count; onLoadMore divides it by pageSize.
     */
    protected int pageCount;
    /**
     * Page index reported by the last successful response.
     */
    protected int pageIndex;
    private String type="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView==null){
            rootView=inflater.inflate(R.layout.fragment_traffic, null);
        }
        //缓存的rootView需要判断是否已经被加载过
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to the previous container and must be detached
        // first, since adding a view that already has a parent throws.
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        initAdapter();
        // The first refresh runs after the adapter exists, because the success path notifies it.
        onRefresh();
    }

    private void getData( final boolean  refresh ) {
        if(isFirst){
            mainMultiplestatusview.showLoading();
            isFirst=false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("type","交警");
        // The user id comes from the application's current user, so getUser_2 must return a user
        // here.
        params.put("userId",""+ MyApplication.getInstance().getUser_2().getUserId());
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryCoopCompany", params, new CallBack<HospitalBean>() {
            @Override
            public void onSuccess(HospitalBean hospitalBean) {
                // Both indicators are stopped, whichever gesture started the request.
                if (swipeToLoadLayout!=null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Old rows are cleared only once the new page has arrived, so the list stays
                // visible while the request runs.
                if(refresh){
                    listBeen.clear();
                }
                listBeen.addAll(hospitalBean.getList());
                pageIndex = hospitalBean.getPageIndex();
                pageCount = hospitalBean.getTotal();
                adapter.notifyDataSetChanged();
                // e.g. a refresh sets page to 1, its response moves it to 2, and the next
                // load-more requests page 2.
                page++;
                // The empty or content state follows the size of the page just received.
                if(hospitalBean.getList().size()==0){
                    mainMultiplestatusview.showEmpty();
                }else {
                    mainMultiplestatusview.showContent();
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // The error state is shown within the same null check as the swipe layout.
                if (swipeToLoadLayout!=null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                if (mainMultiplestatusview != null) {
                    mainMultiplestatusview.showError();
                }
                }
            }
        });
    }
//数据标题
    private void initAdapter() {
        adapter = new BaseQuickAdapter<HospitalBean.ListBean, BaseViewHolder>(R.layout.item_message2, listBeen) {

            @Override
            public void convert(BaseViewHolder helper, final HospitalBean.ListBean mListBean) {
                helper.setText(R.id.message_title, mListBean.getName());
                helper.setText(R.id.message_tv_tel, mListBean.getContact());
                // The listener is set on every bind, so a recycled row calls the item it now
                // shows.
                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the exact empty string is rejected; any other contact goes
                        // unchanged into the tel: URI.
                        if("".equals(mListBean.getContact())){
                            Toast.makeText(getActivity(),"联系方式有误",Toast.LENGTH_SHORT).show();
                        }else {
                            // The row is recorded before the call is started, so the fields are
                            // set even if the call activity fails to open.
                            name=mListBean.getName();
                            contact=mListBean.getContact();
                            // ACTION_CALL dials directly and needs the CALL_PHONE permission to be
                            // granted; without it the dialer is opened instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mListBean.getContact())));
                            } catch (SecurityException e) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mListBean.getContact())));
                            }
                        }

                    }
                });
            }
        };
        //数据显示列表
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }



    @Override
    public void onRefresh() {
        // Restarting at page 1 with refresh=true makes the response replace listBeen.
        page=1;
        getData(true);

    }
    @Override
    public void onLoadMore() {
        // Loads more while pageIndex is below total/pageSize as a float, e.g. total 25 and size 10
        // give 2.5, so index 2 continues and index 3 stops with the end toast.
        if(pageIndex<( (float)pageCount / pageSize) ){
        getData(false);
        }else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
