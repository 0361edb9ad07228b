/*
 * Shows clearing cases in four pages, one per status, with a tab strip and a ViewPager that follow
 * each other's selection. Each page is a list fragment built with its status code and this
 * activity. A query copies the trimmed protocol number into this activity and the chosen date
 * bounds into every fragment, then reloads each fragment that has a view from page 1. A sticky
 * EventBus message with the list code triggers the same reload without changing any filter. The
 * subscription starts in onCreate and ends in onDestroy.
 */
package com.syredor.android.supervision.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.utils.EventBusMessage;
import com.syredor.android.WisdomRoad.utils.QUtils;
import com.syredor.android.supervision.ActivityCleanSupervisionListBinding;
import com.syredor.android.supervision.base.TBaseActivity;
import com.syredor.android.supervision.fragment.CleanSupervisionListFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 清障事案列表：按状态分页签，可按协议书编号和上报时间筛选。
 */
public class CleanSupervisionListActivity extends TBaseActivity implements View.OnClickListener {
    /**
     * TITLES and STATUS run in parallel: index i pairs a tab title with the status its fragment
     * asks for. For example, index 2 pairs "已结束" with status 3. The loop in onCreate indexes
     * STATUS by the length of TITLES, so the two arrays must stay the same length.
     */
    private static final String[] TITLES = {"待确认", "待开票", "已结束", "已撤回"};
    private static final int[] STATUS = {0, 1, 3, -1};

    /**
     * 协议书编号筛选，各页签请求时读取
     */
    public String protocolNo = "";

    private ActivityCleanSupervisionListBinding binding;
    private final List<CleanSupervisionListFragment> fragments = new ArrayList<>();
    /**
     * Null means no bound. A picked date gets " 00:00:00" at the start and " 23:59:59" at the end,
     * so the range covers both whole days.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityCleanSupervisionListBinding) setBinding(this, R.layout.activity_clean_supervision_list);
        initTitle(this, "清障事案");
        // A sticky message posted earlier is delivered during this registration. At this point no
        // fragment has a view yet, so refresh() reloads none of them, but the message is still
        // removed.
        EventBus.getDefault().register(this);

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // Each fragment receives its status code and this activity; the fragment reads
            // protocolNo from the activity.
            fragments.add(new CleanSupervisionListFragment(STATUS[i], this));
            String title = TITLES[i];
            tabs.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        // The limit equals the number of pages, so all four fragments keep their views. refresh()
        // skips any fragment without a view, so without this limit a query would only reach the
        // current page and its neighbours.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the fragment of the current page is resumed; the others stay
        // started.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // A restored activity shows the fragments the system restored, so the list holds those.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                // Without this replacement, query() and refresh() would set fields on fresh
                // instances that are never shown.
                fragments.set(position, (CleanSupervisionListFragment) fragment);
                return fragment;
            }
        });
        binding.tabLayout.setTabData(tabs);
        // The tab listener and the page listener below keep the tabs and the pages in step,
        // whichever one the user moves.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
            }
        });

        binding.btnQuery.setOnClickListener(this);
        binding.ivCleanQuery.setOnClickListener(this);
        binding.startTime.setOnClickListener(this);
        binding.endTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.btnQuery) {
            query();
        } else if (v == binding.ivCleanQuery) {
            // The clear icon empties the text field first, so the query that follows runs with an
            // empty protocol number.
            binding.edit.setText("");
            query();
        } else if (v == binding.startTime) {
            // getTime takes two callbacks: the first stores the picked day, and the second, run
            // from a dialog button, clears the bound. The new bound only takes effect at the next
            // query.
            QUtils.getInstance().getTime(this, (view, year, month, day) -> {
                String date = QUtils.getInstance().getTimeFormat(year, month, day, "yyyy-MM-dd");
                binding.startTime.setText(date);
                // Example: picking the first of June 2024 shows "2024-06-01" and stores
                // "2024-06-01 00:00:00".
                startTime = date + " 00:00:00";
            }, (dialog, which) -> {
                binding.startTime.setText("");
                startTime = null;
            });
        } else if (v == binding.endTime) {
            QUtils.getInstance().getTime(this, (view, year, month, day) -> {
                String date = QUtils.getInstance().getTimeFormat(year, month, day, "yyyy-MM-dd");
                binding.endTime.setText(date);
                // The end bound is moved to the last second of the day, so cases reported on that
                // day still match.
                endTime = date + " 23:59:59";
            }, (dialog, which) -> {
                binding.endTime.setText("");
                endTime = null;
            });
        }
    }

    /**
     * 按当前筛选条件从第一页重新加载各页签
     */
    private void query() {
        // trim() means a field holding only spaces filters the same way as an empty one.
        protocolNo = binding.edit.getText().toString().trim();
        for (CleanSupervisionListFragment fragment : fragments) {
            fragment.startTime = startTime;
            fragment.endTime = endTime;
        }
        refresh();
    }

    /**
     * A fragment whose view is null is skipped. For each other fragment, page is reset to 1 before
     * initHttp(), so the request asks for the first page again instead of appending to the next
     * one.
     */
    private void refresh() {
        for (CleanSupervisionListFragment fragment : fragments) {
            if (fragment.getView() != null) {
                fragment.page = 1;
                fragment.initHttp();
            }
        }
    }

    /**
     * 事案复核提交后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MainThread, sticky = true)
    public void onMessageEvent(EventBusMessage message) {
        if (EventBusMessage.CLEANSUPERVISIONLIST.equals(message.getCode())) {
            // Removing the sticky message stops it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(message);
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
