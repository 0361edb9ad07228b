/*
 * Serves a fixed list of fragments and matching titles to a ViewPager. Position n uses
 * fragmentList[n] and titleList[n], so titleList must be at least as long as fragmentList.
 */
package com.tortetix.lp.module.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页签与页面一一对应的 ViewPager 适配器。用 setUserVisibleHint 通知页面是否可见（BaseLazyFragment 据此懒加载）
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragmentList;
    private final List<String> titleList;

    @SuppressWarnings("deprecation")
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        // The one-argument FragmentPagerAdapter constructor is deprecated, hence the suppression
        // above.
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragmentList alone; titleList is never checked against it.
        return fragmentList.size();
    }

    /** 按页面本身区分：同一 ViewPager 换一组页面时（未完成/已完成），不复用同位置的旧页面 */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
