package com.telrenia.android.localnews.ui.maps

import android.view.View
import app.widget2.NoNetworkView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.testing.Device
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The safety map from the main screen: its report rows open the report, whose widget tip shows the city's report; a city
 * the server refuses shows the error view.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class], qualifiers = "w411dp-h891dp-xxhdpi")
class SafetyMapTest {
    @Before
    fun noAdvertisingId() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }

    /** From the launcher: the local tab's city (a first run's guide asks for one: Springfield, searched for), then the main screen's map. */
    private fun openMap(): SafetyMapActivity {
        val main = Device.launch()
        Device.localCity(main, "Springfield", "Springfield, IL 62701")
        Device.tap(main.findViewById(R.id.action_map))
        return Device.open(SafetyMapActivity::class.java).also { loaded(it.binding.swipeRefresh) }
    }

    private fun loaded(refresh: androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
        assertTrue(StandIn.await(Duration.ofSeconds(60)) { !refresh.isRefreshing })
        Device.settle()
    }

    /** The shown error view of a screen, with a size. */
    private fun errorView(root: View): View =
        Device.shown(root).single { it is NoNetworkView }.also { assertTrue(it.width > 0 && it.height > 0) }

    @Test
    fun aReportRowOpensTheReport() {
        val map = openMap()
        // Yesterday's Springfield reports: a row a crime type, with its label and newest news.
        val list = map.binding.listNews
        assertEquals(3, list.adapter!!.itemCount)
        val theft = (0 until 3).map { Device.row(list, it) }.single { Device.texts(it).contains("Two cars broken into on Main Street") }
        assertTrue(Device.texts(theft).contains(map.getString(R.string.App_Map_Theft)))
        map.binding.svContent.scrollTo(0, list.top + theft.top)
        Device.settle()
        Device.tap(theft.findViewById(R.id.cl_content))

        val report = Device.open(SafetyReportActivity::class.java)
        loaded(report.binding.swipeRefresh)
        val detail = Device.shownView(report.binding.svContent, report.binding.detailTwoText.id)
        assertTrue(detail.width > 0 && detail.height > 0)
        Device.assertShows(detail, "Springfield")

        // The report's widget tip: its link shows the city's report of the period, counted by the server (yesterday's 3
        // against the day before's 1).
        val tip = report.binding.tvAddWidgetTip
        report.binding.svContent.scrollTo(0, tip.top)
        Device.tapLink(tip)
        val dialog = Device.dialogRoot(Device.fragment(report, AddSafetyMapWidgetTipDialog::class.java))
        Device.assertShows(dialog, report.getString(R.string.App_Map_Report_Sum))
        Device.assertShows(dialog, " 3 ")
        Device.assertShows(dialog, " 1 ")
    }

    @Test
    fun aCityTheServerRefusesShowsTheErrorViewOnTheReportAndTheMap() {
        val map = openMap()
        Device.tap(map.binding.btnFull)
        val report = Device.open(SafetyReportActivity::class.java)
        loaded(report.binding.swipeRefresh)
        // The report's city chip: the picker's default cities, which the stand-in does not serve.
        Device.tap(report.binding.layoutTop.clStart)
        val picker = Device.open(SafetyMapSelectCityActivity::class.java)
        Device.tapText(picker.binding.rvCityList, "New York, NY 10001")
        Device.returnResult(picker, report)
        loaded(report.binding.swipeRefresh)
        errorView(report.window.decorView)
        assertEquals(View.GONE, report.binding.svContent.visibility)

        // Closed, the report hands its city back to the map, which loads it.
        Device.tap(report.binding.layoutTop.actionClose)
        Device.returnResult(report, map)
        loaded(map.binding.swipeRefresh)
        assertEquals("New York", map.binding.layoutTop.tvCity.text.toString())
        assertEquals(null, map.queryResp)
        errorView(map.window.decorView)
        assertEquals(View.GONE, map.binding.svContent.visibility)
        val binding = map.binding
        assertTrue(binding.llType.isEnabled && binding.llDay.isEnabled && binding.btnFull.isEnabled && binding.layoutTop.clStart.isEnabled)
    }
}
