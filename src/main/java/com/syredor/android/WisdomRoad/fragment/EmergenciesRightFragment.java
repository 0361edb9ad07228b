/*
 * Shows one page-by-page list of events for the current user in a fragment. The list is filtered
 * by the position and eventId arguments. onActivityCreated wires pull-to-refresh, load-more and
 * the retry button, builds the adapter over the shared `totals` list, and then starts the first
 * refresh. Refresh and load-more both go through initData. Its callback fills `totals`, advances
 * `page`, and switches the status view between loading, empty, content and error. A row whose id
 * equals eventId gets a marker, and rows in status 2, 3 or 4 open a detail screen when tapped.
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
import com.syredor.android.WisdomRoad.activity.OtherEventInfoActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmergenciesRightFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key for the position. onCreate reads it into `index`, which is sent to the server
     * as the "type" parameter.
     */
    public static final String ARG_POSITION = "position";
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    private boolean isFirst = true;
    /**
     * Ensures the full-page loading view is shown only for the very first request; later requests
     * rely on the swipe layout's own indicators.
     */
    private boolean isOneFirst = true;
    private int index;
    /**
     * Taken from the arguments. While it is null, convert leaves the new-message marker at
     * whatever the item layout defines.
     */
    private String eventId;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    private View rootView;
    /**
     * Retry from the error view performs a full refresh starting again at page 1.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multiplestatus;
    /**
     * `total` and `pageIndex` come from the last successful response and drive the load-more
     * check. `page` is the next page number to request.
     */
    private int total;
    private int pageIndex;
    private int page = 1;
    private int pageSize = 10;
    /**
     * The adapter is built on this same list object, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<EventListBean.ListBean> totals = new ArrayList<>();
    private int pageCount ;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_emergenciesright;
    }

    /**
     * Puts position and eventId in the arguments so the framework restores them when it recreates
     * the fragment.
     */
    public static EmergenciesRightFragment newInstance(int position,String eventId) {
        EmergenciesRightFragment f = new EmergenciesRightFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("eventId",eventId);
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused. A reused view may still be attached to its
        // previous container, and adding a view that already has a parent throws
        // IllegalStateException, so it is detached first.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notice_list2, container, false);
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
        multiplestatus.setOnRetryClickListener(onRetryClickListener);
        // The adapter must exist before any response arrives, because the success callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        onRefresh();
    }

    private void initData(final boolean isRefresh) {

        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }

        // Request parameters: the user id, the event type from the app dictionary, `index` as the
        // type, the page number and size, and the user's three subjection levels.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", "" + MyApplication.getInstance().getUser_2().getUserId());
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        map.put("type", String.valueOf(index));
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("subJectionGroup",MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany",MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter",MyApplication.mInstance.getUser_2().getSubJectionCenter());


        LogUtil.i("test","map333"+map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList",
                map, new CallBack<EventListBean>() {

                    @Override
                    public void onSuccess(EventListBean response) {
                        // Stops both indicators whatever started the request, since the same
                        // callback serves refresh and load-more.
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }

                        // The empty view appears only when both the new page and the rows already
                        // loaded are empty. A load-more that returns nothing therefore keeps the
                        // existing rows.
                        if (Tools.ListisNull(response.getList()) && Tools.ListisNull(totals) ) {
                            multiplestatus.showEmpty();
                        } else {
                            // The page index is turned into text and parsed, so a non-numeric
                            // value throws NumberFormatException inside onSuccess.
                            pageIndex = Integer.parseInt("" + response.getPageIndex());
                            total = response.getTotal();
                            // On refresh, page 1 replaces the old rows instead of being appended
                            // to them.
                            if (isRefresh) {
                                totals.clear();
                            }
                            if(!Tools.ListisNull(response.getList())) {
                                totals.addAll(response.getList());
                            }
                            adapter.notifyDataSetChanged();
                            // After a refresh, `page` goes from 1 to 2, so the next load-more asks
                            // for page 2.
                            page++;
                            multiplestatus.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        super.onFailure(statusCode, msg);
                        if (swipeToLoadLayout != null) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        if (multiplestatus != null) {
                            multiplestatus.showError();
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_emergencies, totals) {

            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {

                // The comparison is done on text: the item id is converted with `+ ""` and checked
                // for equality with eventId.
                if(eventId !=null) {
                    String eventIds = eventId;
                    if (eventIds.equals(item.getEVENT_ID()+"")) {
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }

                // Statuses 2 and 3 share one text color and icon, and status 4 has its own. Other
                // statuses leave the row's color and icon as they are.
                if ("2".equals(item.getWARNING_STATUS()) || "3".equals(item.getWARNING_STATUS())){
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_close));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon3);
                }else if("4".equals(item.getWARNING_STATUS())){
                    ((TextView)helper.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_relieve));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon4);
                }


                helper.setText(R.id.tv_time, item.getADD_TIME());
                helper.setText(R.id.tv_type, item.getEVENT_STYLE());
                helper.setText(R.id.tv_title, item.getDETAIL_ADDRESS());
                // Appending "" turns a null status into the text "null", which getState maps to an
                // empty label.
                helper.setText(R.id.tv_status, getState(item.getWARNING_STATUS() + ""));


                // An empty pile number clears the text; any other value is shown after its label.
                if ("".equals(((EventListBean.ListBean) item).getSTART_PILE_NO())) {
                    helper.setText(R.id.tv_zhaunghao, "");
                } else {
                    helper.setText(R.id.tv_zhaunghao, "桩号:" + item.getSTART_PILE_NO());
                }

                if ("".equals(((EventListBean.ListBean) item).getBLOCK_LENGTH())) {
                    helper.setText(R.id.tv_yache, "");
                } else {
                    helper.setText(R.id.tv_yache, "压车:" + item.getBLOCK_LENGTH() + "km");
                }

                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only statuses 2, 3 and 4 are clickable. The item is passed whole as a
                        // Serializable extra under "event_list".
                        if("2".equals(item.getWARNING_STATUS()) || "3".equals(item.getWARNING_STATUS()) || "4".equals(item.getWARNING_STATUS())){
                            Intent i = new Intent(getActivity(), OtherEventInfoActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("event_list", item);
                            i.putExtras(b);
                            startActivity(i);
                        }
                    }
                });
            }
        };
        // A staggered grid with one span lays the rows out as a plain vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }


    @Override
    public void onRefresh() {
        // Resetting `page` to 1 makes initData request the first page again and clear `totals` on
        // success.
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // Division is done in float so a partial last page still counts. For example, with total
        // 25 and pageSize 10 the limit is 2.5: pageIndex 2 loads more, and pageIndex 3 stops.
        // Before any response both values are 0, and 0 < 0 fails.
        if (pageIndex < (float) total / pageSize) {
            initData(false);
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps a status code to its display label. Codes outside 0 to 4 give an empty string.
     */
    private String getState(String s) {
        String str = "";
        switch (s) {
            case "0":
                str = "未确认";
                break;
            case "1":
                str = "处理中";
                break;
            case "2":
                str = "已完成";
                break;
            case "3":
                str = "已关闭";
                break;
            case "4":
                str = "申请解除";
                break;
        }
        return str;
    }

}
