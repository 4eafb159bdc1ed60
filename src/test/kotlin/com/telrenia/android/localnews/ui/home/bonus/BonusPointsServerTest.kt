package com.telrenia.android.localnews.ui.home.bonus

import android.os.Looper
import app.redemption.ui.BonusAdapter
import bonuspoint.viewmodel.BonusPointViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.home.bonus.points.BonusPointsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The points tab against the stand-in: check-in adds points, they buy goods, and My points lists both. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class BonusPointsServerTest {
    @Test
    fun checkInAddsPointsThatBuyGoodsAndMyPointsShowsBothHistories() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.viewBinding.bottomNav.selectedItemId = R.id.navigation_bonus
        val bonus = main.bonusFragment
        fun earn() = bonus.childFragmentManager.fragments.filterIsInstance<BonusEarnFragment>().firstOrNull()
        fun points() = bonus.viewModel.userPointsLiveData.value?.points ?: -1
        assertTrue(StandIn.await { earn()?.adapter?.items?.any { it is BonusAdapter.BonusItem.CheckIn } == true && points() >= 0 })
        val start = points()

        // Check in, and claim the points in the dialog that opens.
        earn()!!.adapter!!.onActionClick!!(BonusAdapter.BonusAction.CheckIn(null))
        shadowOf(Looper.getMainLooper()).idle()
        earn()!!.childFragmentManager.fragments.filterIsInstance<ClaimPointsDialogFragment>().single().sendClaimResult(false)
        assertTrue(StandIn.await { points() == start + 50 })

        // Redeem: the sticker's card, then the confirm dialog.
        bonus.binding!!.viewPager.currentItem = 1
        fun exchange() = bonus.childFragmentManager.fragments.filterIsInstance<BonusExchangeFragment>().firstOrNull()
        assertTrue(StandIn.await { exchange()?.adapter?.items?.any { it is BonusAdapter.BonusItem.Goods } == true })
        val sticker = exchange()!!.adapter!!.items.filterIsInstance<BonusAdapter.BonusItem.Goods>().first { it.item.itemId == "sticker-1" }
        exchange()!!.adapter!!.onActionClick!!(BonusAdapter.BonusAction.RedeemGoods(sticker.item))
        shadowOf(Looper.getMainLooper()).idle()
        exchange()!!.childFragmentManager.fragments.filterIsInstance<RedemptionConfirmDialogFragment>().single().sendResult(false)
        assertTrue(StandIn.await { points() == start + 10 })

        // My points opens from the points card's record button: the redemption and the points records.
        bonus.binding!!.viewPager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        val card = earn()!!.binding!!.recyclerView.findViewHolderForAdapterPosition(0) as BonusAdapter.PointsCardHolder
        card.binding.btnRecord.performClick()
        val myPoints = Robolectric.buildActivity(MyPointsActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val tabs = myPoints.binding.tabLayout
        assertEquals(listOf("Redemption history", "Points records"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        fun <T> page(type: Class<T>) = myPoints.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        assertTrue(StandIn.await { page(RedemptionHistoryFragment::class.java)?.viewModel?.liveData?.value?.any { it.itemId == "sticker-1" } == true })
        myPoints.binding.viewPager.currentItem = 1
        assertTrue(StandIn.await {
            val records = (page(BonusPointsFragment::class.java)?.viewModel as BonusPointViewModel?)?.liveData?.value.orEmpty()
            records.any { it.taskId == TaskId.CHECK_IN && it.points == 50 } && records.any { it.goodsItemId == "sticker-1" && it.points == 40 }
        })
    }
}
