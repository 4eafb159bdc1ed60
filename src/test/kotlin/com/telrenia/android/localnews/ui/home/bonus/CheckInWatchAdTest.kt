package com.telrenia.android.localnews.ui.home.bonus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.redemption.ui.BonusAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import org.junit.Assert.assertTrue
import com.tencent.mmkv.MMKV
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The check-in's watch-ad button (its task has an ads multiplier): the rewarded ad doubles the check-in's points. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckInWatchAdTest {
    @Test
    fun theWatchAdButtonGrantsTheDoubledCheckIn() {
        // A fresh install (MMKV's test store outlives the test).
        MMKV.defaultMMKV().clearAll()
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_bonus))
        val bonus = main.bonusFragment
        fun earn() = bonus.childFragmentManager.fragments.filterIsInstance<BonusEarnFragment>().firstOrNull()
        fun points() = bonus.viewModel.userPointsLiveData.value?.points ?: -1
        assertTrue(StandIn.await { earn()?.adapter?.items?.any { it is BonusAdapter.BonusItem.CheckIn } == true && points() >= 0 })
        val start = points()
        val adapter = earn()!!.adapter!!
        val list = Device.shown(earn()!!.requireView()).filterIsInstance<RecyclerView>().first { it.adapter === adapter }
        val row = Device.row(list, adapter.items.indexOfFirst { it is BonusAdapter.BonusItem.CheckIn })
        Device.tap(row.findViewById<View>(R.id.btn_action))
        val claim = earn()!!.childFragmentManager.fragments.filterIsInstance<ClaimPointsDialogFragment>().single()
        val checkIn = claim.binding!!.secondLabel.text.toString().filter { it.isDigit() }.toInt()
        Device.tap(claim.binding!!.secondaryButton)
        assertTrue("${points()} after $start", StandIn.await { points() == start + 2 * checkIn })
    }
}
