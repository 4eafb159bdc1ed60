package com.telrenia.android.localnews.ui.maps

import android.content.Intent
import android.os.Bundle
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import android.widget.FrameLayout
import app.util.GsonProvider
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.SafetyCategoryNews
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import app.location.CityLocator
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
import org.robolectric.annotation.GraphicsMode

/** The safety map screen: its counts from the stand-in, the report and event list it opens; its failed load. */
// The stand-in's sandbox (as StartTest's): the app's client there is built after the stand-in is started.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class SafetyMapTest {
    @Before
    fun noAdvertisingId() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }

    /** The user's city, as choosing it sets it; the stand-in serves Springfield, not Nowhere. */
    private fun inCity(name: String, id: String) = CityLocator.applyCity(
        GsonProvider.getGson().fromJson(
            """{"country":"United States","iso":"US","name":"$name","name_ascii":"$name","admin_name":"Illinois","admin_name_ascii":"Illinois","id":"$id"}""",
            City::class.java
        ), true
    )

    /** A city that the server does not serve: the map's load fails. */
    private fun unservedCity() {
        StandIn.start()
        inCity("Nowhere", "0")
    }

    private fun open(reportType: Int): SafetyMapActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SafetyMapActivity::class.java)
            .putExtra("KEY_REPORT_TYPE", reportType)
        val activity = Robolectric.buildActivity(SafetyMapActivity::class.java, intent).setup().get()
        val end = System.nanoTime() + 60_000_000_000L
        while (activity.binding.swipeRefresh.isRefreshing) {
            check(System.nanoTime() < end) { "the load never ended" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun incidentNewsShowTheirCrimeTypeOrTheServersWordForIt() {
        unservedCity()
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
        unservedCity()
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

    /**
     * From the launcher: the local tab's city (a first run's guide asks for one: Springfield, searched for), then the main
     * screen's map, on a device that is offline.
     */
    private fun openMapOffline(): SafetyMapActivity {
        val main = Device.launch()
        Device.localCity(main, "Springfield", "Springfield, IL 62701")
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        StandIn.await(Duration.ofMillis(600)) { false }
        Device.tap(main.findViewById(R.id.action_map))
        val map = Device.open(SafetyMapActivity::class.java)
        assertTrue(StandIn.await(Duration.ofSeconds(60)) { !map.binding.swipeRefresh.isRefreshing })
        return map
    }

    @Test
    fun aFailedLoadShowsTheErrorViewAndGivesTheControlsBack() {
        val map = openMapOffline()
        val binding = map.binding
        assertEquals(null, map.queryResp)
        assertEquals(View.GONE, binding.svContent.visibility)
        val error = Device.shown(map.window.decorView).single { it is NoNetworkView }
        assertTrue(error.width > 0 && error.height > 0)
        assertTrue(binding.llType.isEnabled && binding.llDay.isEnabled && binding.btnFull.isEnabled && binding.layoutTop.clStart.isEnabled)
    }
}
