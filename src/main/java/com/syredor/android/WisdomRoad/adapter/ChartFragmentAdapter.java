/*
 * Pages a list of chart fragments: the pager asks for the count and each page, and
 * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state.
 */
package com.syredor.android.WisdomRoad.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of chart fragments, without titles.
 */
public class ChartFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;

    public ChartFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces the whole page list rather than appending to it.
     */
    public void addItem(List<Fragment> frs) {
        this.mFragments = frs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
