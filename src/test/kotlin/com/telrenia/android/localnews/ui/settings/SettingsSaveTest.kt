package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.gson.JsonParser
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.CleanCacheDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.widget.MenuItemView
import com.tencent.mmkv.MMKV
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode

/** The settings screen from the Me tab against the stand-in: day/night, topics, clear cache, a privacy choice saved to the user, the notification bar turned off and back on by a style. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsSaveTest {
    private fun settings(): AppSettingActivity {
        val main = Device.launch()
        Device.tap(main.viewBinding.bottomNav.findViewById(R.id.navigation_me))
        Device.tap(Device.shownView(main.window.decorView, R.id.iv_setting))
        return Device.open(AppSettingActivity::class.java)
    }

    @Test
    fun anUnfollowedTopicIsGoneWhenTheTopicsAreOpenedAgain() {
        val settings = settings()
        Device.tap(settings.findViewById(R.id.menu_topics))
        val topicsScreen = Device.open(TopicsManagerActivity::class.java)
        val topics = topicsScreen.window.decorView
        Device.assertShows(topics, "Sports")
        Device.tap((Device.shownWithText(topics, "Sports").parent as View).findViewById(R.id.action_follow))
        Device.back(topicsScreen)
        Thread.sleep(550)
        Device.tap(settings.findViewById(R.id.menu_topics))
        val again = Device.open(TopicsManagerActivity::class.java).window.decorView
        Device.assertShows(again, "Local")
        assertFalse("Sports" in Device.texts(again))
    }

    /** A finger's tap: down and up on the view's centre, which presses it as it clicks. */
    private fun press(view: View) {
        Device.layOut(view)
        assertTrue(view.isShown && view.width > 0 && view.getGlobalVisibleRect(Rect()))
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        Device.settle()
    }

    @Test
    fun theDayNightSwitchTurnsTheAppToNightMode() {
        val day = AppCompatDelegate.getDefaultNightMode()
        val settings = settings()
        press(settings.findViewById<MenuItemView>(R.id.menu_day_night).getSwitch())
        assertTrue(StandIn.await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        // Day again for this class's other tests (the screen, recreated in night mode, is out of Robolectric's reach).
        MMKV.defaultMMKV().removeValueForKey("DAY_NIGHT_MODE")
        AppCompatDelegate.setDefaultNightMode(day)
    }

    @Test
    fun clearCacheDeletesTheCacheAndClosesItsDialog() {
        val settings = settings()
        // A picture left by an earlier share.
        val shared = File(RuntimeEnvironment.getApplication().cacheDir, "temp_share_image/share.png").apply { parentFile!!.mkdirs(); writeText("png") }
        Device.tap(settings.findViewById(R.id.menu_clear_cache))
        assertTrue(settings.supportFragmentManager.fragments.any { it is CleanCacheDialogFragment })
        assertTrue(StandIn.await(Duration.ofSeconds(20)) { Device.settle(); !shared.exists() && settings.supportFragmentManager.fragments.none { it is CleanCacheDialogFragment } })
    }

    @Test
    fun thePrivacyChoiceIsSavedToTheUser() {
        val settings = settings()
        Device.tap(settings.findViewById(R.id.menu_privacy_setting))
        val privacy = Device.open(PrivacySettingActivity::class.java)
        val want = 1 - (interactInfo() ?: 0)
        Device.tap(if (want == 0) privacy.binding.instruction1 else privacy.binding.instruction2)
        assertTrue(StandIn.await { interactInfo() == want })
    }

    @Test
    fun theNotificationBarTurnedOffAndConfirmedIsGone() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val settings = settings()
        // The app's periodic work posts the resident notification (id 10001).
        assertTrue(StandIn.await(Duration.ofSeconds(60)) { notifications.getNotification(10001) != null })
        Device.tap(settings.findViewById(R.id.menu_notification_resident))
        val resident = Device.open(ResidentStyleSettingsActivity::class.java)
        Device.tapText(resident.window.decorView, resident.getString(R.string.App_Notificaiton_Close))
        val confirm = Device.dialogRoot(Device.fragment(resident, CommonTitleBtnDialog::class.java))
        Device.tapText(confirm, resident.getString(R.string.App_Report_Cancel))
        assertTrue(StandIn.await { Device.settle(); notifications.getNotification(10001) == null })
        Device.assertShows(resident.window.decorView, resident.getString(R.string.App_Notificaiton_Open))
        // Choosing the function style turns the bar back on, says so, and the bar shows that style (the app's name, no news).
        Device.tap(resident.findViewById(R.id.card_function))
        assertEquals(resident.getString(R.string.App_Notificaiton_Toast), ShadowToast.getTextOfLatestToast())
        Device.assertShows(resident.window.decorView, resident.getString(R.string.App_Notificaiton_Close))
        assertTrue(StandIn.await { Device.settle(); notifications.getNotification(10001)?.let { barTitle(it) } == resident.getString(R.string.app_name) })
    }

    private fun barTitle(n: Notification): String =
        n.contentView.apply(RuntimeEnvironment.getApplication(), null).findViewById<TextView>(R.id.tv_title).text.toString()

    private fun token(): String =
        MMKV.defaultMMKV().decodeString("key_auth_model")?.let { JsonParser.parseString(it).asJsonObject.get("token")?.asString } ?: ""

    /** The user's interaction-info setting as the stand-in holds it. */
    private fun interactInfo(): Int? = runCatching {
        val c = URL(StandIn.start() + "api/user/info").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", token())
        c.outputStream.use { it.write("{}".toByteArray()) }
        val answer = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        answer.getAsJsonObject("data").getAsJsonObject("user").get("interact_info_for_self").asInt
    }.getOrNull()
}
