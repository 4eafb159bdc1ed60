package com.telrenia.android.localnews.ui.maps

import app.chat.ClientHolder
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.util.GsonProvider
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The safety map screen: its load of the city's reports, and the incident news it lists. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
class SafetyMapTest {
    @Before
    fun offline() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        // No backend here: the app sees no network, as a phone in flight mode.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The app's client outlives the test that built it: its network check looks at this test's application.
        ClientHolder.api.app = org.robolectric.RuntimeEnvironment.getApplication()
    }

    private fun open(reportType: Int): SafetyMapActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SafetyMapActivity::class.java)
            .putExtra("KEY_REPORT_TYPE", reportType)
        val activity = Robolectric.buildActivity(SafetyMapActivity::class.java, intent).setup().get()
        val end = System.nanoTime() + 15_000_000_000L
        while (activity.binding.swipeRefresh.isRefreshing) {
            check(System.nanoTime() < end) { "the load never ended" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun aFailedLoadHidesTheReportsAndGivesTheControlsBack() {
        val activity = open(reportType = 2)
        val binding = activity.binding
        assertEquals("Today", binding.tvDay.text.toString())
        assertEquals(null, activity.queryResp)
        assertEquals(View.GONE, binding.svContent.visibility)
        assertTrue(binding.llType.isEnabled && binding.llDay.isEnabled && binding.btnFull.isEnabled && binding.layoutTop.clStart.isEnabled)
    }

    @Test
    fun incidentNewsShowTheirCrimeTypeOrTheServersWordForIt() {
        val activity = open(reportType = 1)
        val list = activity.binding.listNews
        val adapter = list.adapter as SafetyMapActivity.CategoryNewsAdapter
        val gson = GsonProvider.getGson()
        adapter.items.add(gson.fromJson("""{"category":"theft","category_key":"Theft","count":3}""", SafetyCategoryNews::class.java))
        adapter.items.add(gson.fromJson("""{"category":"Pickpocketing","category_key":"pickpocket","count":1}""", SafetyCategoryNews::class.java))
        // Each row as the list binds it.
        fun type(position: Int): String {
            val holder = adapter.createViewHolder(FrameLayout(activity), 0)
            adapter.bindViewHolder(holder, position)
            return holder.itemBinding.tvType.text.toString()
        }
        assertEquals(activity.getString(com.telrenia.android.localnews.R.string.App_Map_Theft), type(0))
        assertEquals("Pickpocketing", type(1))
    }

    @Test
    fun theCityPickedOnTheReportScreenComesBackToTheMap() {
        val map = open(reportType = 1)
        // What the map's report buttons do (their click debounce shares one clock with every other click).
        map.reportLauncher.launch(Bundle().apply { putInt("KEY_REPORT_TYPE", 1); putInt("KEY_FOR_CITY", 1) })
        val toReport = shadowOf(map).nextStartedActivity
        assertEquals(SafetyReportActivity::class.java.name, toReport.component?.className)

        val report = Robolectric.buildActivity(SafetyReportActivity::class.java, toReport).setup().get()
        report.city = GsonProvider.getGson().fromJson(
            """{"country":"United States","iso":"US","lat":30.27,"lon":-97.74,"name":"Austin","admin_name":"Texas","id":"us-austin"}""",
            City::class.java
        )
        report.finish()
        val back = shadowOf(report)
        assertTrue(report.isFinishing)
        shadowOf(map).receiveResult(toReport, back.resultCode, back.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("us-austin", map.city.serviceCityId)
        assertEquals("Austin", map.binding.layoutTop.tvCity.text.toString())
    }
}
