/*
 * Shows a paged, pull-to-refresh list of cooperating companies fetched from a server by a fixed
 * type value, each row with a name, a contact number and a call button. onActivityCreated wires
 * the swipe layout and the retry button, builds the adapter, then calls onRefresh. Refresh and
 * load-more both go through getData, whose callback replaces or appends rows in listBeen (the same
 * list the adapter renders) and advances page. Load-more compares the last returned pageIndex with
 * total divided by pageSize to decide whether another request is worth sending.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class HospitalFragment extends Fragment implements OnRefreshListener,OnLoadMoreListener {

    public static final String ARG_POSITION = "position";
    /**
     * Inflated once and reused, so the view and its list survive the host detaching and recreating
     * the fragment's view.
     */
    private View rootView;

    private int index = 0;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Only the first request switches the status view to its loading state; later requests rely on
     * the swipe layout's own indicator.
     */
    private boolean isFirst = true;

    private BaseQuickAdapter<HospitalBean.ListBean,BaseViewHolder> adapter;

    /**
     * Shared with the adapter, so rows added here appear once notifyDataSetChanged is called.
     */
    private List<HospitalBean.ListBean> listBeen = new ArrayList<>();

    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    /**
     * Next page number to request; onRefresh resets it to 1 and each successful response
     * increments it.
     */
    protected int page = 1;
    /**
     * Filled from the last response with the total item count and the page index the server
     * reports; onLoadMore compares the two.
     */
    protected int pageCount;
    protected int pageSize = 10;
    protected int pageIndex;

    private String type = "";

    /**
     * Set to the row last tapped for calling; being static, they outlive this instance.
     */
    public static String name = "";
    public static String contact = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The cached view may still be attached to the previous container, and a view that already
        // has a parent cannot be added again, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hospital, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);

        // initAdapter must run before onRefresh because the response callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        onRefresh();
    }

    private void getData(boolean isRefresh) {

        if (isFirst) {


            mainMultiplestatusview.showLoading();
            isFirst = false;
        }


        // The request is paged by the page field, so callers set page before calling; userId is
        // turned into a string by concatenation.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("type", "医院");
        map.put("userId",MyApplication.getInstance().getUser_2().getUserId()+"");

        HttpClient.get(this, "http://203.0.113.10:8881/app/client/queryCoopCompany", map, new CallBack<HospitalBean>() {

            @Override
            public void onSuccess(HospitalBean openCameraBean) {
                if(swipeToLoadLayout != null ){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // A refresh replaces the rows, while a load-more appends to them.
                if (isRefresh) {
                    listBeen.clear();
                }

                listBeen.addAll(openCameraBean.getList());

                pageIndex = openCameraBean.getPageIndex();
                pageCount = openCameraBean.getTotal();

                adapter.notifyDataSetChanged();


                // Example: a refresh requests page 1 and leaves page at 2, so the next load-more
                // asks for page 2.
                page++;

                // Empty versus content is judged on the page just returned, not on the accumulated
                // list.
                if (openCameraBean.getList().size() == 0) {

                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);

                if(swipeToLoadLayout != null ) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if(mainMultiplestatusview!=null){
                        mainMultiplestatusview.showError();

                    }
                }

            }


        });

    }


    private void initAdapter() {

        adapter = new BaseQuickAdapter<HospitalBean.ListBean, BaseViewHolder>(R.layout.item_message2, listBeen) {

            @Override
            public void convert(BaseViewHolder helper, HospitalBean.ListBean item) {

                helper.setText(R.id.message_title, item.getName());
                helper.setText(R.id.message_tv_tel, item.getContact());

                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A non-empty number is required. With one, ACTION_CALL places the call
                        // directly, which needs the CALL_PHONE permission.
                        if(!"".equals(item.getContact())) {

                            name = item.getName();
                            contact = item.getContact();

                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getContact()));
                            try {
                                startActivity(intent);
                            } catch (SecurityException e) {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getContact())));
                            }
                        }else{
                            Toast.makeText(getActivity(),"联系方式有误",Toast.LENGTH_SHORT).show();

                        }

                    }
                });

            }

        };

        // A single span makes the staggered grid one vertical column.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // state is deliberately not saved
    }


    @Override
    public void onRefresh() {

        page = 1;
        getData(true);
    }

    @Override
    public void onLoadMore() {

        // Float division keeps a partial last page reachable. With a total of 25 and a pageSize of
        // 10 the bound is 2.5, so after pageIndex 2 a third page is fetched and after pageIndex 3
        // loading stops; integer division would give 2 and skip the last five rows.
        if (pageIndex < ( pageCount / (float) pageSize)) {

            getData(false);

        } else {
            // No further page: the load-more spinner is stopped and the end-of-list toast is
            // shown.
            if(swipeToLoadLayout != null ) {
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
