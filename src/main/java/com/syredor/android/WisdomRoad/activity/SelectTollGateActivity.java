/*
 * Shows a one-column list of toll gate rows with pull-to-refresh and load-more, filled from data
 * built in place rather than fetched. onCreate wires the swipe and retry listeners, registers with
 * EventBus and calls onRefresh, which resets the page and calls initData. initData refills the
 * list, stops both spinners, switches the status view to empty or content, and installs a fresh
 * adapter whose row click opens TollGateInFoActivity. A PostSelectTollGateEvent closes the screen
 * while it is registered, and onDestroy undoes the registration.
 */
package com.syredor.android.WisdomRoad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.classic.common.MultipleStatusView;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.bean.MessageBean;
import com.syredor.android.WisdomRoad.bean.PostSelectTollGateEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectTollGateActivity  extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	@BindView(R.id.swipe_target)
	RecyclerView swipeTarget;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.main_multiplestatusview)
	MultipleStatusView mainMultiplestatusview;
	private boolean isFirst = true;
	/**
	 * Makes the full-screen loading view appear only on the first initData call; later refreshes
	 * rely on the swipe spinner instead.
	 */
	private boolean isOneFirst = true;
	private List<MessageBean> list = new ArrayList<>();
	private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
	/**
	 * onLoadMore compares pageIndex against this value and loads more only while pageIndex is
	 * smaller.
	 */
	private int pageCount;
	private int pageIndex;
	/*
    点击重试
     */
	private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onRefresh();
		}
	};

	@Override
	public int getLayoutResource() {
		return R.layout.activity_notice_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmTitle("选择收费站");
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		mainMultiplestatusview.setOnRetryClickListener(onRetryClickListener);
		// Shows the refresh spinner before the first load; initData turns it off again.
		swipeToLoadLayout.setRefreshing(true);
		// Registration comes before the first load, and it must be matched by the unregister in
		// onDestroy so the bus drops its reference to this activity.
		EventBus.getDefault().register(this);
		onRefresh();
	}

	/**
	 * Any PostSelectTollGateEvent delivered while this activity is registered finishes it; the
	 * event's contents are not read.
	 */
	@Subscribe
	public void onEventMainThread(PostSelectTollGateEvent fabuzhengcehouEvent) {
		finish();

	}

	private void initData() {
		if (isOneFirst) {
			mainMultiplestatusview.showLoading();
			isOneFirst = false;
		}
		final MessageBean bean = new MessageBean();
		// Clearing first keeps repeated refreshes from appending; the loop then adds the same bean
		// object twice, giving two rows.
		list.clear();
		for (int i = 0; i < 2; i++) {
			bean.setTime("亲临收费站");
			list.add(bean);
		}

		// Both the refresh and load-more indicators are reset, since initData runs after either
		// gesture.
		if (null != swipeToLoadLayout) {
			swipeToLoadLayout.setRefreshing(false);
			swipeToLoadLayout.setLoadingMore(false);
		}
		if (list.size() == 0) {
			mainMultiplestatusview.showEmpty();
		} else {
			mainMultiplestatusview.showContent();
		}
		// A new adapter is created on each call and replaces the previous one on the RecyclerView;
		// convert writes the bean's time text into tv_name.
		adapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_select_toll_gate, list) {
			@Override
			public void convert(BaseViewHolder helper, MessageBean item) {
				helper.setText(R.id.tv_name, item.getTime());
				helper.getView(R.id.linear).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						startActivity(new Intent(SelectTollGateActivity.this, TollGateInFoActivity.class));
					}
				});

			}
		};
		// A staggered grid with span count 1 in vertical orientation lays the rows out as a single
		// vertical column.
		swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

		swipeTarget.setAdapter(adapter);
		adapter.setAnimationEnable(true);
	}

	/*
    下拉刷新
     */
	@Override
	public void onRefresh() {
		// page goes back to 1 for a refresh; initData itself does not read it.
		page = 1;
		initData();
	}

	/*
    上拉加载更多
     */
	@Override
	public void onLoadMore() {
		// Otherwise the load-more spinner is stopped and an end-of-list toast is shown instead of
		// loading.
		if (pageIndex < pageCount) {
			initData();
		} else {
			if (null != swipeToLoadLayout) {
				swipeToLoadLayout.setLoadingMore(false);
				Toast.makeText(this, "我是有底线的...", Toast.LENGTH_SHORT).show();
			}
		}
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	protected int page = 1;
	protected int pageSize = 10;

}
