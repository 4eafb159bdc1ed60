package com.telrenia.android.localnews.meltevan

import android.app.Application
import android.appwidget.AppWidgetManager
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home-screen widgets as the launcher gets them: the provider's update builds RemoteViews from the app's data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class HomeWidgetTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(app)

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        MMKV.initialize(app)
    }

    @After
    fun dropWidgetData() {
        BonusViewModel.cachedUserPoints = null
        NewsMelteVanHelper.cachedNews.clear()
    }

    /** The update runs off the main thread and applies its views on it: idle the main looper until they show. */
    private fun waitForText(widgetId: Int, viewId: Int, expected: String) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val text = shadowOf(manager).getViewFor(widgetId).findViewById<TextView>(viewId).text.toString()
            if (text == expected) return
            if (System.currentTimeMillis() > end) assertEquals(expected, text)
            Thread.sleep(20)
        }
    }

    private fun news(id: Long, title: String) = News().apply { newsId = id; this.title = title }

    private fun offerNews(vararg items: News) {
        NewsMelteVanHelper.cachedNews.clear()
        NewsMelteVanHelper.cachedNews.addAll(items)
        val cache = NewsMelteVanHelper.newsIdCache()
        synchronized(cache.lock) {
            cache.shownIds.clear()
            cache.shownIds.addAll(items.map { it.newsId })
            cache.excludedIds.clear()
        }
    }

    @Test
    fun pointsWidgetShowsTheUsersPointsAndTheirWorth() {
        BonusViewModel.cachedUserPoints = Gson().fromJson(
            """{"user_points":{"points":1234},"currency_info":{"points_exchange_rate":100,"currency_sign":"$"}}""",
            UserPointsResp::class.java
        )
        val id = shadowOf(manager).createWidget(MinRewardsCenterMelteVan::class.java, R.layout.view_min_rewards_center_desk_widget)
        waitForText(id, R.id.tv_points, "1,234")
        waitForText(id, R.id.tv_currency_value, "\u224812.34$")
    }

    @Test
    fun newsWidgetShowsAHotNewsAndATapOpensIt() {
        offerNews(news(11, "Bridge reopens"))
        val id = shadowOf(manager).createWidget(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget)
        waitForText(id, R.id.tv_news_title, "Bridge reopens")

        shadowOf(manager).getViewFor(id).findViewById<android.view.View>(R.id.rootView).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals(11L, opened.getLongExtra("news_id", 0))
    }

    @Test
    fun nextUpdateShowsANewsNotShownBeforeAndRemembersItInTheExclusions() {
        offerNews(news(21, "Market day"), news(22, "School fair"))
        val id = shadowOf(manager).createWidget(MinNewsMelteVan::class.java, R.layout.view_min_news_desk_widget)
        waitForText(id, R.id.tv_news_title, "Market day")
        MinNewsMelteVan().onUpdate(app, manager, intArrayOf(id))
        waitForText(id, R.id.tv_news_title, "School fair")
        assertEquals(setOf(21L, 22L), NewsMelteVanHelper.newsIdCache().excludedIds.toSet())
        assertTrue(MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info")!!.contains("22"))
    }
}
