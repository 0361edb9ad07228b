/*
 * Shows the knowledge base as one tab per category fetched from the server. initLayout supplies
 * the layout, and initView binds the title, tabs and pager, wires the back button and starts
 * getData. A successful response with at least one category rebuilds the fragment and title lists,
 * giving each CleanNewsListFragment its category id as "type" and its name as "title", then shows
 * the first tab. An empty list or a failed check only shows a toast.
 */
package com.syredor.android.supervision.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.recordevent.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tortetix.lp.core.http.CallBackCheckBean;
import com.tortetix.lp.core.util.ToastUtils;
import com.tortetix.lp.module.base.BaseActivity;
import com.tortetix.lp.module.common.adapter.ViewPagerAdapter;
import com.tortetix.lp.module.knowledge.bean.KnowledgeTitleBean;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.fragment.CleanNewsListFragment;
import com.syredor.android.supervision.http.getHttp;

import java.util.ArrayList;
import java.util.List;

public class CleanKnowledgeActivity extends BaseActivity {
    private TextView tvTitle;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Parallel lists: the fragment at index i belongs to the tab title at index i.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private List<String> tabTitleList = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_add_knowledge;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(com.syredor.android.WisdomRoad.R.id.tv_title);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        tvTitle.setText("知识库");

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });

        getData();
    }

    private void initUnFinishFragmentData(int index, List<KnowledgeTitleBean.DataDTO> data) {
        // Both lists are cleared first, so a second call replaces the tabs instead of adding
        // duplicates.
        mFragmentList.clear();
        tabTitleList.clear();
        for (KnowledgeTitleBean.DataDTO datum : data) {
            CleanNewsListFragment fragment = new CleanNewsListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", datum.getId());
            bundle.putString("title", datum.getName());
            fragment.setArguments(bundle);
            tabTitleList.add(datum.getName());
            mFragmentList.add(fragment);
        }
        // A new adapter is built over the rebuilt lists, and the tab layout is bound only after
        // the pager has it.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, tabTitleList));
        tabLayout.setViewPager(viewPager);
        // Both callbacks move the tab and the pager to the same position, keeping them in step
        // even when a tab is tapped again.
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
        // getData always passes 0, so the first category opens.
        viewPager.setCurrentItem(index);
        tabLayout.setCurrentTab(index);
    }

    private void getData() {
        getHttp.getInstance().get(getHttp.TAG, new HttpParams(), CleanKnowledgeActivity.this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                QUtils.out("知识库" + response.body());
                KnowledgeTitleBean bean = new Gson().fromJson(response.body(), KnowledgeTitleBean.class);
                // A failed check shows the server's msg as a toast and builds no tabs.
                if (CallBackCheckBean.isSuccess(bean)) {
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
            public void onError(Response<String> response) {
                // Network errors only run the default handling; no toast is shown and the pager
                // stays empty.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
