/*
 * Shows a paged list of events of the other-event type in a pull-to-refresh layout, optionally
 * marking one event passed in as eventId as new. onActivityCreated sets the listeners, builds the
 * adapter over list and calls onRefresh, which resets page to 1. initData sends the user id,
 * paging values, the dictionary's other-event code and the user's subjection group, company and
 * center; a successful reply clears or extends list, notifies the adapter and advances page. Each
 * row shows status text, color and icon, pile number and block length, and tapping it opens the
 * disposal screen for that event.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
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

/**
 * 其他事件 左边的碎片
 */
public class OtherEventLeftFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    MultipleStatusView multiplestatus;
    RecyclerView swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    private int index = 0;
    private boolean isFirst = true;
    private boolean isOneFirst = true;

    private View rootView;
    private List<EventListBean.ListBean> list = new ArrayList<>();
    /**
     * Id of the event to mark as new, taken from the arguments; when null the badge visibility is
     * never touched.
     */
    private String eventId;

    public static final String ARG_POSITION = "position";


    /**
     * Stores the position and eventId in the arguments, which onCreate reads back into index and
     * eventId.
     */
    public static OtherEventLeftFragment newInstance(int position, String eventId) {
        OtherEventLeftFragment fragment = new OtherEventLeftFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString("eventId", eventId);
        LogUtil.i("test", "position" + position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
            eventId = getArguments().getString("eventId");
            LogUtil.i("test", "index" + index);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_othereventleft, container, false);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Without view binding, these fields are looked up on every onCreateView so they point at
        // the children of the cached rootView.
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
        initAdapter();
        onRefresh();
    }

    private void initData(final boolean isRefresh) {


        // Cleared after the first request, so the full-screen loading view appears only once;
        // later loads rely on the swipe indicator.
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mInstance.getUser_2().getUserId() + "");

        //当前是其他事件类型
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getQTSJ());
        map.put("type", "1");
        // page is the page to request next: 1 after onRefresh, then incremented after every
        // successful reply.
        map.put("pageIndex", page + "");
        map.put("pageSize", pageSize + "");
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            public void onSuccess(EventListBean result) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A refresh drops the old rows before adding page 1; a load-more keeps them and
                // appends.
                if (isRefresh) {
                    list.clear();
                }
                // The reply's page number and total item count are kept for onLoadMore's
                // end-of-list check.
                pageIndex = result.getPageIndex();
                pageCount = result.getTotal();
                list.addAll(result.getList());
                adapter.notifyDataSetChanged();
                page++;
                // Checked after merging, so only an empty list overall shows the empty view.
                if (list.size() == 0) {
                    multiplestatus.showEmpty();
                } else {
                    multiplestatus.showContent();
                }
            }

            public void onFailure(int ErrorCode, String errorMsg) {
                super.onFailure(ErrorCode, errorMsg);
                // The indicators are stopped and the error view shown only while swipeToLoadLayout
                // is set; retry restarts from page 1.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (multiplestatus != null) {
                        multiplestatus.showError();
                    }
                }
            }
        });
    }

    /**
     * 重试按钮监听
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_emergencies, list) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {
                // The row whose EVENT_ID, as a string, equals eventId gets the visible badge;
                // others get INVISIBLE, so the badge keeps its space in the layout.
                if (eventId != null) {
                    if (eventId.equals(item.getEVENT_ID() + "")) {//新的消息
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }
                // Only statuses "1" and "4" choose a text color and icon; any other status sets
                // neither.
                if ("1".equals(item.getWARNING_STATUS())) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_handle));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon2);
                } else if ("4".equals(item.getWARNING_STATUS())) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_relieve));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon4);
                }
                helper.setText(R.id.tv_time, item.getADD_TIME());
                helper.setText(R.id.tv_type, item.getEVENT_STYLE());
                helper.setText(R.id.tv_title, item.getDETAIL_ADDRESS());
                // Appending "" turns a null status into "null", which getState maps to an empty
                // label, the same as any code it does not list.
                helper.setText(R.id.tv_status, getState(item.getWARNING_STATUS() + ""));

                // An empty pile number or block length clears the text rather than showing the
                // prefix with nothing after it.
                if ("".equals(item.getSTART_PILE_NO())) {
                    helper.setText(R.id.tv_zhaunghao, "");
                } else {
                    helper.setText(R.id.tv_zhaunghao, "桩号:" + item.getSTART_PILE_NO());
                }
                if ("".equals(item.getBLOCK_LENGTH())) {
                    helper.setText(R.id.tv_yache, "");
                } else {
                    helper.setText(R.id.tv_yache, "压车:" + item.getBLOCK_LENGTH() + "km");
                }

                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing eventId on tap hides the badge on rows bound afterwards, unless
                        // a row's id string is itself empty.
                        eventId = "";
                        Intent intent = new Intent(getActivity(), DisposalSchedulingActivity.class);
                        intent.putExtra("eventId", item.getEVENT_ID() + "");
                        intent.putExtra("eventType", item.getEVENT_TYPE() + "");
                        // The screen starts only when Tools.isNull returns false for the id
                        // string; otherwise a toast reports the empty id.
                        if (!Tools.isNull(String.valueOf(item.getEVENT_ID()))) {
                            startActivity(intent);
                        } else {
                            MyToast.INSTANCE.showToast("数据错误，id为空");
                        }
                    }
                });

            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, OrientationHelper.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);//设置动画
    }

    /**
     * Switches on the status string; a code outside "0" to "4" leaves state as "" and returns it.
     */
    private String getState(String status) {
        String state = "";
        //事件状态，0未确认，1处理中，2已完成，3已关闭，4申请解除
        switch (status) {
            case "0":
                state = "未确认";
                break;
            case "1":
                state = "处理中";
                break;
            case "2":
                state = "已完成";
                break;
            case "3":
                state = "已关闭";
                break;
            case "4":
                state = "申请解除";
                break;
        }
        return state;
    }

    /**
     * pageSize fixes 10 items per request; pageIndex and pageCount stay 0 until the first
     * successful reply.
     */
    private int page = 1, pageIndex, pageCount, pageSize = 10;

    //刷新
    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the next request fetch the first page, and initData(true)
        // clears the list once it succeeds.
        page = 1;
        initData(true);
    }

    //加载更多的数据
    @Override
    public void onLoadMore() {
        // Float division keeps the fraction: with 30 items the limit is 3.0, so pageIndex 2 allows
        // another page and pageIndex 3 does not. Otherwise the indicator is stopped and an
        // end-of-list toast shown instead of a request.
        if (pageIndex < (float) pageCount / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
