/*
 * Reports that a local service page, identified by localId and url, could not be opened, as a
 * "localCanNotOpen" record. When a current user exists, getBody adds that user's location and the
 * network type.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import analytics3.DefaultReporter
import app.chat.UserCenter
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.NewsApplication

class LocalServiceEvent(
    private val localId: String,
    private val url: String
) : DefaultReporter() {
    companion object {
        fun onLocalServiceFail(localId: String, url: String) {
            AnalysisManager.submitEvent(
                LocalServiceEvent(localId, url)
            )
        }
    }

    override fun getBody(context: Context?): JsonArray {
        return JsonArray().apply {
            JsonObject().apply {
                addProperty("event", "localCanNotOpen")
                addProperty("local_id", localId)
                addProperty("url", url)
                // With no current user, country, city, state_name and network_type are all left
                // out. Only event, local_id, url and timestamp are sent.
                UserCenter.getCurrentUser()?.run {
                    addProperty("country", lastCountry)
                    addProperty("city", cityName)
                    addProperty("state_name", stateName)

                    val isDebug = NewsApplication.isDebugBuild

                    // The connectivity service comes from the application instance, not from the
                    // context argument, so a null context passed to getBody does not affect it.
                    val connMgr =
                        NewsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val networkInfo = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                    // The value is "WiFi" only when the active network has Wi-Fi transport. No
                    // active network, null capabilities and any other transport all report
                    // "Other".
                    addProperty(
                        "network_type", if (networkInfo != null && networkInfo.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            )
                        ) "WiFi" else "Other"
                    )
                }
                addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
            }.let { map ->
                add(map)
            }
        }
    }
}
