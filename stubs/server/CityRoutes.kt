// Stand-in for the app's backend: cities. Search matches the store's cities by name; location answers the city
// nearest to the given point; the user's city changes with updateCity; a city not found is reported.
package server

import com.google.gson.JsonObject
import kotlin.math.hypot

fun Store.nearestCity(lat: Double, lon: Double): JsonObject =
    table("cities").minBy { hypot(it.get("lat").asDouble - lat, it.get("lon").asDouble - lon) }

fun StandInServer.cityRoutes() {
    on("/api/city/search") { call ->
        val key = call.str("city").trim()
        val found = store.table("cities").filter {
            key.isEmpty() || it.get("name").text().contains(key, true) || it.get("admin_name").text().contains(key, true)
        }
        store.pageByNumber(found, call.int("page_no", 1), call.int("page_size", 20)).apply {
            add("city", if (call.str("lat").isNotEmpty()) store.out(store.nearestCity(call.double("lat"), call.double("lon"))) else null)
        }
    }
    on("/api/city/location") { call ->
        JsonObject().apply {
            addProperty("report_flag", 0)
            add("city", store.out(store.nearestCity(call.double("lat"), call.double("lon"))))
        }
    }
    // A city that the search did not find, as the user typed it: kept for the city list's editors.
    on("/api/local/serviceReport") { call ->
        store.table("service_reports").add(call.body.deepCopy().apply { addProperty("user_id", call.user.get("id").text()) })
        null
    }
    on("/api/user/updateCity") { call ->
        val user = call.user
        for (key in listOf("city", "city_show", "lat", "lon", "city_id")) user.addProperty(key, call.str(key))
        // The city's codes, as the server knows the city by its id.
        store.find("cities", "city_id", call.str("city_id"))?.let { city -> for (key in listOf("admin_code", "postal_code")) user.add(key, city.get(key)) }
        user.addProperty("last_country", call.str("country").ifEmpty { "US" })
        JsonObject().apply { add("user", store.authOf(user).get("user")); addProperty("election_flag", "US") }
    }
}
