/*
 * Shows a paged list of events of one type for the current user, pulled from the server and
 * refreshed by pulling down or extended by scrolling to the end. Refresh and load-more both go
 * through initData, which fills the shared list that the adapter is bound to and advances page
 * after each successful response. The adapter must exist before the first request, so
 * onActivityCreated builds it before calling onRefresh. An optional eventId passed in at creation
 * marks the matching row with a new-message indicator until any row is opened.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import com.syredor.android.WisdomRoad.activity.OtherEventInfoActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherEventRightFragment extends Fragment implements OnRefreshListener,OnLoadMoreListener {
    private View rootView;
    private int index = 0;
    MultipleStatusView multiplestatus;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView swipeTarget;
    public static final String ARG_POSITION = "position";
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    private boolean isFirst = true;
    /**
     * True until the first request starts, so the full-page loading view appears only once; later
     * loads show only the swipe indicators.
     */
    private boolean isOneFirst = true;
    private List<EventListBean.ListBean> list = new ArrayList<>();
    /**
     * Id of the event to mark in the list; it is set from the arguments and cleared to an empty
     * string once any row is tapped.
     */
    private String eventId;
    //出错或空页面点击重试时刷新
    private final View.OnClickListener onRetryClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            };
    /**
     * Number of the next page to request; it is reset to 1 on refresh and increased after each
     * successful response.
     */
    private int page =1;
    private int pageSize= 10;
    /**
     * Both are copied from the last response and compared in onLoadMore to decide whether another
     * page exists.
     */
    private int  pageIndex,pageCount;

    /**
     * Passing values through the arguments Bundle keeps them available if the system recreates the
     * fragment; onCreate reads them back with the same keys.
     */
    public static OtherEventRightFragment newInstance(int position, String eventId) {
        OtherEventRightFragment f = new OtherEventRightFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("eventId",eventId);
        LogUtil.i("test","position"+position);
        f.setArguments(b);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
            eventId = getArguments().getString("eventId");
            LogUtil.i("test","index"+index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so list contents and scroll state
        // survive leaving and returning to this fragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_othereventleft, container, false);
        }
        // A reused rootView may still be attached to its old container, and returning a view that
        // already has a parent would make the framework throw when it adds it again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        multiplestatus = (MultipleStatusView) rootView.findViewById(R.id.multiplestatus);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeTarget = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        return rootView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatus.setOnRetryClickListener(onRetryClickListener);
        // The adapter has to exist before onRefresh, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        onRefresh();
    }

    private void initData(final boolean isRefresh) {
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.mInstance.getUser_2().getUserId());
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getQTSJ());
        map.put("type", "2");
        // Sends the current page number; onRefresh sets it to 1 just before calling here.
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(this, "http://203.0.113.1:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean eventListBean) {
                // The response can arrive after the view is gone, so the indicators are touched
                // only while the layout reference is still set.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A refresh replaces the list contents; a load-more appends to them.
                if (isRefresh) {
                    list.clear();
                }
                pageIndex = eventListBean.getPageIndex();
                pageCount = eventListBean.getTotal();
                list.addAll(eventListBean.getList());
                adapter.notifyDataSetChanged();
                // Moves to the next page only after a success, so a failed load-more retries the
                // same page. For example, a refresh sends page 1 and leaves page at 2 for the next
                // load-more.
                page++;
                // Both the empty view and the content view depend on the combined list, not only
                // on this response.
                if (list.size() == 0) {
                    multiplestatus.showEmpty();
                } else {
                    multiplestatus.showContent();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                super.onFailure(errCode, msg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // The error view is shown only while the swipe layout is still set, so a
                    // failure after the view is gone changes nothing on screen.
                    if(multiplestatus!=null) {
                        multiplestatus.showError();
                    }

                }
            }
        });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_emergencies, list) {
            @Override
            public void convert(BaseViewHolder holder, final EventListBean.ListBean listBean) {
                // With no eventId the indicator keeps the visibility it has in the layout;
                // otherwise only the row whose EVENT_ID matches shows it.
                if(eventId!=null){
                    if(eventId.equals(""+listBean.getEVENT_ID())){
                        holder.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    }else {
                        holder.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }
                // Only statuses 1 and 4 get their own text color and icon.
                if("1".equals(listBean.getWARNING_STATUS())){
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_handle));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon2);
                }else if("4".equals(listBean.getWARNING_STATUS())){
                    ((TextView)holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_relieve));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon4);
                }
                holder.setText(R.id.tv_time, listBean.getADD_TIME());
                holder.setText(R.id.tv_type, listBean.getEVENT_STYLE());
                holder.setText(R.id.tv_title, listBean.getDETAIL_ADDRESS());
                // The status code is turned into a string first, because getState switches on
                // string values.
                holder.setText(R.id.tv_status, getState("" + listBean.getWARNING_STATUS()));
                // An empty pile number or block length clears the field, so no label appears with
                // nothing after it.
                if ("".equals(listBean.getSTART_PILE_NO())) {
                    holder.setText(R.id.tv_zhaunghao, "");
                } else {
                    holder.setText(R.id.tv_zhaunghao, "桩号:" + listBean.getSTART_PILE_NO());
                }
                if ("".equals(listBean.getBLOCK_LENGTH())) {
                    holder.setText(R.id.tv_yache, "");
                } else {
                    holder.setText(R.id.tv_yache, "压车:" + listBean.getBLOCK_LENGTH() + "km");
                }
                holder.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing eventId means no row matches it any more, so the marker is
                        // hidden on every row bound after this tap.
                        eventId="";
                        Intent intent = new Intent(getActivity(), OtherEventInfoActivity.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("event_list", listBean);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                });
            }

        };
        // A staggered grid with one span works as a plain vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    /**
     * Maps status codes 0 to 4 to their display labels; any other value, including an empty one,
     * gives an empty string.
     */
    private String getState(String state) {
        String result = "";
        switch (state) {
            case "0":
                result = "未确认";
                break;
            case "1":
                result = "处理中";
                break;
            case "2":
                result = "已完成";
                break;
            case "3":
                result = "已关闭";
                break;
            case "4":
                result = "申请解除";
                break;
        }
        return result;
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 together with isRefresh true makes the next response replace the
        // list from the start.
        page=1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // The float division lets a last page that is only partly full still be loaded. With a
        // total of 25 and pageSize 10 the limit is 2.5, so pageIndex 2 requests another page and
        // pageIndex 3 stops with a toast.
        if (pageIndex < 1.0f * pageCount / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
