/*
 * Clears the exchange red dot whenever a tab other than the first is selected. It stores false in
 * MMKV under the red-dot key, ignoring a failed write. It then posts false to the view model,
 * hides the fragment's dot and asks MainActivity, if hosting, to refresh its bonus badge.
 */
package app.bonus

import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.bonus.BonusFragment
import com.tencent.mmkv.MMKV

class BonusTabSelectedListener(
    private val fragment: BonusFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 0 is left alone, so the exchange dot survives until another tab is chosen.
        if (tab.position == 0) return
        val viewModel = fragment.viewModel
        // 清除兑换页红点状态
        try {
            MMKV.defaultMMKV().encode("key_exchange_threshold_red_dot_active", false)
        } catch (e: Exception) {
            e.toString()
        }
        viewModel.exchangeRedDotLiveData.postValue(false)
        fragment.updateRedDot(false)
        // 更新主页面 badge
        (fragment.activity as? MainActivity)?.bonusDot()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
