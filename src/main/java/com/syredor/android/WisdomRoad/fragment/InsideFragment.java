/*
 * Hosts a tab strip over a ViewPager with one CarDisposalFragment page per entry in titles, each
 * created with its position and title. After setupWithViewPager, the TabLayout reads its labels
 * from getPageTitle. The page count comes from the same list, so adding a title adds both a tab
 * and a page.
 */
package com.syredor.android.WisdomRoad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.syredor.android.WisdomRoad.R;

import java.util.Arrays;
import java.util.List;

public class InsideFragment extends Fragment {

    private View rootView;

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tab)
    TabLayout tab;

    private boolean isFirst = true;

    /**
     * Drives the page count, the tab labels and the title passed to each page.
     */
    private List<String> titles = Arrays.asList("车辆调度", "设备调度");

    MyPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and detached from any old parent before reuse, since a view can have only
        // one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_inside2, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);



        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        tab.setupWithViewPager(pager);
        tab.setTabMode(TabLayout.MODE_FIXED);

        pager.setCurrentItem(0);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return CarDisposalFragment.newInstance(position, titles.get(position));
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
