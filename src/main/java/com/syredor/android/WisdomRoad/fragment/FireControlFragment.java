/*
 * Shows a paged list of cooperating companies fetched over HTTP for the signed-in user, with
 * pull-to-refresh, load-more and a call button on each row. The view is inflated once and reused.
 * onActivityCreated wires the swipe layout and retry listeners, builds the adapter and starts the
 * first refresh. Refresh and load-more both go through getData, which fills the shared listBeen
 * that backs the adapter and advances page after each successful response. onLoadMore compares the
 * server's pageIndex and total with pageSize to decide whether another page exists.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class FireControlFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener{

    public static final String ARG_POSITION = "position";
    private View rootView;
    private int index = 0;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private BaseQuickAdapter<HospitalBean.ListBean, BaseViewHolder> adapter;
    private boolean isFirst = true;
    private List<HospitalBean.ListBean> listBeen = new ArrayList<>();
    /**
     * Retry from the error view restarts from the first page rather than repeating the failed
     * page.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    /**
     * Static, so the last tapped entry's name and contact are shared across all instances and
     * readable without a reference to the fragment.
     */
    public static String name="";
    public static String contact="";
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is cached across view re-creations. A view can have only one parent, so it
        // is detached from any previous container before being returned; otherwise adding it again
        // would throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fire, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // just like ListView, here is setOnRefreshListener, not setRefreshListener
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        initAdapter();
        onRefresh();
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
    private void getData(final boolean isRefresh) {
        // Only the very first request shows the full-screen loading state; later loads rely on the
        // swipe layout's own indicators.
        if (isFirst) {
            mainMultiplestatusview.showLoading();
            isFirst = false;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "消防");
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());

        HttpClient.get(FireControlFragment.this, "http://203.0.113.10:8881/qljtApp/client/queryCoopCompany", map, new CallBack<HospitalBean>() {
            @Override
            public void onSuccess(HospitalBean data) {
                // The same callback serves both refresh and load-more, so both indicators are
                // stopped whichever one started the request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A refresh replaces the rows, while load-more appends to them; clearing happens
                // only after the response arrives, so old rows stay visible during the request.
                if (isRefresh) {
                    listBeen.clear();
                }

                listBeen.addAll(data.getList());

                pageIndex=data.getPageIndex();
                pageCount=data.getTotal();
                adapter.notifyDataSetChanged();
                // page advances only on success, so a failed load-more requests the same page
                // again next time.
                page++;

                // The status view is chosen from this response's rows alone, not from the
                // accumulated listBeen.
                if (data.getList().size() == 0) {
                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // The error view is shown only when the swipe layout is still bound.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (mainMultiplestatusview != null) {
                        mainMultiplestatusview.showError();
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter holds listBeen itself, so getData mutates that list and then calls
        // notifyDataSetChanged instead of handing over a new list.
        adapter = new BaseQuickAdapter<HospitalBean.ListBean, BaseViewHolder>(R.layout.item_message2,listBeen) {
            @Override
            public void convert(BaseViewHolder holder, final HospitalBean.ListBean listBean) {
                holder.setText(R.id.message_title,listBean.getName());
                holder.setText(R.id.message_tv_tel,listBean.getContact());
                holder.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An exactly empty contact shows a toast instead of dialling.
                        if("".equals(listBean.getContact())){
                            Toast.makeText(getActivity(),"联系方式有误",Toast.LENGTH_SHORT).show();
                        }else{
                            name = listBean.getName();
                            contact = listBean.getContact();
                            // ACTION_CALL needs the CALL_PHONE permission and throws
                            // SecurityException without it. In that case ACTION_DIAL opens the
                            // dialer with the number filled in, which needs no permission.
                            try {
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + listBean.getContact())));
                            } catch (SecurityException e) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getContact())));
                            }
                        }
                    }
                });
            }
        };

        // A staggered grid with a single span lays the rows out as a plain vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    /**
     * pageIndex and pageCount are copied from the latest response; page is the next page number
     * this fragment will request.
     */
    protected int pageIndex;
    protected int pageCount;
    protected int page = 1;
    protected int pageSize = 10;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @Override
    public void onRefresh() {
        page = 1;
        getData(true);
    }
    @Override
    public void onLoadMore() {
        // pageCount is treated as a total row count and divided as a float so partial pages count.
        // With a total of 25 and a pageSize of 10 the limit is 2.5: a pageIndex of 2 loads more,
        // while 3 stops with a toast.
        if ((pageIndex) < (float)pageCount/pageSize) {
            getData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(),"我是有底线的...",Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private String type="";
}
