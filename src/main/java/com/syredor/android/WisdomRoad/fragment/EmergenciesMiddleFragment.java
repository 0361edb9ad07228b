/*
 * Lists emergency events for one tab with paging and pull-to-refresh, following the same request
 * and paging flow as the left-hand fragment but with its own row styling and click rule.
 * newInstance packs a position and an event id into the arguments, and onCreate unpacks them; the
 * position is sent as the "type" filter. onActivityCreated sets the swipe listeners, builds the
 * adapter over totals and calls onRefresh, which requests page 1 through initData. Successful
 * responses fill or extend totals and advance page. Rows with status 1 or 4 get distinct colors
 * and icons and are the only rows that open the disposal screen, which receives the event id and
 * type.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmergenciesMiddleFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    public static final String ARG_POSITION = "position";
    @Nullable
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Cached view tree; onCreateView inflates it once and returns the same instance on later
     * calls.
     */
    private View rootView;
    //    状态切换
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView multiplestatus;

    /**
     * Tab position from the arguments, sent as the "type" query parameter. It stays 0 if no
     * arguments were supplied.
     */
    private int index = 0;

    private boolean isFirst = true;
    private boolean isOneFirst = true;

    /**
     * Id of the event to mark as new in the list. When it is null, no row's marker visibility is
     * changed.
     */
    private String eventId;

    // new instance constructor for creating fragment with arguments
    public static EmergenciesMiddleFragment newInstance(int position, String eventId) {
        // Storing the values in the arguments bundle lets onCreate recover them when the system
        // recreates the fragment.
        EmergenciesMiddleFragment f = new EmergenciesMiddleFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        b.putString("eventId", eventId);
        f.setArguments(b);
        return f;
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

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_emergenciesmiddle;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflate happens only while rootView is still null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_notice_list2, container, false);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinding on each call keeps the annotated fields pointing into the tree that is
        // returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter and listeners are set up before onRefresh runs, since the request's success
        // path calls adapter.notifyDataSetChanged and touches the swipe layout.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        //空布局的点击重试按钮
        multiplestatus.setOnRetryClickListener(onRetryClickListener);
        //初始化RecyclerView的adapter
        initAdapter();
        onRefresh();
    }


    /**
     * When refresh is true the response replaces totals, otherwise it is appended. The request
     * uses the current value of page, which onRefresh sets to 1 and each success increments.
     */
    private void initData(final boolean refresh) {

        // Only the very first request shows the full-screen loading state; after that, progress is
        // visible only through the swipe indicators.
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }

        HashMap<String, String> map = new HashMap<>();
        // Values are read from the application singleton, which must already hold a logged-in user
        // and the dictionary before this runs.
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId() + "");//当前登录人员ID
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        map.put("type", index + "");
        map.put("pageIndex", page + "");//起始页
        map.put("pageSize", pageSize + "");//每页记录数
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        LogUtil.i("test", "map222" + map);

        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean eventListBean) {

                // One callback handles both gestures, so it stops both the refresh and the
                // load-more indicator.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // The empty state is shown only if the response and the current list are both
                // empty. A refresh that returns no rows while rows are on screen takes the else
                // branch, clears totals and shows the content view with no rows.
                if (Tools.ListisNull(eventListBean.getList()) && Tools.ListisNull(totals)) {
                    multiplestatus.showEmpty();
                } else {
                    // The page index and total reported by the server feed the stop condition in
                    // onLoadMore.
                    pageIndex = Integer.parseInt(eventListBean.getPageIndex() + "");
                    total = eventListBean.getTotal();
                    if (refresh) {
                        totals.clear();
                    }
                    if (!Tools.ListisNull(eventListBean.getList())) {
                        totals.addAll(eventListBean.getList());
                    }
                    // Because totals is the list the adapter was built with, in-place edits
                    // followed by this notify are what update the screen.
                    adapter.notifyDataSetChanged();
                    // page is incremented only here, so a failed load more repeats the same page
                    // when tried again.
                    page++;
                    multiplestatus.showContent();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure stops both indicators and switches to the error view, whose retry
                // button calls onRefresh and restarts from the first page.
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

    @Nullable
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    //    适配器
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    //    空布局的点击重试按钮
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    /**
     * page is the next 1-based page to fetch; pageSize rows are requested per page.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total;
    private int pageCount;
    private int pageIndex;

    /**
     * All rows loaded so far; the adapter holds this same list object.
     */
    private List<EventListBean.ListBean> totals = new ArrayList<>();

    /**
     * 初始化RecyclerView的adapter
     */
    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_emergencies, totals) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean item) {

                // Only the row whose event id matches eventId as text shows the marker; the others
                // hide it. With a null eventId the check is skipped entirely.
                if (eventId != null) {
                    if (eventId.equals(item.getEVENT_ID() + "")) {
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }
                // Statuses "1" and "4" each set their own text color and icon; any other status
                // leaves the color and icon the view already had.
                if ("1".equals(item.getWARNING_STATUS())) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(EmergenciesMiddleFragment.this.getResources().getColor(R.color.item_emerg_handle));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon2);
                } else if ("4".equals(item.getWARNING_STATUS())) {
                    ((TextView) helper.getView(R.id.tv_status)).setTextColor(EmergenciesMiddleFragment.this.getResources().getColor(R.color.item_emerg_relieve));
                    helper.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon4);
                }

                helper.setText(R.id.tv_time, item.getADD_TIME());
                helper.setText(R.id.tv_type, item.getEVENT_STYLE());
                helper.setText(R.id.tv_title, item.getDETAIL_ADDRESS());
                // Concatenating "" turns a null status into "null", which getState maps to an
                // empty label.
                helper.setText(R.id.tv_status, getState(item.getWARNING_STATUS() + ""));

                // An exact empty string blanks the pile number field; any other value appears
                // after its label.
                if ("".equals(item.getSTART_PILE_NO())) {
                    helper.setText(R.id.tv_zhaunghao, "");
                } else {
                    helper.setText(R.id.tv_zhaunghao, "桩号:" + item.getSTART_PILE_NO());
                }

                // Block length uses the same empty-string rule and is shown with a km suffix, so 3
                // becomes 3km after its label.
                if ("".equals(item.getBLOCK_LENGTH())) {
                    helper.setText(R.id.tv_yache, "");
                } else {
                    helper.setText(R.id.tv_yache, "压车:" + item.getBLOCK_LENGTH() + "km");
                }


                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A tap does nothing unless the status is "1" or "4". In that case the
                        // disposal screen receives the event id and event type as string extras,
                        // and a null value arrives as "null".
                        if ("1".equals(item.getWARNING_STATUS()) || "4".equals(item.getWARNING_STATUS())) {
                            Intent intent = new Intent(getActivity(), DisposalSchedulingActivity.class);
                            intent.putExtra("eventId", item.getEVENT_ID() + "");
                            intent.putExtra("eventType", item.getEVENT_TYPE() + "");
                            startActivity(intent);


                        }


                    }
                });


            }
        };

//        1代表1列
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);// 右
    }

    @Override
    public void onRefresh() {
        // Setting page back to 1 first means the next successful response clears totals and page
        // counting starts over.
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // The float division keeps partial pages. Total 25 with pageSize 10 gives 2.5, so loading
        // continues at pageIndex 1 and 2 and stops at 3. Total 20 gives 2.0, so it stops once
        // pageIndex is 2.
        if (pageIndex < (float) total / (float) pageSize) {
            initData(false);
        } else {
            // When there is nothing left to load, the indicator is stopped and the end-of-list
            // toast appears, but only while the swipe layout is bound.
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    //    WARNING_STATUS
//    0未确认
//    1处理中
//    2已完成
//    3已关闭
//    4申请解除
    private String getState(String type) {
        // Any code other than 0 to 4 matches no case and returns an empty string.
        String text = "";
        switch (type) {
            case "0":
                text = "未确认";
                break;
            case "1":
                text = "处理中";
                break;
            case "2":
                text = "已完成";
                break;
            case "3":
                text = "已关闭";
                break;
            case "4":
                text = "申请解除";
                break;
        }
        return text;
    }
}
