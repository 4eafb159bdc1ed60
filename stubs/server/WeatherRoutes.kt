// Stand-in for the app's backend: weather: current, hourly and daily weather, alerts, backgrounds, the weather news.
// A city's row (table "weather", by city_id) holds its current weather and the temperatures of its coming hours and
// days; the times are counted from now, in the city's timezone (seconds east of UTC).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The weather row of the asked city: by id, else the one nearest to the point. */
fun Store.weatherOf(cityId: String, lat: Double, lon: Double): JsonObject {
    val id = cityId.ifEmpty { nearestCity(lat, lon).get("id").text() }
    return find("weather", "city_id", id) ?: throw Fail(-1, "no weather for city $id")
}

/** One WeatherInfo: the row's kind of weather at the given time and temperatures. */
private fun info(row: JsonObject, dt: Long, temp: Double, min: Double, max: Double, sunrise: Long): JsonObject =
    row.get("current").asJsonObject.deepCopy().apply {
        addProperty("dt", dt)
        get("main").asJsonObject.apply {
            addProperty("temp", temp); addProperty("temp_min", min); addProperty("temp_max", max)
        }
        add("sys", JsonObject().apply {
            addProperty("sunrise", sunrise); addProperty("sunset", sunrise + 12 * 3600)
            addProperty("moon_phase", row.get("moon_phase")?.asDouble ?: 0.5)
        })
    }

fun Store.weatherDetail(row: JsonObject): JsonObject {
    val now = System.currentTimeMillis() / 1000
    val zone = row.get("timezone").asInt
    // The city's midnight today, in UTC seconds; sunrise at 6:30 local time.
    val midnight = (now + zone) / 86400 * 86400 - zone
    val sunrise = midnight + 6 * 3600 + 1800
    val hour = now / 3600 * 3600
    val current = row.get("current").asJsonObject.get("main").asJsonObject
    val days = row.get("days").asJsonArray.map { it.asJsonObject }
    return JsonObject().apply {
        addProperty("location_version", 1)
        addProperty("location_id", row.get("city_id").asInt)
        addProperty("timezone", zone)
        add("current", info(row, now, current.get("temp").asDouble, days[0].get("min").asDouble, days[0].get("max").asDouble, sunrise))
        add("hours_list", JsonArray().apply {
            row.get("hours").asJsonArray.forEachIndexed { i, t ->
                add(info(row, hour + i * 3600L, t.asDouble, t.asDouble, t.asDouble, sunrise))
            }
        })
        add("days_list", JsonArray().apply {
            days.forEachIndexed { i, d ->
                add(info(row, midnight + i * 86400L + 12 * 3600, d.get("max").asDouble, d.get("min").asDouble, d.get("max").asDouble, sunrise + i * 86400L).apply {
                    d.get("description")?.let { get("weather").asJsonObject.addProperty("description", it.asString) }
                })
            }
        })
    }
}

fun StandInServer.weatherRoutes() {
    on("/api/weather/v2/detail") { call ->
        JsonObject().apply { add("detail", store.weatherDetail(store.weatherOf(call.str("city_id"), call.double("lat"), call.double("lon")))) }
    }
    on("/api/weather/alerts") { call ->
        val row = store.weatherOf(call.str("city_id"), call.double("lat"), call.double("lon"))
        JsonObject().apply {
            addProperty("location_version", 1)
            addProperty("location_id", row.get("city_id").asInt)
            add("alerts", store.outAll(store.table("weather_alerts").filter { it.get("city_id").text() == row.get("city_id").text() }))
        }
    }
    on("/api/weather/bgImgList") { JsonObject().apply { add("list", store.outAll(store.table("weather_backgrounds"))) } }
    on("/api/news/v4/forWeather") { call -> store.pageByToken(store.newsOfCity("", call.str("city_id")), call.str("token")) }
}
