package com.telrenia.android.localnews.ui.home.bonus

import android.view.View
import android.widget.TextView
import bonuspoint.viewmodel.BonusPointViewModel
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.ClaimPointsDialogFragment
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.home.bonus.points.BonusPointsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The points tab against the stand-in, as a user taps it: check-in, a claim, an exchange, a task's Go and My points (the word game's Go: GuessWordServerTest). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BonusPointsServerTest {
    companion object {
        /** The points tab opened from the launcher, its Earn page listing the tasks. */
        fun openPoints(): MainActivity {
            val main = Device.launch()
            Device.tap(main.findViewById(R.id.navigation_bonus))
            Device.assertShows(main.window.decorView, "Daily tasks")
            return main
        }

        fun points(main: MainActivity) = main.bonusFragment.viewModel.userPointsLiveData.value?.userPoints?.points ?: -1

        /** The shown row (a card, a task) whose text starts so. */
        fun rowWith(list: View, text: String): View {
            var found: View? = null
            StandIn.await { found = Device.shown(list).firstOrNull { it is TextView && it.text.startsWith(text) }; found != null }
            return found?.parent as View? ?: throw AssertionError("no \"$text\" in ${Device.texts(list)}")
        }
    }

    @Test
    fun checkInAndAnExchangeAddUpAndMyPointsListsBoth() {
        val main = openPoints()
        val root = main.window.decorView
        assertTrue(StandIn.await { points(main) >= 0 })
        val start = points(main)

        // Check in, and claim the points in the dialog that opens.
        Device.tapText(root, "Claim")
        val claim = Device.fragment(main, ClaimPointsDialogFragment::class.java)
        Device.assertShows(Device.dialogRoot(claim), "+50")
        Device.tapText(Device.dialogRoot(claim), "Claim")
        assertTrue(StandIn.await { points(main) == start + 50 })

        // Redeem: the sticker's card, then the confirm dialog.
        Device.tapText(root, "Redeem")
        val goods = Device.fragment(main, BonusExchangeFragment::class.java).binding!!.recyclerView
        Device.tapText(rowWith(goods, "Local News sticker"), "Redeem")
        val confirm = Device.fragment(main, RedemptionConfirmDialogFragment::class.java)
        Device.assertShows(Device.dialogRoot(confirm), "Confirm redemption")
        Device.tapText(Device.dialogRoot(confirm), "Redeem")
        assertTrue(StandIn.await { points(main) == start + 10 })
        assertEquals("Redeemed", ShadowToast.getTextOfLatestToast())

        // My points opens from the points card's records: the redemption and the points records.
        Device.tapText(root, "Earn")
        Device.tapText(root, "Points records")
        val myPoints = Device.open(MyPointsActivity::class.java)
        val tabs = myPoints.binding.tabLayout
        assertEquals(listOf("Redemption history", "Points records"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        Device.assertShows(myPoints.window.decorView, "Local News sticker")
        Device.tapText(myPoints.window.decorView, "Points records")
        val records = Device.fragment(myPoints, BonusPointsFragment::class.java)
        Device.assertShows(records.requireView(), "Daily check-in")
        val data = (records.viewModel as BonusPointViewModel).liveData.value.orEmpty()
        assertTrue(data.any { it.taskId == TaskId.CHECK_IN && it.points == 50 } && data.any { it.goodsItemId == "sticker-1" && it.points == 40 })
    }

    @Test
    fun anExchangeDearerThanThePointsIsRefusedWithItsMessage() {
        val main = openPoints()
        assertTrue(StandIn.await { points(main) in 0..1999 })
        val start = points(main)
        Device.tapText(main.window.decorView, "Redeem")
        val goods = Device.fragment(main, BonusExchangeFragment::class.java).binding!!.recyclerView
        Device.tapText(rowWith(goods, "Local News mug"), "Redeem")
        val confirm = Device.fragment(main, RedemptionConfirmDialogFragment::class.java)
        Device.tapText(Device.dialogRoot(confirm), "Redeem")
        assertTrue(StandIn.await { ShadowToast.getTextOfLatestToast() == "Not enough points" })
        assertEquals(start, points(main))
    }

    @Test
    fun theWidgetTipShowsThePoints() {
        val main = openPoints()
        assertTrue(StandIn.await { points(main) >= 0 })
        val tasks = Device.fragment(main, BonusEarnFragment::class.java).binding!!.recyclerView
        Device.tap(rowWith(tasks, "Add the points widget"))
        val tip = Device.dialogRoot(Device.fragment(main, AddRewardsCenterWidgetTipDialog::class.java))
        Device.assertShows(tip, main.getString(R.string.App_RewardsCenter_Widget_Title))
        val shown = tip.findViewById<TextView>(R.id.tv_points)
        assertTrue(StandIn.await { Device.settle(); shown.text.filter { it.isDigit() }.toString() == points(main).toString() })
    }

    @Test
    fun goOnTheShareTaskLeadsToTheNews() {
        val main = openPoints()
        val tasks = Device.fragment(main, BonusEarnFragment::class.java).binding!!.recyclerView
        Device.tapText(rowWith(tasks, "Share an article"), "Go")
        assertTrue(StandIn.await { main.viewBinding.bottomNav.selectedItemId == R.id.navigation_news })

    }
}
