package com.telrenia.android.localnews.ui.vip

import ad.control.AdController
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.ShadowPlayBilling
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.WatchRewardVideoActivity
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

/** VIP against the stand-in: the weather tab's banner opens the VIP screen, whose purchase stays unpaid; the Me tab's reward video grants ad-free time. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class, ShadowPlayBilling::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VipPurchaseServerTest {
    @After
    fun endAdFree() = MMKV.defaultMMKV().removeValueForKey("mmkv_key_reward_block_ads_end_time")

    @Test
    fun theServersProductsAreListedWithTheirBuyButtonAndAPurchaseStaysUnpaid() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_weather))
        // The weather tab's banner (a for-you row, in the hidden news tab, has one of this id too).
        Device.tapText(Device.shownView(main.window.decorView, R.id.vip_guide_view), "No ads on the weather with VIP")
        val screen = Device.open(ProductionActivity::class.java)
        assertEquals("SubscribeBanner_Weather", screen.intent.getStringExtra("from"))
        val root = screen.window.decorView
        // The server's plans, the yearly plan's trial, and the buy button's label.
        Device.assertShows(root, "VIP weekly")
        Device.assertShows(root, "VIP yearly")
        Device.assertShows(root, "Free trial")
        assertEquals("$35.98", Device.shownWithText(root, "$35.98").let { (it as android.widget.TextView).text.toString() })

        // Buying the yearly plan: Play has no offer for it, so nothing is paid and the user stays without VIP.
        Device.tapText(root, "Start your free trial")
        // Another part of the app may toast after it, so every toast shown is looked at.
        assertTrue(StandIn.await { ShadowToast.showedToast(screen.getString(R.string.App_Subscribe_Content18)) })
        assertFalse(UserCenter.getUserPower()?.isVip() == true)
    }

    @Test
    fun theRewardDialogsVideoGrantsAdFreeTime() {
        val main = Device.launch()
        Device.tap(main.findViewById(R.id.navigation_me))
        // The Me tab's guide (a for-you ad row, in the hidden news tab, has one of this id too).
        Device.tap(Device.shownView(main.window.decorView, R.id.vip_guide))
        val dialog = Device.fragment(main, RewardVipDialogFragment::class.java)
        val root = Device.dialogRoot(dialog)
        Device.assertShows(root, "No ads for 30 minutes")
        assertFalse(AdController.isAdsDisabled())
        Device.tapText(root, "Watch a video")
        Device.open(WatchRewardVideoActivity::class.java)
        assertTrue(StandIn.await { AdController.isAdsDisabled() })
    }
}
