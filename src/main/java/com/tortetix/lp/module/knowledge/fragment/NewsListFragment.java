/*
 * Shows news items for one tag, loaded lazily from the knowledge endpoint, and opens the tapped
 * item's link in a web view. initView reads the tag id and title from the arguments and builds the
 * adapter over newsList. lazyLoadData then calls getData, whose success callback refills that same
 * list in place and notifies the adapter. The adapter and the click handler both hold newsList, so
 * it must be changed in place rather than reassigned. An empty result swaps the list for the
 * empty-state layout.
 */
package com.tortetix.lp.module.knowledge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseLazyFragment;
import com.tortetix.lp.module.knowledge.adapter.NewsMultipleItemAdapter;
import com.tortetix.lp.module.knowledge.bean.NewsBean;
import com.tortetix.lp.module.web.activity.X5WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends BaseLazyFragment {
    /**
     * Sent as tagId; stays 0 when no arguments are given, since Bundle.getInt defaults to 0.
     */
    private int type;
    private String title;
    private List<NewsBean.DataDTO> newsList = new ArrayList<>();
    private LinearLayout llListEmpty;
    private RequestManager glide;
    private NewsMultipleItemAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set by the first token-error retry and cleared by any successful response, so back-to-back
     * token errors add at most one extra request.
     */
    private boolean retriedAfterTokenError;

    @Override
    public int initLayout() {
        return R.layout.fragment_news_list;
    }

    @Override
    public void initView(View view) {
        // Without arguments, the request uses tagId 0 and the web page opens with a null title.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            title = getArguments().getString("title");
        }
        llListEmpty = view.findViewById(R.id.ll_list_empty);
        recyclerView = view.findViewById(R.id.recycler);
        glide = Glide.with(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NewsMultipleItemAdapter(newsList,glide);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getContext(), X5WebViewActivity.class);
                intent.putExtra("title",title);
                // The position indexes newsList directly, which lines up because the adapter was
                // built over this same list.
                intent.putExtra("url", newsList.get(position).getLink());
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void lazyLoadData() {
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", type);
        OkGoUtils.getInstance().Get(ApiManager.GET_KNOWLEDGE, null, map,
                "v1", new OnResultListener() {
                    @Override
                    public void onLoading() {
                        super.onLoading();
                    }

                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);
                        retriedAfterTokenError = false;
                        NewsBean bean = new Gson().fromJson(json, NewsBean.class);
                        if (CallBackCheckBean.isSuccess(bean)) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                llListEmpty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                newsList.clear();
                                newsList.addAll(bean.getData());
                                for (NewsBean.DataDTO data : newsList) {
                                    //都是0
                                    data.setItemType(0);
                                }
                                // A full notify is used because the whole content of the list was
                                // replaced, not single rows.
                                adapter.notifyDataSetChanged();
                            } else {
                                // Drops rows from an earlier load, so the adapter holds nothing
                                // while the empty-state view is shown.
                                newsList.clear();
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.GONE);
                                llListEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a failed check the current rows and visibility stay as they were,
                            // and only the server message is shown.
                            ToastUtils.getInstance().toast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }

                    @Override
                    public void onErrorNet() {
                        super.onErrorNet();
                    }

                    @Override
                    public void onErrorToken() {
                        super.onErrorToken();
                        // Retries the same request once after the base token handling; a further
                        // token error is not retried until a request succeeds again.
                        if (!retriedAfterTokenError) {
                            retriedAfterTokenError = true;
                            getData();
                        }
                    }
                });
    }
}
