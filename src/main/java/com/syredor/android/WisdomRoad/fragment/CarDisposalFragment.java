/*
 * Shows one of two paged lists, chosen by the position argument. Position 0 lists vehicles for the
 * user's department id. Any other position lists devices near the current location, and the
 * position is sent as the subtype. Nothing loads until a PostLonAndLatEvent reaches onEvent, which
 * builds the matching adapter and refreshes. Pull-to-refresh and load-more go through onRefresh
 * and onLoadMore, which pick getCardData or getData by the same index and share one set of page
 * counters. Tapping a vehicle asks for confirmation, then sends the dispatch request and finishes
 * the host activity on success; tapping a device's phone icon calls or dials its contact.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.syredor.android.WisdomRoad.activity.DisposalSchedulingActivity;
import com.syredor.android.WisdomRoad.bean.CarDiaposalBean;
import com.syredor.android.WisdomRoad.bean.CardList;
import com.syredor.android.WisdomRoad.bean.PostLonAndLatEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.CustomDialogUtils;
import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调度----挪车调度
 */
public class CarDisposalFragment extends Fragment implements OnRefreshListener,OnLoadMoreListener{

    /**
     * Bundle key for the tab position; onCreate reads it into index, which selects the list mode.
     */
    public static final String ARG_POSITION = "position";
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    private View rootView;
    /**
     * Backing list of the vehicle adapter; the adapter holds this same list object, so getCardData
     * changes it in place and then notifies instead of replacing it.
     */
    private List<CardList.ListBean> cardlistBeen = new ArrayList<>();
    private BaseQuickAdapter<CarDiaposalBean.ListBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<CardList.ListBean, BaseViewHolder> caardadapter;
    /**
     * 0 selects vehicle mode; any other value selects device mode and is sent as subType.
     */
    private int index = 0;
    /**
     * Lets the full-screen loading state appear only for the first request; later requests rely on
     * the swipe layout's own refresh and load indicators.
     */
    private boolean isFirst = true;
    /**
     * Public and static, so it is shared by every instance and readable from other classes; it
     * holds the type and phone from the last tapped device row.
     */
    public static String carPhone = "";
    public static String carType = "";
    /**
     * Set by onEvent and sent with each device query; stays 0.0 until the first location event
     * arrives.
     */
    private double longitude;
    private double latitude;
    private List<CarDiaposalBean.ListBean> listBeen = new ArrayList<>();


    /**
     * Only position goes into the arguments, so only the mode survives fragment recreation.
     */
    public static CarDisposalFragment newInstance(int position,String eventId) {
        CarDisposalFragment fragment = new CarDisposalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached across view recreation. If it is still attached to an old
        // parent it must be detached first, or adding it to the new container throws
        // IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_disposal, container, false);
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
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // EventBus rejects registering the same subscriber twice, and this callback can run again
        // when the activity is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // No request is made here; the first load waits for a location event to reach onEvent.
        GetWeatherUtil.initLocation();
    }

    @Subscribe
    public void onEvent(PostLonAndLatEvent event) {
        longitude = event.getLongitude();
        latitude = event.getLatitude();
        if (index==0){
            initCardAdapter();
        } else {
            initAdapter();
        }
        onRefresh();
    }

    /**
     * With refresh true, listBeen is cleared before the page is appended; with false, the next
     * page is appended. page is read when the request is built and advanced only on success, so a
     * failed load-more asks for the same page again.
     */
    private void getData(final boolean refresh) {
        if (isFirst){
            mainMultiplestatusview.showLoading();
            isFirst = false;
        }
        Map<String, String> map = new HashMap<>();
        map.put("departmentId", MyApplication.getInstance().getUser_2().getDepartmentId());
        // page is the request counter; pageIndex, from the response, is used only by onLoadMore's
        // stop test.
        map.put("pageIndex",String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("parentType", "0");
        map.put("subType", index+"");
        // Sent as Java's double text, so before any location arrives this is "0.0".
        map.put("longitude", longitude+"");
        map.put("latitude", latitude+"");
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/queryDevice", map, new CallBack<CarDiaposalBean>() {
            @Override
            public void onSuccess(CarDiaposalBean carDiaposalBean) {
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (refresh) {
                    listBeen.clear();
                }
                listBeen.addAll(carDiaposalBean.getList());
                pageIndex = carDiaposalBean.getPageIndex();
                pageCount = carDiaposalBean.getTotal();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page++;
                // The empty state is decided from this response's page alone, not from the
                // accumulated listBeen.
                if (carDiaposalBean.getList().size() == 0) {
                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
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
        // The adapter is built over listBeen itself, which getData mutates before calling
        // notifyDataSetChanged.
        adapter = new BaseQuickAdapter<CarDiaposalBean.ListBean, BaseViewHolder>(R.layout.item_message,listBeen) {
            @Override
            public void convert(BaseViewHolder helper, final CarDiaposalBean.ListBean item) {
                helper.setText(R.id.message_title, item.getCAR_TYPE());
                helper.setText(R.id.message_context, item.getLENGTH()+"公里");
                helper.setText(R.id.message_tv_tel,item.getCHARGE_CONTACT());
                // A listener is set on every bind, replacing the one left on a recycled view, so a
                // tap always uses this row's item.
                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        carType = item.getCAR_TYPE();
                        carPhone = item.getCHARGE_CONTACT();
                        System.out.println("carType ===== "+carType);
                        // ACTION_CALL needs the CALL_PHONE permission; without it startActivity
                        // throws SecurityException, and the code falls back to ACTION_DIAL, which
                        // only opens the dialer with the number.
                        try {
                            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getCHARGE_CONTACT())));
                        } catch (SecurityException e) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getCHARGE_CONTACT())));
                        }
                    }
                });

            }
        };
        // A one-column staggered grid lays rows out as a plain vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }


    /**
     * Retrying from the error view restarts from page 1 in the current mode.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRefresh();
        }
    };

    /**
     * Paging state shared by both modes. page is the next page to request: it starts at 1,
     * onRefresh resets it and each success increments it. pageIndex and pageCount hold the last
     * response's page index and total.
     */
    protected int pageIndex;
    protected int pageCount;
    protected int page = 1;
    protected int pageSize = 10;

    /**
     * Follows the same flow as getData, but sends only the paging and id fields, with no location
     * or type.
     */
    private void getCardData(final boolean refresh) {
        if (isFirst){
            mainMultiplestatusview.showLoading();
            isFirst = false;
        }
        Map<String, String> map = new HashMap<>();
        // The user's department id is sent under the companyId key.
        map.put("companyId", MyApplication.getInstance().getUser_2().getDepartmentId());
        map.put("pageIndex",String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/getCarList", map, new CallBack<CardList>() {
            @Override
            public void onSuccess(CardList cardList) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (refresh) {
                    cardlistBeen.clear();
                }
               cardlistBeen.addAll(cardList.getList());
                pageIndex = cardList.getPageIndex();
                pageCount = cardList.getTotal();
                if (caardadapter != null) {
                    caardadapter.notifyDataSetChanged();
                }
                page++;
                // Unlike the device list, emptiness here is checked on the whole accumulated list,
                // so an empty extra page keeps the content view.
                if (Tools.ListisNull(cardlistBeen)) {
                    mainMultiplestatusview.showEmpty();
                } else {
                    mainMultiplestatusview.showContent();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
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

    private void initCardAdapter() {
        caardadapter = new BaseQuickAdapter<CardList.ListBean, BaseViewHolder>(R.layout.item_message,cardlistBeen) {
            @Override
            public void convert(BaseViewHolder helper, final CardList.ListBean item) {
                helper.setText(R.id.message_title, item.getPlateNumber());
                // Vehicle rows reuse the device row layout, hiding its icon, detail and phone
                // views so only the plate number shows.
                helper.getView(R.id.message_iv).setVisibility(View.GONE);
                helper.getView(R.id.message_context).setVisibility(View.GONE);
                helper.getView(R.id.message_tv_tel).setVisibility(View.GONE);
                helper.getView(R.id.message_iv_tel).setVisibility(View.GONE);
                helper.getView(R.id.tiem_messaage_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Tools.isNull(item.getId() + "")){
                            showNormalDialog(item.getId());
                        }

                    }
                });

            }
        };
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(caardadapter);
        caardadapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);
    }


    @Override
    public void onRefresh() {
          // Resetting page together with refresh true makes the response replace the list rather
          // than extend it.
          page = 1;
          if (index == 0) {
              getCardData(true);
          } else {
              getData(true);
          }
    }

    @Override
    public void onLoadMore() {
        // The division is done in float so a partial last page counts. With pageSize 10 and total
        // 25, 25/10 gives 2.5, so pageIndex 1 and 2 load more and pageIndex 3 stops. Integer
        // division would give 2 and stop after the second page.
        if (pageIndex < (float) pageCount / pageSize) {
            if (index == 0) {
                getCardData(false);
            } else {
                getData(false);
            }
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(getActivity(), "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The negative button's empty handler just lets the dialog close; only the positive button
     * sends the dispatch.
     */
    private void showNormalDialog(final int carId){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("提示");
        normalDialog.setMessage("确定调度该车辆清障吗?");
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dispatchCard(carId);
            }
        });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        normalDialog.show();
    }

    /**
     * Sends the chosen car id with the event id held statically by DisposalSchedulingActivity. A
     * progress dialog covers the request. On success the host activity finishes; on failure only
     * the dialog closes, so the user can pick again.
     */
    private void dispatchCard(final int carId){
        Map<String, String> map = new HashMap<>();
        map.put("carId", "" + carId);
        map.put("eventId", DisposalSchedulingActivity.eventId);
        LogUtil.i("test", "map" + map);
        CustomDialogUtils.startCustomProgressDialog(getActivity(), "请稍等...");
        HttpClient.get(this, "http://203.0.113.10:8881/qljtApp/client/updateCarIdByCompanyId", map, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
                getActivity().finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                CustomDialogUtils.stopCustomProgressDialog(getActivity());
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made once in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }
}
