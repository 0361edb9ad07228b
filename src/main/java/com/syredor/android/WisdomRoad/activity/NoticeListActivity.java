/*
 * Builds a two-tab pager of notice lists, with one NoticeListFragment per title. Each fragment is
 * created with its index and title, so the two tabs can load different kinds of notice. The
 * fragments go into NoticeFragmentAdapter, and the TabLayout takes its labels from the pager.
 */
package com.syredor.android.WisdomRoad.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;
import com.syredor.android.WisdomRoad.adapter.NoticeFragmentAdapter;
import com.syredor.android.WisdomRoad.base.BaseActivity;
import com.syredor.android.WisdomRoad.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notice centre of the legacy home: general notices and event notices, one tab each. */
public class NoticeListActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_otherevent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmTitle("通知中心");
        TabLayout tab = findView(R.id.tab);
        ViewPager pager = findView(R.id.pager);
        List<String> titles = Arrays.asList("通知公告", "事件通知");
        List<Fragment> fragments = new ArrayList<>();
        // The loop index goes to newInstance, so the order of titles decides which fragment gets
        // index 0 and which gets 1.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(NoticeListFragment.newInstance(i, titles.get(i)));
        }
        NoticeFragmentAdapter adapter = new NoticeFragmentAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.addItem(titles, fragments);
        tab.setupWithViewPager(pager);
    }
}
