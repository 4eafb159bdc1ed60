package com.telrenia.android.localnews.ui.me.notice

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Me → notices: the posts and comments tabs ask to turn notifications on; the comments tab lists the caller's notices from the server, opens one's news, deletes one; its menus open the notice and notification settings. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticeListTest {
    @Test
    fun noticesAreListedOpenedAndDeletedAndTheMenuOpensTheirSettings() {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.layout_notice))
        val notices = Device.open(NoticeActivity::class.java)
        val root = notices.window.decorView
        // The Posts and Comments tabs open on the row that asks to turn notifications on: its label beside its switch.
        fun box(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
        fun notificationsRow() = assertTrue(StandIn.await {
            Device.shown(root).filterIsInstance<TextView>().any { label ->
                label.text.toString() == notices.getString(R.string.App_Notificaiton) && label.getGlobalVisibleRect(Rect()) &&
                    (label.parent as View).findViewById<View>(R.id.switch_notification).let { it.isShown && box(label).right <= box(it).left }
            }
        })
        Device.tapText(root, "Posts")
        notificationsRow()
        Device.tapText(root, "Comments")
        notificationsRow()
        // The seeded reply and like.
        Device.assertShows(root, "Lee Morgan")
        Device.assertShows(root, "Sam Ortiz")
        // A notice opens its news.
        Device.tapText(root, "Sam Ortiz")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(StandIn.await { app.nextStartedActivity?.getLongExtra("intent_key_news_id", 0) == 10001L })

        Device.tap((Device.shownWithText(root, "Sam Ortiz").parent as View).findViewById(R.id.iv_more))
        val more = notices.supportFragmentManager.fragments.filterIsInstance<NoticeListMoreDialog>().single()
        Device.tapText(more.requireView(), "Delete")
        assertTrue(StandIn.await { "Sam Ortiz" !in Device.texts(root) })

        Device.tap(Device.shownView(root, R.id.menu))
        val settings = Device.open(NoticeSettingActivity::class.java)
        Device.assertShows(settings.window.decorView, "Replies to my comments")
        Device.back(settings)
        // On the news tab the menu offers the notification settings.
        Device.tapText(root, "News")
        Thread.sleep(550) // the menu button drops a second tap within 500 ms
        Device.tap(Device.shownView(root, R.id.menu))
        Device.tapText(app.latestPopupWindow.contentView, "Notification settings")
        Device.open(NewsNotificationSettingsActivity::class.java)
    }
}
