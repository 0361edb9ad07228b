/*
 * Builds the knowledge-base screen. It fetches the category list from the server, then creates one
 * NewsListFragment per category and shows them as swipeable pages linked to a sliding tab bar.
 * Each fragment gets the category id as "type" and its name as "title". Request errors go to the
 * base listener, except a token error, which triggers one repeat of the request.
 */
package com.tortetix.lp.module.knowledge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.tortetix.lp.R;
import com.tortetix.lp.core.http.ApiManager;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.http.OkGoUtils;
import com.tortetix.lp.core.http.OnResultListener;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.knowledge.bean.KnowledgeTitleBean;
import com.tortetix.lp.module.knowledge.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeActivity extends BaseActivity {

    private TextView tvTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Kept in step with tabTitleList index by index: title i labels fragment i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();
    /**
     * Per-activity flag that never resets, so each screen instance retries the title request at
     * most once.
     */
    private boolean tokenRetried = false;


    @Override
    public int initLayout() {
        return R.layout.activity_add_knowledge;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        tvTitle.setText("知识库");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });


        // The tabs appear only when this asynchronous request succeeds. Until then the pager has
        // no adapter.
        getData();
    }


    /**
     * position is the page selected at first; the only caller passes 0. The tab listener below
     * reuses the name for its own argument.
     */
    private void initUnFinishFragmentData(int position, List<KnowledgeTitleBean.DataDTO> data) {
        //        初始化viewpager与TabLayout
        mFragmentList.clear();
        tabTitleList.clear();
        for (KnowledgeTitleBean.DataDTO datum : data) {
            NewsListFragment newsListFragment = new NewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", datum.getId());
            bundle.putString("title", datum.getName());
            newsListFragment.setArguments(bundle);
            tabTitleList.add(datum.getName());
            mFragmentList.add(newsListFragment);
        }
        // A new adapter is built on the support fragment manager each time, from the freshly
        // filled lists.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Both selection callbacks set the tab and the page together, so the strip and the pager
        // never point at different indexes.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                viewPager.setCurrentItem(position);
                tabLayout.setCurrentTab(position);
            }
        });

        // The starting page is selected only after the adapter is set, since until then there are
        // no pages to move to.
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);

    }

    private void getData() {
        OkGoUtils.getInstance().Get(ApiManager.GET_KNOWLEDGE_TITLE, null, null, "v1", new OnResultListener() {
            @Override
            public void onLoading() {
                super.onLoading();
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The response is parsed before its status is checked. On failure, the server's
                // message is shown as a toast.
                KnowledgeTitleBean bean = new Gson().fromJson(json, KnowledgeTitleBean.class);
                if (CallBackCheckBean.isSuccess(bean)) {
                    // Null or empty data shows a "no data" toast and builds no tabs.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        initUnFinishFragmentData(0, bean.getData());
                    } else {
                        ToastUtils.getInstance().toast("暂无数据");
                    }

                } else {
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
                // On a token error the request is sent again once; a further token error is not
                // retried.
                if (!tokenRetried) {
                    // The flag is set before calling getData again, so a token error on the
                    // repeated request sees it and stops.
                    tokenRetried = true;
                    getData();
                }

            }
        });

    }


}
