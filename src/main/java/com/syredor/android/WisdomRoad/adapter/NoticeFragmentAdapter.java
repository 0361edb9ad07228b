/*
 * Backs a ViewPager with fragments and page titles supplied by the caller. addItem replaces both
 * lists and notifies the pager, and the page count follows the fragment list.
 */
package com.syredor.android.WisdomRoad.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class NoticeFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mtitle;


    public NoticeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * The two lists pair by index, so title needs at least as many entries as frs, or getPageTitle
     * fails for the extra pages.
     */
    public void addItem(List<String> title, List<Fragment> frs) {
        this.mtitle = title;
        this.mFragments = frs;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Before addItem runs the pager sees zero pages, so getItem and getPageTitle are not asked
        // for any position.
        if (mFragments == null) {
            return  0;
        }
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mtitle.get(position);
    }


}
