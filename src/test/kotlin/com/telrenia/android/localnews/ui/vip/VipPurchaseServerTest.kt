package com.telrenia.android.localnews.ui.vip

import ad.control.AdController
import app.chat.UserCenter
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.ShadowPlayBilling
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.WatchRewardVideoActivity
import com.telrenia.android.localnews.widget.VipGuideView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** VIP against the stand-in: the weather tab's banner and the Me tab's guide offer VIP beside the reward video; the VIP screen reads on its dark page, its purchase stays unpaid, and its reward ad (on opening, and its Rewards card's) grants ad-free time; the feed's guide offers the reward video, which grants ad-free time. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class, ShadowPlayBilling::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPurchaseServerTest {
    @After
    fun endAdFree() = MMKV.defaultMMKV().removeValueForKey("mmkv_key_reward_block_ads_end_time")

    /** The VIP screen, through the offer that this guide opens. */
    private fun vipScreen(main: MainActivity, guide: View): ProductionActivity {
        Device.tap(guide)
        Device.tapText(Device.dialogRoot(Device.fragment(main, RewardVipDialogFragment::class.java)), "Get VIP")
        return Device.open(ProductionActivity::class.java)
    }

    @Test
    fun theServersProductsAreListedOnTheDarkPageAPurchaseStaysUnpaidAndTheScreensRewardAdGrantsAdFreeTime() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_weather))
        // The weather tab's banner (a for-you row, in the hidden news tab, has one of this id too).
        val banner = Device.shownView(main.window.decorView, R.id.vip_guide_view)
        val screen = vipScreen(main, Device.shownWithText(banner, "No ads on the weather with VIP").parent as View)
        assertEquals("Weather", screen.intent.getStringExtra("from"))
        val root = screen.window.decorView
        // The server's plans, the yearly plan's trial, and the buy button's label.
        Device.assertShows(root, "VIP weekly")
        Device.assertShows(root, "VIP yearly")
        Device.assertShows(root, "Free trial")
        assertEquals("$35.98", Device.shownWithText(root, "$35.98").let { (it as TextView).text.toString() })
        // The white texts (the other plan, the benefits, the links) read on the page's dark ground.
        val page = (Device.fragment(screen, ProductFragment::class.java).requireView().background as ColorDrawable).color
        assertTrue(Color.luminance(page) < 0.1f)
        for (id in listOf(R.id.text_weekly_vip_title, R.id.text_weekly_vip_price, R.id.text_feature1, R.id.privacy_service, R.id.mb_restore))
            assertTrue(Color.luminance((Device.shownView(root, id) as TextView).currentTextColor) > 0.4f)

        // Buying the yearly plan: Play has no offer for it, so nothing is paid and the user stays without VIP.
        Device.tapText(root, "Start your free trial")
        // Another part of the app may toast after it, so every toast shown is looked at.
        assertTrue(StandIn.await { ShadowToast.showedToast(screen.getString(R.string.App_Subscribe_Content18)) })
        assertFalse(UserCenter.getUserPower()?.isVip() == true)
        // The reward ad that the screen shows on opening grants ad-free time, says so and closes the screen.
        assertTrue(StandIn.await { AdController.isAdsDisabled() && screen.isFinishing })
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.App_NoADpop_Working)))
        assertFalse(UserCenter.getUserPower()?.isVip() == true)
        // The app loads the next reward video after this one; the test ends once it has loaded.
        assertTrue(StandIn.await { AdController.isRewardReady() })
    }

    @Test
    fun theMeTabsGuideOffersVipWhoseRewardsCardGrantsAdFreeTime() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_me))
        // The Me tab's guide (a for-you ad row, in the hidden news tab, has one of this id too).
        val screen = vipScreen(main, Device.shownView(main.window.decorView, R.id.vip_guide))
        assertEquals("Natived", screen.intent.getStringExtra("from"))
        assertFalse(AdController.isAdsDisabled())
        Device.tap(Device.shownView(screen.window.decorView, R.id.layout_reward))
        assertTrue(StandIn.await { AdController.isAdsDisabled() && screen.isFinishing })
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.App_NoADpop_Working)))
    }

    @Test
    fun theFeedsGuideOffersTheRewardVideoWhichGrantsAdFreeTime() {
        val main = Device.launch()
        assertTrue(StandIn.await { Device.shown(main.window.decorView).any { it is RecyclerView && it.id == R.id.list } })
        val list = Device.shown(main.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.list }
        // The for-you feed's guide, scrolled to: its title and its tip each read once.
        fun guide() = Device.shown(list).filterIsInstance<VipGuideView>().firstOrNull { it.getGlobalVisibleRect(Rect()) }
        assertTrue(StandIn.await { guide() != null || false.also { list.scrollBy(0, list.height / 3); Device.settle() } })
        assertEquals(listOf("Go ad-free with VIP", "No ads for 30 minutes"), Device.texts(guide()!!))
        Device.tapText(guide()!!, "No ads for 30 minutes")
        val root = Device.dialogRoot(Device.fragment(main, RewardVipDialogFragment::class.java))
        Device.assertShows(root, "No ads for 30 minutes")
        assertFalse(AdController.isAdsDisabled())
        // The reward video loads in the background after the start; it is watched once it has loaded.
        assertTrue(StandIn.await { AdController.isRewardReady() })
        Device.tapText(root, "Watch a video")
        Device.open(WatchRewardVideoActivity::class.java)
        assertTrue(StandIn.await { AdController.isAdsDisabled() })
    }
}
