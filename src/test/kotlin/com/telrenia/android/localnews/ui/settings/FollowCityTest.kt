package com.telrenia.android.localnews.ui.settings

import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.Reader
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An article's city tag, tapped, follows the city once the article is left: the server keeps it, and Me → settings →
 * Location lists it among the followed cities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FollowCityTest {
    @Test
    fun aCityFollowedFromAnArticlesTagIsListedInLocationSettings() {
        val main = Device.launch()
        val article = Device.article("City council approves new park on the east side", main = main)
        val root = article.window.decorView
        // At the article's end (its body read first), its tags.
        Reader.assertReads(article)
        val list = Device.shownView(root, R.id.list_content) as RecyclerView
        assertTrue(StandIn.await { list.scrollBy(0, 100000); Device.shown(root).any { it.id == R.id.tags } })
        val tags = Device.shownView(root, R.id.tags)
        Device.assertShows(tags, "Springfield")
        Device.tapText(tags, "Springfield")
        // The notification tip that comes with a follow, closed.
        article.supportFragmentManager.fragments.filterIsInstance<NoticePermissionTipDialogFragment>().firstOrNull()
            ?.let { Device.tap(Device.dialogRoot(it).findViewById(R.id.iv_close)) }
        Device.back(article)
        assertTrue(StandIn.await { StandIn.table("users").any { "follow_cities" in it && "Springfield" in it.substringAfter("follow_cities") } })

        val location = Device.locationSettings(main)
        val b = location.supportFragmentManager.fragments.filterIsInstance<LocationSettingFragment>().single().binding!!
        Device.assertShows(b.followCity, "Springfield")
    }
}
