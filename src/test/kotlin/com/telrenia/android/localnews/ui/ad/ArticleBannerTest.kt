package com.telrenia.android.localnews.ui.ad

import com.google.android.gms.ads.AdView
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

/**
 * The ad slot at the foot of an article reached from its feed row: no ad is ready as the article opens (the feed's
 * slots took the native ad), so the slot loads the Banner placement and shows it once loaded, in place of the AI card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleBannerTest {
    @Test
    fun theBannerLoadedForTheArticlesSlotShowsThere() {
        val article = Device.article("City council approves new park on the east side")
        val slot = article.findViewById<NewsBannerAdContainer>(R.id.ad_container)
        assertTrue("no banner shown in the article's slot", StandIn.await {
            Device.layOut(slot)
            Device.shown(slot.binding.contentFrame).any { it is AdView && it.width > 0 && it.height > 0 }
        })
        Device.assertShows(slot, "Ad")
        assertFalse(slot.placeholderBinding.root.isShown)
    }
}
