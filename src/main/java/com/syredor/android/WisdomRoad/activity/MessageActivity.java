/*
 * Shows a single-column list of message rows inside a pull-to-refresh and load-more layout, with a
 * status view that switches between loading, empty and content. Refresh clears the list and
 * rebuilds it through initData. Load-more calls initData only while pageIndex is below pageCount.
 * Each row's phone icon starts a call. The activity stays registered on the default EventBus from
 * onCreate to onDestroy, and each HangUpPhoneEvent opens a dialog that finishes the screen,
 * returning result code 11 on success.
 */
package com.syredor.android.WisdomRoad.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.HangUpPhoneEvent;
import com.syredor.android.WisdomRoad.bean.MessageBean;
import com.syredor.android.WisdomRoad.utils.Tools;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends Activity implements OnRefreshListener, OnLoadMoreListener {
    private MessageActivity mcontext;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.main_multiplestatusview)
    MultipleStatusView mainMultiplestatusview;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_close)
    TextView tvClose;
    //首次进入界面
    private boolean isFirst=true;
    /**
     * Lets initData show the loading state on its first run only.
     */
    private boolean isOneFirst = true;
    private List<MessageBean> list = new ArrayList<>();
    private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
    private View errorView;
    protected int pageCount;
    protected int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_message);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and the listener setup below uses those fields.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so events reach this activity only while it
        // exists.
        EventBus.getDefault().register(this);
        mcontext = this;
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
        // Shows the refresh indicator for the first load; initData turns it off again.
        swipeToLoadLayout.setRefreshing(true);
        onRefresh();
    }

    //刷新重试
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onRefresh();
        }
    };

    /**
     * 当前第几页
     */
    protected int page = 1;
    /**
     * 每页显示条数
     */
    protected int pageSize = 10;

    /**
     * 显示数据
     */
    private void initData() {
        // Each call appends two entries that refer to this one MessageBean with fixed text, so a
        // refresh yields 2 rows and each permitted load-more adds 2 more.
        MessageBean bean= new MessageBean();
        for (int i = 0; i < 2; i++) {
            bean.setAddress("清风收费站");
            bean.setTime("距离3公里");
            bean.setType("电话：88888888");
            list.add(bean);
        }

        // Loading is shown only on the first call, and the empty or content choice below replaces
        // it at once.
        if (isOneFirst) {
            mainMultiplestatusview.showLoading();
            isOneFirst = false;
        }
        // Both indicators are stopped because initData serves refresh and load-more alike.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }

        // Empty is chosen when the list has no entries or when Tools.ListisNull reports it; after
        // a refresh the list holds 2 entries, so content is shown.
        if (Tools.ListisNull(list)||list.size()==0) {
            mainMultiplestatusview.showEmpty();
        } else {
            mainMultiplestatusview.showContent();
        }
        // A new adapter over the shared list is built and attached on every call, so the view
        // shows everything the list holds, not only the newest two entries.
        adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message, list) {
            @Override
            public void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.message_title, item.getAddress());
                helper.setText(R.id.message_context, item.getTime());
                helper.setText(R.id.message_tv_tel, item.getType());
                helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:00000000000"));
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000")));
                        }
                    }
                });
            }
        };
        // One span in vertical orientation gives a plain single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes with the same slide animation as the close button, and returning false
            // means super's default back handling is not run for this key.
            case KeyEvent.KEYCODE_BACK:// 返回键点击事件
                finish();
                overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the tv_close view by the binding class, so clicks on it close the screen.
     */
    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        finish();
        overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The page is reset and the list emptied before refilling, so rows do not pile up across
        // refreshes.
        page = 1;
        list.clear();
        initData();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // With pageIndex and pageCount both at their initial 0, the test is false and the
        // end-of-list toast appears instead of a load.
        if (pageIndex < pageCount) {
            initData();
        } else {
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setLoadingMore(false);
                Toast.makeText(this, "我是有底线的...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //监听消息来源-拨号任务
    @Subscribe
    public void onEvent(HangUpPhoneEvent event) {

        // Every HangUpPhoneEvent delivered by the default EventBus opens the dispatch result
        // dialog.
        showDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so the bus no longer holds or calls this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Both buttons close the screen. Only the success button sets result code 11 with a message
     * extra; the failure button finishes without setting a result, so the caller receives the
     * default canceled result.
     */
    private void showDialog() {
        new AlertDialog.Builder(MessageActivity.this).setTitle("资源调度")
                .setMessage("资源是否调试成功")// 设置内容
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {// 设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent();
                        intent.putExtra("message","监控中心已做二次调度");
                        MessageActivity.this.setResult(11, intent);
                        MessageActivity.this.finish();
                    }
                })
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {// 设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MessageActivity.this.finish();
                    }
                }).create().show();

    }


}
