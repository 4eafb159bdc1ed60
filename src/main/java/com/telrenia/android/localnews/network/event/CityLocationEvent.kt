/*
 * Reports a resolved city position as one cityPosition event. onEvent drops calls whose city is
 * empty and otherwise submits an instance to AnalysisManager. getBody then writes longitude,
 * latitude, city, state id, state name and a timestamp into a single object inside a one-element
 * array.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor

class CityLocationEvent(
    private val lon: Double,
    private val lat: Double,
    private val city: String,
    private val stateId: String,
    private val stateName: String
) : DefaultReporter() {
    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val jsonObject = JsonObject()
        jsonObject.addProperty("event", VALUE_EVENT)
        // lon and lat are added as JSON numbers, while stateId and stateName stay strings even
        // when they are empty.
        jsonObject.addProperty(KEY_LON, lon)
        jsonObject.addProperty(KEY_LAT, lat)
        jsonObject.addProperty(KEY_CITY, city)
        jsonObject.addProperty(KEY_STATE_ID, stateId)
        jsonObject.addProperty(KEY_STATE_NAME, stateName)
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())
        jsonArray.add(jsonObject)
        return jsonArray
    }

    companion object {
        private const val VALUE_EVENT = "cityPosition"
        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_STATE_ID = "state_id"
        private const val KEY_STATE_NAME = "state_name"

        fun onEvent(lon: Double, lat: Double, city: String, stateId: String, stateName: String) {
            // Only the city is checked. For example, onEvent(1.0, 2.0, "", "CA", "California")
            // sends nothing, while an empty stateId or stateName still goes through.
            if (city.isNotEmpty()) {
                AnalysisManager.submitEvent(
                    CityLocationEvent(
                        lon = lon,
                        lat = lat,
                        city = city,
                        stateId = stateId,
                        stateName = stateName
                    )
                )
            }
        }
    }
}
