/*
 * Shows a paged list of abnormal-weather events for the signed-in user, fetched from a server into
 * a pull-to-refresh, load-more list. onActivityCreated wires the swipe and retry listeners and
 * builds the adapter, then calls onRefresh. onRefresh resets page to 1 and fetches with clearList
 * true. onLoadMore fetches the next page only while the server's page index is below the page
 * count. Each response replaces or extends the list the adapter reads, and then page advances. The
 * row whose id equals the eventId argument shows a marker until a row is tapped, which opens the
 * detail screen.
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
import com.syredor.android.WisdomRoad.activity.AbnormalWeatherInfoActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherRightFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    MultipleStatusView multiplestatus;
    SwipeToLoadLayout swipeToLoadLayout;
    RecyclerView swipeTarget;
    private View rootView;

    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;

    public static final String ARG_POSITION = "position";
    private int index = 0;
    private boolean isFirst = true;
    private boolean isOneFirst = true;//是否为第一次加载数据
    /**
     * This is the adapter's backing list, passed to it in initAdapter. initData changes it in
     * place and then notifies the adapter, so it must not be reassigned.
     */
    private List<EventListBean.ListBean> list = new ArrayList<>();
    private String eventId;
    /**
     * Both values come from the last successful response. pageCount holds result.getTotal(), which
     * onLoadMore divides by pageSize to get a page count.
     */
    private int pageIndex;
    private int pageCount;

    /**
     * The position and event id travel in the arguments Bundle, so onCreate can read them back
     * after the fragment is recreated.
     */
    public static WeatherRightFragment newInstance(int position,String id) {
        WeatherRightFragment fragment = new WeatherRightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString("eventId",id);
        LogUtil.i("test", "position" + position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
            eventId = getArguments().getString("eventId");
            LogUtil.i("test", "index" + index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so list state survives when the
        // fragment's view is rebuilt.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_othereventleft, container, false);
        }
        // An Android view can have only one parent, so the reused rootView is detached from its
        // old container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        multiplestatus = rootView.findViewById(R.id.multiplestatus);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        swipeTarget = rootView.findViewById(R.id.swipe_target);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        multiplestatus.setOnRetryClickListener(onRetryClickListener);
        // The adapter must exist before the first fetch, because the success callback calls
        // adapter.notifyDataSetChanged.
        initAdapter();
        onRefresh();
    }

    /**
     * This is the next page to request. It starts at 1, onRefresh resets it, and it rises only
     * after a successful response, so a failed request is retried on the same page.
     */
    private int page = 1;
    private int pageSize = 10;

    private void initData(final boolean clearList) {
        // The full-screen loading view appears only on the first fetch. Later fetches rely on the
        // swipe layout's own indicators.
        if (isOneFirst) {
            multiplestatus.showLoading();
            isOneFirst = false;
        }

        Map<String, String> params = new HashMap<>();
        // The query is scoped to the signed-in user's group, company and center, and filtered to
        // the weather event type from the application dictionary.
        params.put("userId", "" + MyApplication.mInstance.getUser_2().getUserId());
        params.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTQYC());
        params.put("pageIndex", String.valueOf(page));
        params.put("type", "2");
        params.put("pageSize", String.valueOf(pageSize));
        params.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        params.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        params.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList",
                params, new CallBack<EventListBean>() {
                    @Override
                    public void onSuccess(EventListBean result) {
                        // Both indicators are cleared because the same callback serves refresh and
                        // load-more.
                        if (null != swipeToLoadLayout) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // A refresh clears the old rows only once new data has arrived, so they
                        // stay on screen while the request runs.
                        if (clearList) {
                            list.clear();
                        }
                        pageIndex = result.getPageIndex();
                        pageCount = result.getTotal();
                        list.addAll(result.getList());
                        adapter.notifyDataSetChanged();

                        page++;
                        // The empty view depends on the combined list, so a load-more page with no
                        // rows still shows the earlier content.
                        if (list.size() == 0) {
                            multiplestatus.showEmpty();
                        } else {
                            multiplestatus.showContent();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        // The error view is shown only when the swipe layout is non-null.
                        if (null != swipeToLoadLayout) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            if (multiplestatus != null) {
                                multiplestatus.showError();
                            }
                        }
                    }
                });
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>(R.layout.item_abnormal_weather, list) {
            @Override
            public void convert(BaseViewHolder helper, final EventListBean.ListBean listBean) {
                // With a null eventId the marker's visibility is left unchanged. INVISIBLE keeps
                // the marker's space so rows stay aligned.
                if (eventId != null) {
                    if (eventId.equals("" + listBean.getEVENT_ID())) {
                        helper.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }
                helper.setText(R.id.tv_time, listBean.getADD_TIME());
                // Only an exact empty string hides the field. Any other value, null included,
                // takes the visible branch.
                if ("".equals(listBean.getWEATHER())) {
                    helper.getView(R.id.tv_weather).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_weather).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_weather, listBean.getWEATHER());
                }
                if ("".equals(listBean.getDETAIL_ADDRESS())) {
                    helper.getView(R.id.tv_road).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_road).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_road, "影响路段: " + listBean.getDETAIL_ADDRESS());
                }
                helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing eventId means later binds no longer find the row passed in, so
                        // the marker goes away after the first tap.
                        eventId = "";
                        Intent intent = new Intent(getActivity(), AbnormalWeatherInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("event_list", listBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        // A staggered grid with one span gives a single vertical column.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }

    /**
     * Retry from the error view starts a full refresh from page 1.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    @Override
    public void onRefresh() {
        page = 1;
        initData(true);
    }

    @Override
    public void onLoadMore() {
        // For example, a total of 23 gives 23 / 10f = 2.3, so pageIndex 2 loads another page while
        // pageIndex 3 stops. The float division keeps a partial last page loadable.
        if (pageIndex < pageCount / (float) pageSize) {
            initData(false);
        } else {
            // When no page is left, the load-more spinner is stopped and an end-of-list toast is
            // shown.
            if (null != swipeToLoadLayout) {
                swipeToLoadLayout.setLoadingMore(false);
                MyToast.INSTANCE.showToast("我是有底线的...");
            }
        }
    }
}
