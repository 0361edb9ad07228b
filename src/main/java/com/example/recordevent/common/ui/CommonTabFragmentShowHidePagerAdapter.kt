package com.example.recordevent.common.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of fragments that are added once and then only shown and hidden, so a page keeps its state
 * and views when the pager moves away from it.
 */
class CommonTabFragmentShowHidePagerAdapter(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>
) : PagerAdapter() {

    override fun getCount(): Int = fragments.size

    /**
     * A fragment without a view matches no view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Fragment).view === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = fragments[position]
        val transaction = fragmentManager.beginTransaction()
        // The fragment is added to the pager's container once, and after that only shown again.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(container.id, fragment)
        // Committed now, so the fragment's view exists when the pager checks isViewFromObject.
        // Allowing state loss keeps this from throwing after the state was saved.
        transaction.commitNowAllowingStateLoss()
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Hidden rather than removed, so the fragment keeps its views and state.
        fragmentManager.beginTransaction().hide(obj as Fragment).commitNowAllowingStateLoss()
    }
}
