package com.telrenia.android.localnews.ui.home.br

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A Brazil user's lottery results: the local tab's lottery page lists every lottery's draws, a lottery's page its own. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "pt-rBR-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LotteryResultsTest {
    @Test
    fun aBrazilUserReadsTheLotteryResultsOnTheLocalTab() {
        val main = Device.launch()
        val root = main.window.decorView
        Device.tap(main.findViewById(R.id.navigation_local))
        Device.tapText(root, main.getString(R.string.App_BR_Lottery))
        val draw = main.getString(R.string.App_BR_Lottery12)
        // Every lottery's newest draws first: the Lotofácil draws and the Lotomania draw.
        val all = Device.fragment(main, LotteryListFragment::class.java).requireView()
        for (contest in listOf("$draw 3251", "$draw 3250", "$draw 2815")) {
            assertTrue("\"$contest\" not shown in ${Device.texts(all)}", StandIn.await { Device.settle(); Device.texts(all).any { it == contest } || false.also { scrollOn(all) } })
        }
        // The Lotomania page lists only its draw: its tab swiped into sight along the strip, then tapped.
        val strip = Device.shown(Device.fragment(main, LotteryFragment::class.java).requireView()).filterIsInstance<TabLayout>().single()
        strip.scrollTo(Device.shownWithText(strip, main.getString(R.string.App_BR_Lottery4)).let { (it.parent as View).left }, 0)
        Device.settle()
        Thread.sleep(600)
        Device.tapText(strip, main.getString(R.string.App_BR_Lottery4))
        val mania = Device.fragment(main, LotteryListFragment::class.java).requireView()
        assertTrue(StandIn.await { Device.settle(); Device.texts(mania).contains("$draw 2815") })
        assertFalse(Device.texts(mania).contains("$draw 3251"))
    }

    private fun scrollOn(page: android.view.View) {
        Device.shown(page).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().firstOrNull()?.scrollBy(0, 600)
    }
}
