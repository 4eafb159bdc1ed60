package com.telrenia.android.localnews.ui.news.detail

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import app.popup.MenuItemType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.ShadowWebDarkening
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The article menu's day/night row, from the launcher: the app turns to night mode, and its screens go dark with their texts readable, the article's body page darkened. (Its own class: the mode stays for the JVM.) */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class, ShadowWebDarkening::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleDayNightTest {
    private val title = "Editor's pick: how the old mill became the town's library"

    /** The screen as drawn: mostly dark, and the shown text (a title, a row's name) in a colour that reads on its page. */
    private fun assertDark(root: View, text: String) {
        Device.assertShows(root, text)
        assertTrue("$root is not dark", StandIn.await {
            Device.layOut(root)
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            val pixels = IntArray(root.width * root.height).also { picture.getPixels(it, 0, root.width, 0, 0, root.width, root.height) }
            pixels.count { Color.luminance(it) < 0.1f } > pixels.size / 2
        })
        val shown = Device.shown(root).filterIsInstance<TextView>().first { it.text.toString().contains(text) }
        val page = root.context.getColor(R.color.c1)
        assertTrue("\"$text\" does not read", (Color.luminance(shown.currentTextColor) + 0.05f) / (Color.luminance(page) + 0.05f) >= 4.5f)
    }

    @Test
    fun theDayNightRowTurnsTheAppToNightMode() {
        val article = Device.article(title)
        Device.tap(article.viewBinding().actionBar.iconThree)
        val rows = article.menuPopup!!.contentView.findViewById<LinearLayout>(R.id.lly_body).children.toList()
        Device.tap(rows.first { it.tag == MenuItemType.MENU_DAY_NIGHT })
        assertTrue(StandIn.await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        // Started again from the launcher: the main screen, an article, every tab and the settings are dark.
        val main = Device.launch()
        val root = main.window.decorView
        assertDark(root, title)
        Device.tapText(root, title)
        val night = Device.open(NewsDetailActivity::class.java)
        assertDark(night.window.decorView, title)
        assertTrue("the body's page is not darkened", StandIn.await { Device.shown(night.window.decorView).filterIsInstance<NewsWebView>().any { it.settings.isAlgorithmicDarkeningAllowed } })
        Device.back(night)
        for ((tab, text) in listOf(R.id.navigation_local to R.string.App_Top_News, R.id.navigation_weather to R.string.Weather_Hourly_Title, R.id.navigation_bonus to R.string.App_RewardsCenter_Content7, R.id.navigation_me to R.string.App_Following)) {
            Device.tap(main.viewBinding.bottomNav.findViewById(tab))
            assertDark(root, main.getString(text))
        }
        Device.tap(Device.shownView(root, R.id.iv_setting))
        assertDark(Device.open(AppSettingActivity::class.java).window.decorView, main.getString(R.string.App_Setting_Clear_Cache))
    }
}
