package com.telrenia.android.localnews.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.MotionEvent
import android.text.style.ClickableSpan
import android.text.Spanned
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A user at a device, for the job tests: starts the app from the launcher (SplashActivity, which hands on to
 * MainActivity), taps only views that show with a size, and follows the screens the app starts.
 * Tests that use it run with qualifiers = "w411dp-h891dp-xxhdpi" (a phone's screen).
 */
object Device {
    /**
     * From the launcher (or a shortcut's, widget's intent) to the main screen, against the stand-in; returns the main screen,
     * shown. The device has a WebView, as every phone has (Robolectric's default device has none), unless told otherwise.
     */
    fun launch(intent: Intent = launcherIntent(), webView: Boolean = true): MainActivity {
        StandIn.start()
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(
            if (webView) android.content.pm.PackageInfo().apply { packageName = "com.google.android.webview" } else null)
        screens.clear()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        assertTrue(StandIn.await { splash.viewModel().userLoaded.value == true })
        // The app's secondary start (its toasts among it) runs off the main thread about a second after launch.
        assertTrue(StandIn.await { runCatching { toast.ToastHelper.application === RuntimeEnvironment.getApplication() }.getOrDefault(false) })
        return open(MainActivity::class.java)
    }

    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(RuntimeEnvironment.getApplication(), SplashActivity::class.java.name)

    /** The next screen the app started, of this class (the others started before it are passed over), shown. */
    fun <T : Activity> open(type: Class<T>, timeout: Duration = Duration.ofSeconds(30)): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent: Intent? = null
        val passed = mutableListOf<String?>()
        StandIn.await(timeout) {
            generateSequence { app.nextStartedActivity }.forEach { passed += it.component?.className; if (it.component?.className == type.name) intent = it }
            intent != null
        }
        assertNotNull("${type.simpleName} was not started (started: $passed)", intent)
        syncScreens()
        val under = screens.lastOrNull()
        under?.pause()
        val screen = Robolectric.buildActivity(type, intent).setup().visible()
        under?.stop()
        under?.get()?.window?.decorView?.visibility = View.INVISIBLE
        screens += screen
        return screen.get().also { settle() }
    }

    /** The screens on the device, the shown one last: each one opened pauses and stops the one under it, as Android does. */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    /**
     * As the system does when the shown screen finishes: it goes, and the one under it starts again, gets the finished
     * screen's result if it started it for one, and resumes.
     */
    private fun syncScreens() {
        screens.dropLast(1).filter { it.get().isFinishing }.forEach { screens.remove(it); it.destroy() }
        while (screens.lastOrNull()?.get()?.isFinishing == true) {
            val gone = screens.removeAt(screens.size - 1)
            gone.pause().stop().destroy()
            val under = screens.lastOrNull() ?: break
            under.restart()
            under.get().window.decorView.visibility = View.VISIBLE
            val done = gone.get()
            runCatching { shadowOf(under.get()).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
            under.resume()
        }
    }

    /** Runs the main looper a little (animations, posted work); a screen that finished gives way to the one under it. */
    fun settle(time: Duration = Duration.ofMillis(500)) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        syncScreens()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a view as a finger does: it must be shown, have a size and lie on the screen (a view still coming in is waited for a moment). */
    fun tap(view: View) {
        val ready = { layOut(view); view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()) }
        if (!ready()) StandIn.await(Duration.ofSeconds(5), ready)
        assertTrue("$view is not shown", view.isShown)
        assertTrue("$view has no size (${view.width}x${view.height})", view.width > 0 && view.height > 0)
        assertTrue("$view is off the screen", view.getGlobalVisibleRect(Rect()))
        view.performClick()
        settle()
    }

    /** Taps the shown view whose text is this (or the clickable view around it). */
    fun tapText(root: View, text: String) = tap(clickableAround(shownWithText(root, text)))

    fun shownWithText(root: View, text: String): View =
        shown(root).firstOrNull { it is TextView && it.text.toString() == text } ?: throw AssertionError("no \"$text\" shown in ${texts(root)}")

    private fun clickableAround(view: View): View {
        var v: View = view
        while (!v.isClickable) v = v.parent as? View ?: return view
        return v
    }

    /** The row at this adapter position of a shown list, scrolled to and laid out (a list still taking its new items is waited for). */
    fun row(list: RecyclerView, position: Int): View {
        var row: View? = null
        StandIn.await(Duration.ofSeconds(10)) { list.scrollToPosition(position); layOut(list); row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row ?: throw AssertionError("row $position is not laid out")
    }

    /** The shown views under root, root first. */
    fun shown(root: View): List<View> = syncScreens().let { shownUnder(root) }

    private fun shownUnder(root: View): List<View> = when {
        !root.isShown -> emptyList()
        root is ViewGroup -> listOf(root) + (0 until root.childCount).flatMap { shownUnder(root.getChildAt(it)) }
        else -> listOf(root)
    }

    /** The texts shown under root. */
    fun texts(root: View): List<String> =
        shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    fun assertShows(root: View, text: String) =
        assertTrue("\"$text\" not shown in ${texts(root)}", StandIn.await { layOut(root); texts(root).any { it.contains(text) } })

    /** The window's pending layout pass, as the device's frame would run it (Robolectric's frames sometimes leave it pending). */
    fun layOut(root: View) = syncScreens().let { root.rootView }.let {
        if (it.isLayoutRequested && it.width > 0) {
            it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
            it.layout(it.left, it.top, it.right, it.bottom)
        }
    }

    /** The shown view with this id under root (of several, as in hidden tabs, the one that shows). */
    fun shownView(root: View, id: Int): View =
        shown(root).firstOrNull { it.id == id } ?: throw AssertionError("no view ${root.resources.getResourceName(id)} shown")

    /** Another window (the launcher's pin dialog) comes over the screen and goes: the screen pauses and resumes. */
    fun pauseAndResume(screen: Activity) {
        screens.firstOrNull { it.get() === screen }?.pause()?.resume()
        settle()
    }

    /** Home, then the app again: the shown screen stops and saves its state, as Android does, then starts and resumes. */
    fun homeAndBack(screen: Activity) {
        screens.firstOrNull { it.get() === screen }?.pause()?.stop()?.saveInstanceState(android.os.Bundle())?.restart()?.resume()
        settle()
    }

    /** Hands a finished screen's result back to the screen that started it for a result, which then shows again. */
    fun returnResult(from: Activity, to: Activity) {
        assertTrue("${from.javaClass.simpleName} has not finished", from.isFinishing)
        settle()
        assertTrue("${to.javaClass.simpleName} is not shown again", screens.lastOrNull()?.get() === to)
    }

    /** The back key on the shown screen: it goes (or does what its back does), and the screen under it shows again. */
    fun back(screen: Activity) {
        assertTrue("${screen.javaClass.simpleName} is not the shown screen", screens.lastOrNull()?.get() === screen)
        (screen as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** From the launcher (or the main screen shown) to the article of this title, through its row in the for-you feed (scrolled to, as a finger does). */
    fun article(title: String, webView: Boolean = true, main: MainActivity? = null): com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity {
        val root = (main ?: launch(webView = webView)).window.decorView
        assertTrue(StandIn.await { shown(root).any { it is RecyclerView && it.id == com.telrenia.android.localnews.R.id.list } })
        val list = shown(root).filterIsInstance<RecyclerView>().first { it.id == com.telrenia.android.localnews.R.id.list }
        assertTrue("no row \"$title\"", StandIn.await {
            texts(list).contains(title) || false.also { list.scrollBy(0, list.height / 3); settle() }
        })
        tapText(list, title)
        val article = open(com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity::class.java)
        assertTrue(StandIn.await { article.currentNews != null })
        settle()
        return article
    }

    /** The shown fragment of this type on the screen, at any depth (a tab's page, a dialog). */
    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        var found: T? = null
        StandIn.await { found = all(activity.supportFragmentManager).filterIsInstance(type).lastOrNull { it.isResumed && it.view != null }; found != null }
        return found ?: throw AssertionError("${type.simpleName} is not shown")
    }

    /** The views of a shown dialog, in its own window. */
    fun dialogRoot(dialog: DialogFragment): View = dialog.requireDialog().window!!.decorView

    /** The local tab's page, where a first run's guide asks for a city: searched for and picked (a city chosen before keeps the local feed). */
    fun localCity(main: MainActivity, search: String, city: String) {
        val root = main.window.decorView
        tap(main.findViewById(com.telrenia.android.localnews.R.id.navigation_local))
        tapText(root, main.getString(com.telrenia.android.localnews.R.string.App_Home_Local))
        if (com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("key_has_select_city", false)) return
        // With no city chosen the tab is the guide, whose page may still be coming in under load.
        var input: View? = null
        assertTrue("the local guide shows no city search", StandIn.await(Duration.ofSeconds(10)) {
            layOut(root); input = shown(root).firstOrNull { it.id == com.telrenia.android.localnews.R.id.input_city_key }; input != null })
        (input as android.widget.EditText).setText(search)
        val cities = shown(root).first { it.id == com.telrenia.android.localnews.R.id.rv_city_list }
        assertShows(cities, city)
        tapText(cities, city)
    }

    /** Me → settings → Location: the location settings, shown. */
    fun locationSettings(main: MainActivity): com.telrenia.android.localnews.ui.settings.LocalSettingActivity {
        tap(main.findViewById(com.telrenia.android.localnews.R.id.navigation_me))
        tap(main.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.home.MeFragment>().single().binding!!.ivSetting)
        tap(open(com.telrenia.android.localnews.ui.settings.AppSettingActivity::class.java).getBinding().menuLocation)
        return open(com.telrenia.android.localnews.ui.settings.LocalSettingActivity::class.java)
    }

    /** Taps the link of a text as a finger does: down and up on the link's first letters. */
    fun tapLink(text: TextView) {
        layOut(text)
        assertTrue(text.isShown && text.getGlobalVisibleRect(Rect()))
        val spanned = text.text as Spanned
        val at = spanned.getSpanStart(spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()) + 1
        val line = text.layout.getLineForOffset(at)
        val x = text.layout.getPrimaryHorizontal(at) + text.totalPaddingLeft
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        val time = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }
}
