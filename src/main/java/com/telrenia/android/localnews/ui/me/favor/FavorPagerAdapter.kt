/*
 * Supplies a two-page ViewPager2 adapter: page 0 comes from FavorNewsFragment.FragmentFactory, and
 * page 1 is a FavorVideoFragment.
 */
package com.telrenia.android.localnews.ui.me.favor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FavorPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount() = 2

    /**
     * Any position outside 0..1 gets the page 0 fragment, so createFragment never throws.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FavorNewsFragment.FragmentFactory.create()
        1 -> FavorVideoFragment()
        else -> FavorNewsFragment.FragmentFactory.create()
    }
}
