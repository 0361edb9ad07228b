/*
 * Shows the emergency event list screen. onCreate registers with EventBus, sets the title and the
 * right-hand report button, and reads an optional "eventId" extra. It then builds a three-page
 * ViewPager linked to a TabLayout. A second path drives a paged RecyclerView: initAdapter wires
 * the swipe and retry listeners and an adapter over totals. onRefresh and onLoadMore call
 * initData, which posts a query and appends the results, using page, pageIndex and total to decide
 * whether more pages remain. Tapping a row opens a different activity depending on its
 * WARNING_STATUS code.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.EventListBean;
import com.syredor.android.WisdomRoad.bean.RefshEvent;
import com.syredor.android.WisdomRoad.constant.MyApplication;
import com.syredor.android.WisdomRoad.constant.MyConstant;
import com.syredor.android.WisdomRoad.fragment.EmergenciesLeftFragment;
import com.syredor.android.WisdomRoad.fragment.EmergenciesMiddleFragment;
import com.syredor.android.WisdomRoad.fragment.EmergenciesRightFragment;
import com.syredor.android.WisdomRoad.http.CallBack;
import com.syredor.android.WisdomRoad.http.HttpClient;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements SwipeToLoadLayout's pull-to-refresh and load-more callbacks, which initAdapter
 * registers on swipeToLoadLayout.
 */
public class EmergenciesListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView multiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Event to highlight, taken from the launching intent. It is null when the extra is absent,
     * which is why convert checks for null. It is handed to all three fragments and set to "" on
     * any row tap.
     */
    private String eventId = "";
    private boolean isFirst = true;
    /**
     * Makes initData show the full-screen loading state only on its first call; later calls rely
     * on the swipe spinners instead.
     */
    private boolean isOneFirst = true;
    private AlertDialog mAlertDialog;
    /**
     * The error and empty views' retry button reruns a full refresh from page 1.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };
    private BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder> adapter;
    /**
     * Backing list shared with the adapter. It is changed in place (cleared or appended) and then
     * announced with notifyDataSetChanged, so it must not be replaced by a new list object.
     */
    private List<EventListBean.ListBean> totals = new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, is reset by onRefresh and is incremented after
     * each successful response that is not the fully empty case.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Server-reported page index and total row count from the last response; onLoadMore compares
     * them to decide whether another page exists.
     */
    private int pageIndex;
    private int total;

    /**
     * Tab titles in the same order as the fragments added to viewList, so title i labels page i.
     */
    private List<String> titles = Arrays.asList("未确认", "处理中", "已完成");
    private List<Fragment> viewList = new ArrayList<Fragment>();
    NoticeFragmentAdapter pagerAdapter;

    /**
     * Holds the most recently created instance, assigned in onCreate, so other code can reach the
     * running activity.
     */
    public static EmergenciesListActivity mcontext;
    @Override
    public int getLayoutResource() {
        return R.layout.activity_emergencieslist;
    }

    @Subscribe
    public void onEvent(RefshEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        // EventBus throws when registering an object with no subscriber method, so the empty
        // onEvent handler is what lets this call succeed. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(EmergenciesListActivity.this);

        setmTitle("突发事件列表");
        setmRigthText("上报");

        // getStringExtra returns null when the caller did not supply "eventId".
        eventId = getIntent().getStringExtra("eventId");

        pagerAdapter = new NoticeFragmentAdapter(getSupportFragmentManager());

        pager.setAdapter(pagerAdapter);

        tab.setupWithViewPager(pager);//将TabLayout和ViewPager关联起来
        // Keeps one page on each side alive; with three pages, selecting the middle tab keeps all
        // three fragments in memory.
        pager.setOffscreenPageLimit(1);//预加载左右几个界面
        //Tab标签的模式，TabLayout.MODE_FIXED 或者 TabLayout.MODE_SCROLLABLE

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.dispatchSetSelected(false);

        // Each fragment receives its tab index (0, 1, 2) and the same eventId.
        viewList.add(EmergenciesLeftFragment.newInstance(0, eventId));
        viewList.add(EmergenciesMiddleFragment.newInstance(1, eventId));
        viewList.add(EmergenciesRightFragment.newInstance(2, eventId));


        pagerAdapter.addItem(titles, viewList);

        // Rebuilds the tab strip from the adapter's titles after addItem has filled it;
        // setupWithViewPager above ran while the adapter was still empty.
        tab.setTabsFromPagerAdapter(pagerAdapter);
    }


    /**
     * Sets up the list and must run before initData, whose success path calls
     * adapter.notifyDataSetChanged on the adapter created here.
     */
    private void initAdapter() {

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        multiplestatusview.setOnRetryClickListener(onRetryClickListener);

        adapter = new BaseQuickAdapter<EventListBean.ListBean, BaseViewHolder>
                (R.layout.item_emergencies, totals) {


            @Override
            public void convert(BaseViewHolder holder, final EventListBean.ListBean listBean) {

                // Shows the new-message marker only on the row whose EVENT_ID matches. For
                // example, eventId "15" matches EVENT_ID 15 because 15 + "" is "15". When eventId
                // is null the marker's visibility is left as it was.
                if (eventId != null) {
                    if (eventId.equals(listBean.getEVENT_ID() + "")) {
                        holder.getView(R.id.tv_new_message).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_new_message).setVisibility(View.INVISIBLE);
                    }
                }


                // Status codes map to colours and icons: 0, 1, 2 or 3 (shared), and 4. Any other
                // code leaves the colour and icon unchanged on the recycled view.
                if ("0".equals(listBean.getWARNING_STATUS())) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.white));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon1);
                } else if ("1".equals(listBean.getWARNING_STATUS())) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_handle));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon2);
                } else if ("2".equals(listBean.getWARNING_STATUS()) || "3".equals(listBean.getWARNING_STATUS())) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_close));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon3);
                } else if ("4".equals(listBean.getWARNING_STATUS())) {
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.item_emerg_relieve));
                    holder.getView(R.id.iv_image).setBackgroundResource(R.mipmap.emerg_item_icon4);
                }
                holder.setText(R.id.tv_time, listBean.getADD_TIME());
                holder.setText(R.id.tv_type, listBean.getEVENT_STYLE()); // 事件类型
                holder.setText(R.id.tv_title, listBean.getDETAIL_ADDRESS()); // 事件地点

                // Appending "" makes a null status the string "null", which getState maps to an
                // empty label instead of reaching switch with null.
                holder.setText(R.id.tv_status, getState(listBean.getWARNING_STATUS() + ""));


                // An empty string clears the label so a recycled row does not keep the previous
                // item's pile number; any other value gets the prefix.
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
                        // Clearing the id means later binds stop matching any row, so the marker
                        // disappears. It also means the "notice" extra sent below is always "".
                        eventId = "";
                        // Status 0 opens the report screen in confirm mode ("type" "0"). If the
                        // named arrival-timing service is running, the user confirms first, and
                        // the screen receives MyConstant.eventId rather than this row's id.
                        if ("0".equals(listBean.getWARNING_STATUS())) {
                            if (com.syredor.android.WisdomRoad.activity.HomeActivity.isServiceRunning(EmergenciesListActivity.this, "com.syredor.android.WisdomRoad.receiver.TimeToArriveService")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(EmergenciesListActivity.this);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(EmergenciesListActivity.this, EmergenciesOneReportActivity.class);
                                        intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
                                        intent.putExtra("title", "确认事件");
                                        intent.putExtra("type", "0");
                                        intent.putExtra("service", "service");
                                        intent.putExtra("eventId", "" + MyConstant.eventId);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.setTitle("温馨提示");
                                alertDialog.setMessage("您当前正在前往确认事件计时中,确认进入吗?");
                                alertDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                                alertDialog.show();
                            } else {
                                // Without the running service, the row's own id, time status, pile
                                // range, road, block length and address are passed as strings.
                                Intent intent = new Intent(EmergenciesListActivity.this, EmergenciesOneReportActivity.class);
                                intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
                                intent.putExtra("title", "确认事件");
                                intent.putExtra("type", "0");
                                intent.putExtra("notice", eventId);
                                intent.putExtra("eventId", "" + listBean.getEVENT_ID());
                                intent.putExtra("time_status", "" + listBean.getTIMESTATUS());
                                intent.putExtra("START_PILE_NO", "" + listBean.getSTART_PILE_NO() + "");
                                intent.putExtra("roadId", "" + listBean.getEXPRESSWAY_ID() + "");
                                intent.putExtra("END_PILE_NO", "" + listBean.getEND_PILE_NO() + "");
                                intent.putExtra("BLOCK_LENGTH", "" + listBean.getBLOCK_LENGTH() + "");
                                intent.putExtra("DETAIL_ADDRESS", "" + listBean.getDETAIL_ADDRESS() + "");
                                startActivity(intent);

                            }
                        } else if ("1".equals(listBean.getWARNING_STATUS())) {
                            Intent intent = new Intent(EmergenciesListActivity.this, DisposalSchedulingActivity.class);
                            intent.putExtra("eventId", "" + listBean.getEVENT_ID());
                            startActivity(intent);
                        } else if ("2".equals(listBean.getWARNING_STATUS()) || "3".equals(listBean.getWARNING_STATUS()) || "4".equals(listBean.getWARNING_STATUS())) {
                            Intent intent = new Intent(EmergenciesListActivity.this, OtherEventInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("event_list", listBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
            }
        };


        // A staggered grid with a single vertical span lays the rows out as a plain vertical list.
        swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        swipeTarget.setAdapter(adapter);
        // Rows slide in from the right as they first appear.
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight);


    }


    //确定关闭事件
    public void showCloseDialog(int data) {
        // The dialog is built once and reused on later calls. Its confirm button dismisses it
        // before calling closeEvent.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setMessage("确认结束事件？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (mAlertDialog != null) {
                                mAlertDialog.dismiss();
                                closeEvent();
                            }
                        }
                    })
                    .create();
        }
        mAlertDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mAlertDialog.show();
    }


    /**
     * Posts the user id and event type. The success handler does nothing with the result, and
     * failures go to the base CallBack handling.
     */
    private void closeEvent() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId()+"");
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }


    private void initData(final boolean isRefresh) {
        if (isOneFirst) {
            multiplestatusview.showLoading();
            isOneFirst = false;
        }

        // The query is scoped by user, event type, page and the user's group, company and center
        // values from the application's stored user.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", MyApplication.getInstance().getUser_2().getUserId()+"");
        map.put("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        // The next page number in page is sent as the server's "pageIndex".
        map.put("pageIndex", "" + page);
        map.put("pageSize", "" + pageSize);
        map.put("subJectionGroup", MyApplication.mInstance.getUser_2().getSubJectionGroup());
        map.put("subJectionCompany", MyApplication.mInstance.getUser_2().getSubJectionCompany());
        map.put("subJectionCenter", MyApplication.mInstance.getUser_2().getSubJectionCenter());


        LogUtil.i("test", "map" + map);
        HttpClient.post(this, "http://203.0.113.10:8881/qljtApp/client/queryEventList", map, new CallBack<EventListBean>() {
            @Override
            public void onSuccess(EventListBean result) {
                // Stops both spinners whichever one started the request. The null check guards
                // against a view that is no longer bound.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // The empty view is shown only when the response and the accumulated list are both
                // empty. An empty later page with rows already shown falls through, and page is
                // still incremented.
                if (Tools.ListisNull(result.getList()) && Tools.ListisNull(totals)) {
                    multiplestatusview.showEmpty();
                    return;
                }
                pageIndex = Integer.parseInt(result.getPageIndex() + "");
                total = result.getTotal();

                // On refresh, the old rows are cleared before adding, so page 1 replaces the list
                // instead of duplicating it.
                if (isRefresh) {
                    totals.clear();
                }
                if (!Tools.ListisNull(result.getList())) {
                    totals.addAll(result.getList());
                }
                adapter.notifyDataSetChanged();
                page++;

                multiplestatusview.showContent();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The error view is shown on failure without clearing totals, so the rows loaded
                // earlier stay in the list behind it.
                if (multiplestatusview != null) {
                    multiplestatusview.showError();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarting at page 1 together with initData(true) replaces the list contents.
        page = 1;
        this.initData(true);
    }


    @Override
    public void onLoadMore() {
        this.swipeToLoadLayout.setLoadingMore(true);
        // Float division keeps partial pages. For example, total 25 with pageSize 10 gives 2.5, so
        // pageIndex 2 loads again but 3 stops; total 20 gives 2.0, so pageIndex 2 already stops.
        float total1 = (float) total / pageSize;
        LogUtil.i("test", "pageIndex==" + pageIndex + ",total1==" + total1);

        if (pageIndex < total1) {
            initData(false);
        } else {
            if (this.swipeToLoadLayout != null) {
                this.swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(this, "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus releases this activity.
        EventBus.getDefault().unregister(EmergenciesListActivity.this);
    }


    /**
     * 此方法转换事件状态
     */
    private String getState(String state) {
        // Maps the numeric status code to its display label, with "" for unknown codes. Callers
        // pass a string built with + "", so state is never null here.
        switch (state) {
            case "0":
                return "未确认";
            case "1":
                return "处理中";
            case "2":
                return "已完成";
            case "3":
                return "已总结";
            case "4":
                return "申请解除";
            default:
                return "";
        }
    }


    @Override
    public void onRightTextClick(View v) {
        //跳转到上报页
        Intent intent = new Intent(EmergenciesListActivity.this, EmergenciesOneReportActivity.class);
        intent.putExtra("eventType", MyApplication.mInstance.getDictBean().getSJLX().getTFSJ());
        // Type "1" opens the report screen for a new report, unlike the "0" confirm mode used for
        // unconfirmed rows.
        intent.putExtra("type", "1");
        intent.putExtra("title", "突发事件上报");

        startActivity(intent);
    }


}
