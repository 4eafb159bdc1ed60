/*
 * Starts an async request that asks the server, with retry, to resolve a LocationReq. It yields a
 * Deferred holding the returned city paired with its report flag, or null on an error or empty
 * data. When present, the country ISO code is also written to the default MMKV store.
 */
package app.location

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.CityLocationResponse
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LocationForServiceTask(
    private val scope: CoroutineScope,
    private val request: LocationReq,
) {

    fun launch() = scope.async {
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { client ->
            client.location(request)
        }
        val city = result.data?.data
        city.toString()
        if (result.error == null && city != null) {
            val lastState: City? = city.city
            // A missing reportFlag defaults to 0, so the second value of the pair is never null.
            val reportFlag = city.reportFlag ?: 0
            lastState?.lat.toString()
            lastState?.lng.toString()
            lastState.toString()
            lastState.toString()
            lastState?.iso?.apply {
                try {
                    MMKV.defaultMMKV().encode("key_location_country", this)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            lastState?.country
            // The city may still be null here even though the flag is set.
            lastState to reportFlag
        } else {
            result.error.toString()
            null
        }
    }
}
