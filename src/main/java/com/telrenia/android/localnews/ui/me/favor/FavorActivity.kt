package com.telrenia.android.localnews.ui.me.favor

import android.view.ViewGroup
import app.loadmore.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import ui.binding.TabPagerBinding3

/**
 * The user's favorites in two tabs: news first, then videos (see [FavorPagerAdapter]).
 */
class FavorActivity : BaseActivity<TabPagerBinding3>() {

    override fun createBinding(parent: ViewGroup?): TabPagerBinding3 =
        TabPagerBinding3.inflate(layoutInflater, parent, false)

    override fun initViews() {
        setToolbarTitle(getString(R.string.App_Me_Favor))
        binding.pager.adapter = FavorPagerAdapter(supportFragmentManager, lifecycle)
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.setText(if (position == 0) R.string.App_Home else R.string.App_Video)
        }.attach()
    }

    override fun initListeners() {
    }
}
