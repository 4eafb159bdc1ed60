package com.telrenia.android.localnews.ui.election

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages over the given fragments, in order.
 */
class ElectionPagerStateAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** Shows these pages in a new ViewPager2 added to [parent]. */
    fun attachTo(parent: ViewGroup) {
        parent.addView(ViewPager2(parent.context).also { it.adapter = this })
    }
}
