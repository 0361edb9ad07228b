/*
 * Shows a paged list of events fetched for the current user, with pull-to-refresh and load-more.
 * onActivityCreated registers the listeners, builds the adapter over the shared list and triggers
 * the first refresh. Each request sends the page counter; on success it clears the list when
 * refreshing or appends otherwise, then advances the counter. onLoadMore compares the server's
 * page index with total divided by page size to decide whether another page exists. Rows highlight
 * the event whose id came in the arguments, and tapping a row clears that id and opens
 * DisposalSchedulingActivity for the event.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherLeftFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * The fragment argument representing the section number for a fragment.
     */
    public static final String ARG_POSITION = "position";

    /**
     * Read from the arguments in onCreate; in this class it is otherwise only logged.
     */
    private int index = 0;

    private boolean isFirst = true;
    /**
     * Makes the loading view appear only for the first request; later refreshes rely on the swipe
     * indicators.
     */
    private boolean isOneFirst = true;
    private View rootView;

    /**
     * The adapter is built over this same list, so the callbacks change it in place and then call
     * notifyDataSetChanged rather than handing over a new list.
     */
    private List<EventListBean.ListBean> list = new ArrayList<>();
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;

    /**
     * Next page to request, starting at 1; onRefresh resets it and each successful response
     * increments it.
     */
    private int page = 1;
    /**
     * Page index and total item count reported by the last successful response, used only by
     * onLoadMore.
     */
    private int pageIndex;
    private int pageCount;
    private int pageSize = 10;

    MultipleStatusView multiplestatus;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView swipeTarget;

    /**
     * Id of the event to highlight; a tap on any row sets it to "", after which no row is
     * highlighted on rebinding.
     */
    private String eventId;

    /**
     * 	数据加载失败，点击重试的点击事件
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retrying always restarts from page 1 and replaces the list.
            onRefresh();
        }
    };

    /**
     * Packs position and event id into the arguments so onCreate can restore them after the
     * fragment is recreated.
     */
    public static WeatherLeftFragment newInstance(int sectionNumber,String eventId) {
        WeatherLeftFragment fragment = new WeatherLeftFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, sectionNumber);
        args.putString("eventId",eventId);
        LogUtil.i("test", "position"+ sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
            eventId = getArguments().getString("eventId");
            LogUtil.i("test", "index"+ index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (null == rootView) {
            //解决点击另一个item时fragment重新创建的问题
            rootView = inflater.inflate(R.layout.fragment_othereventleft, container, false);
        }
        //解决在Viewpage+Fragment模式下点击其余item时报The specified child already has a parent. You must call removeView() on the child's parent first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null){
            parent.removeView(rootView);
        }

        // Views are looked up on every call, but because rootView is reused they resolve to the
        // same view objects each time.
        multiplestatus = (MultipleStatusView) rootView.findViewById(R.id.multiplestatus);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeTarget = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        // 上拉加载更多
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // 注册错误的时候的重试事件
        multiplestatus.setOnRetryClickListener(onRetryClickListener);

        // The adapter must exist before onRefresh, because the success callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();

        onRefresh();
    }

    private void initData(final boolean isRefresh) {
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }
        Map<String, String> map = new HashMap<>();
        // The user, dictionary and subjection values all come from the application instance on
        // each request, so they reflect the current login.
        map.put("userId", "" + MyApplication.mInstance.getUser_2().getUserId());
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTQYC());
        // The local page counter is sent as pageIndex; pageSize stays 10.
        map.put("pageIndex", String.valueOf(page));
        map.put("type", "1");
        map.put("pageSize", String.valueOf(pageSize));
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(this, "http://203.0.113.10:8881/roadApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean instance) {
                // Both indicators are stopped whichever gesture started the request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // Clearing happens only after the response arrives, so the old rows stay visible
                // while a refresh is in flight.
                if (isRefresh) {
                    //isRefresh 区别刷新和加载更多
                    list.clear();

                }
                pageIndex = instance.getPageIndex();
                pageCount = instance.getTotal();

                list.addAll(instance.getList());
                adapter.notifyDataSetChanged();
                // The counter advances only on success, so a failed load-more asks for the same
                // page next time.
                page++;
                // Empty or content is decided by the whole list, so an empty extra page added to
                // existing rows still shows content.
                if (list.size() == 0) {
                    multiplestatus.showEmpty();
                } else {
                    multiplestatus.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // The error view replaces the list even when only a load-more failed, and it is
                // shown only while swipeToLoadLayout is still set.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (multiplestatus!=null){
                        multiplestatus.showError();
                    }

                }
            }
        });
    }

    private void initAdapter() {

        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_abnormal_weather, list) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {

                // When no event id was passed, the marker's visibility is left as the layout
                // defines it.
                if (null != eventId) {
                    if (eventId.equals(item.getEVENT_ID() + "")) {
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }

                helper.setText(R.id.tv_time, item.getADD_TIME());

                // Only an exact empty string hides the weather text; any other value, null
                // included, takes the visible branch.
                if ("".equals(item.getWEATHER())) {
                    helper.getView(R.id.tv_weather).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_weather).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_weather, item.getWEATHER());
                }

                if ("".equals(item.getDETAIL_ADDRESS())) {
                    helper.getView(R.id.tv_road).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_road).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_road, "影响路段: " + item.getDETAIL_ADDRESS());
                }

                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highlight id is cleared before navigating, so rows bound afterwards
                        // no longer show the marker.
                        eventId = "";
                        Intent intent = new Intent(getActivity(), DisposalSchedulingActivity.class);
                        intent.putExtra("eventId", item.getEVENT_ID() + "");
                        intent.putExtra("eventType", item.getEVENT_TYPE() + "");
                        // The activity starts only when Tools.isNull reports the id text as
                        // non-empty; otherwise a toast is shown instead.
                        if (!Tools.isNull(String.valueOf(item.getEVENT_ID()))) {
                            startActivity(intent);
                        } else {
                            MyToast.INSTANCE.showToast("数据错误，id为空");
                        }

                    }
                });
            }
        };

        // A staggered grid with one vertical span lays the rows out as a single column.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);

        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData(true);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // For example, with a total of 25 and page size 10 the limit is 2.5: page index 2 loads
        // another page, while page index 3 stops and shows the toast.
        if (pageIndex < (float) pageCount / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                MyToast.INSTANCE.showToast("我是有底线的...");
            }
        }
    }


}
