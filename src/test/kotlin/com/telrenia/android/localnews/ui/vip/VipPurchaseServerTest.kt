package com.telrenia.android.localnews.ui.vip

import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.ShadowPlayBilling
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The VIP screen from the Me tab against the stand-in: the server's products are listed, and a purchase stays unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class, ShadowPlayBilling::class], qualifiers = "w411dp-h891dp-xxhdpi")
class VipPurchaseServerTest {
    @Test
    fun theServersProductsAreListedAndAPurchaseStaysUnpaid() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.viewBinding.bottomNav.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()

        // Me tab: the VIP guide offers the reward VIP dialog, whose VIP button opens the VIP screen.
        main.meFragment.binding!!.vipGuide.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<RewardVipDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.mb_vip).performClick()
        val screen = Robolectric.buildActivity(ProductionActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val products = screen.supportFragmentManager.findFragmentByTag("ProductFragment") as ProductFragment
        // The list shows first; its prices are written in the next steps on the main thread.
        assertTrue(StandIn.await { products.binding?.clContent?.isVisible == true && products.binding!!.textYearlyVipPrice.text.isNotEmpty() })
        assertEquals("$35.98", products.binding!!.textYearlyVipPrice.text.toString())

        // Buying the yearly plan: Play has no offer for it, so nothing is paid and the user stays without VIP.
        products.binding!!.cardAction.performClick()
        assertTrue(StandIn.await { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.App_Subscribe_Content18) })
        assertFalse(UserCenter.getUserPower()?.isVip() == true)
    }
}
