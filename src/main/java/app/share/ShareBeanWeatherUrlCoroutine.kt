/*
 * Requests a short share URL for a WeatherShareCard through runWithRetry on the shared client. The
 * place is identified by the card's city id and coordinates rather than by a news item, and a
 * missing URL comes back as an empty string.
 */
package app.share

import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.req.ShareUrlGeo

class ShareBeanWeatherUrlCoroutine(private val channel: String, private val bean: WeatherShareCard) {


    suspend fun realGetShareUrl(): String {
        val response = runWithRetry(ClientHolder.instance) {
            // Latitude and longitude are read from the card each time the request block runs.
            val shareUrlGeo = ShareUrlGeo(bean.lat, bean.lon)
            // object type 4 with no news id, located by city and coordinates
            val result =
                getShortShareUrl(
                    GetShareUrlReq(
                        4,
                        0L,
                        channel,
                        bean.cityId,
                        shareUrlGeo
                    )
                )
            result
        }
        val data = response.data?.data
        response.error?.toString()
        data?.shareUrl
        // Callers get an empty string when the response has no data or no share URL.
        return data?.shareUrl ?: ""
    }


}
