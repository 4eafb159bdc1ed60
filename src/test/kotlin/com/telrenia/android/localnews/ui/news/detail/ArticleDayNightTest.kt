package com.telrenia.android.localnews.ui.news.detail

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import app.popup.MenuItemType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The article menu's day/night row, from the launcher: the app turns to night mode. (Its own class: the mode stays for the JVM.) */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleDayNightTest {
    @Test
    fun theDayNightRowTurnsTheAppToNightMode() {
        val article = Device.article("Editor's pick: how the old mill became the town's library")
        Device.tap(article.viewBinding().actionBar.iconThree)
        val rows = article.menuPopup!!.contentView.findViewById<LinearLayout>(R.id.lly_body).children.toList()
        Device.tap(rows.first { it.tag == MenuItemType.MENU_DAY_NIGHT })
        assertTrue(StandIn.await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
    }
}
