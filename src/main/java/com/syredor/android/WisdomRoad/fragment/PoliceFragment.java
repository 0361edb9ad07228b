/*
 * Shows a contact list built from fixed sample values instead of fetched data, with
 * pull-to-refresh, load-more and a call button on each row. The layout comes from the base class
 * through getLayoutRes, and ButterKnife binds its views in onCreateView. Because of the init flag,
 * the listeners are set and the first refresh runs only once per fragment instance, even when the
 * view is created again. initData rebuilds the rows, updates the status view and installs a new
 * adapter on every call.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.bean.MessageBean;
import com.syredor.android.WisdomRoad.em.MyToast;
import com.syredor.android.WisdomRoad.utils.LogUtil;
import com.syredor.android.WisdomRoad.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PoliceFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
  private Unbinder bind;
  private int page=1;
  private int pageSize=10;
  private Activity mcontext;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.swipe_target)
  RecyclerView swipeTarget;
  private BaseQuickAdapter<MessageBean, BaseViewHolder> adapter;
  private List<MessageBean> totalList=new ArrayList<>();
  /**
   * Set after the first onViewCreated so that a recreated view does not register the listeners or
   * refresh a second time.
   */
  private boolean init;
  private int pageIndex;
  private int total;

  /**
   * An empty arguments Bundle is attached, so getArguments returns a Bundle rather than null.
   */
  public static final PoliceFragment newInstance(){
    PoliceFragment fragment=new PoliceFragment();
    Bundle bundle=new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getLayoutRes() {
    return R.layout.fragment_police;
  }

  /**
   * Left empty without calling super, so nothing is written to outState.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    mcontext = (Activity) context;
  }

  /**
   * This runs after onCreateView has bound the ButterKnife fields, so swipeToLoadLayout is set by
   * the time it is used here.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!init) {
      swipeToLoadLayout.setOnRefreshListener(this);
      swipeToLoadLayout.setOnLoadMoreListener(this);
      onRefresh();
      init = true;
    }
  }

  @Override public void onRefresh() {
    // The indicator is turned on here so that a refresh started from code looks the same as one
    // started by a pull, and initData turns it off.
    swipeToLoadLayout.setRefreshing(true);
    page=1;
    initData(true);
  }
  private boolean isOneFirst=true;
  private void initData(final boolean isRefresh) {
    if (isRefresh) {
      totalList.clear();
    }
    // A single object is created and added on both loop passes, so the two rows share it and show
    // the same text.
    MessageBean bean=new MessageBean();
    for (int i=0;i<2;i++){
      bean.setAddress("清风收费站");
      bean.setTime("距离3公里");
      bean.setType("电话：88888888");
      // totalList is cleared on refresh, so only load-more adds two more rows.
      totalList.add(bean);
    }

    // The loading view appears only on the first call; the content or empty state set below
    // replaces it right away.
    if(isOneFirst){
      multiplestatus.showLoading();
      isOneFirst=false;
    }
    // There is no request, so the indicators are stopped as soon as the rows are built.
    if (swipeToLoadLayout != null) {
      swipeToLoadLayout.setRefreshing(false);
      swipeToLoadLayout.setLoadingMore(false);
    }

    if(Tools.ListisNull(totalList)){
      multiplestatus.showEmpty();
    }else{
      if(totalList.size()==0) {
        multiplestatus.showEmpty();
      }else{
        multiplestatus.showContent();
      }
    }
    // A new adapter wrapping totalList is created and attached on every call, and that replacement
    // is how the RecyclerView picks up the changed list.
    adapter=new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message,totalList) {
      @Override public void convert(BaseViewHolder helper, MessageBean item) {
        helper.setText(R.id.message_title,item.getAddress());
        helper.setText(R.id.message_context,item.getTime());
        helper.setText(R.id.message_tv_tel,item.getType());
        helper.getView(R.id.message_iv_tel).setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission to be
            // granted at runtime; without it the dialer opens instead.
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

    // A staggered grid with one span works as a plain vertical list.
    swipeTarget.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    swipeTarget.setAdapter(adapter);
    adapter.setAnimationEnable(true);

  }

  @Override public void onLoadMore() {
    swipeToLoadLayout.setLoadingMore(true);
    // Same paging check as in the other list fragments: with total 25 and pageSize 10 the limit is
    // 2.5, so pageIndex 2 adds rows and pageIndex 3 shows the toast.
    float total1 = (float) total / pageSize;
    LogUtil.i("test","pageIndex=="+pageIndex+",total1=="+total1);

    if(pageIndex<total1) {
      initData(false);
    }else{
      if(swipeToLoadLayout!=null) {
        swipeToLoadLayout.setLoadingMore(false);
        MyToast.INSTANCE.showToast("没有更多啦...");

      }
    }

  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The base class creates the view; it is bound here so that the BindView fields are set before
    // onViewCreated runs.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    bind=ButterKnife.bind(this,view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings made for this view; onCreateView binds again when the view
    // is recreated.
    bind.unbind();
  }
}
