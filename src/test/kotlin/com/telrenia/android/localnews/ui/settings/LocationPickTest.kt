package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.location.LocationManager
import android.view.View
import app.home.NewsViewModel
import app.location.CityLocator
import app.news.adapter.CityListAdapter
import com.telrenia.android.localnews.testing.ShadowHiddenApiBypass
import com.telrenia.android.localnews.testing.ShadowMMKV
import com.telrenia.android.localnews.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import ui.binding.CardListBinding

/** The location picker the local feed opens: the device's fix is located through the server, then a city is picked. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class, ShadowHiddenApiBypass::class])
// The sandbox of StartTest, where the stand-in is the first server the app's client is built for.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LocationPickTest {
    @Test
    fun aCityIsLocatedThenAnotherIsChosen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
        StandIn.start()
        // A device's merged manifest carries Play services' version from its library (library manifests are not merged here).
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply {
            metaData = (metaData ?: Bundle()).apply { putInt("com.google.android.gms.version", 12451000) }
        }
        // Play services reads it once per sandbox (its shrunk reader, zzah): read it again.
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.gms.common.internal.zzah"), "zzb", false)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        NewsViewModel().showLocationSelector(app)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(LocationActivity::class.java.name, opened.component?.className)
        val picker = Robolectric.buildActivity(LocationActivity::class.java, opened).setup().get()
        val header = (picker.binding as CardListBinding).recyclerView
        assertTrue(StandIn.await { layOut(header); header.findViewHolderForAdapterPosition(0) != null })
        (header.findViewHolderForAdapterPosition(0) as CityListAdapter.LocationViewHolder).binding.btnLocation.performClick()
        // The fix near Riverton: the server names the city, which becomes the current one.
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.0; longitude = -108.4 })
        assertTrue(StandIn.await { CityLocator.getCurrentCity().serviceCityId == "1002" })
        assertTrue(StandIn.await { picker.isFinishing })

        // Picked from the list instead: the first of the country's cities.
        val again = Robolectric.buildActivity(LocationActivity::class.java, opened).setup().get()
        val list = (again.binding as CardListBinding).recyclerView
        assertTrue(StandIn.await {
            layOut(list)
            again.cityListAdapter.itemCount > 1 && list.findViewHolderForAdapterPosition(1) != null
        })
        val first = again.cityListAdapter.snapshot()[1]!!
        Thread.sleep(600)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(first.cityName, CityLocator.getCurrentCity().cityName)
        assertTrue(again.isFinishing)
    }

    private fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }
}
