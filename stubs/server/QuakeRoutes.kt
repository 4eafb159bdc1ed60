// Stand-in for the app's backend: earthquakes and their news. The list pages through the store's earthquakes by
// token, newest first; the detail gives the asked earthquake beside the newest one; the news are the store's news
// about earthquakes (topic "earthquake"), newest first.
package server

import com.google.gson.JsonObject

fun StandInServer.quakeRoutes() {
    val quakes = { store.table("earthquakes").sortedByDescending { it.get("time_stamp").asLong } }
    on("/api/localization/jp/earthquakeList") { call -> store.pageByToken(quakes(), call.str("token")) }
    on("/api/localization/jp/earthquakeDetail") { call ->
        val info = store.find("earthquakes", "id", call.str("id")) ?: throw Fail(-5007, "earthquake not found")
        JsonObject().apply { add("info", store.out(info)); add("latest_info", quakes().firstOrNull()?.let { store.out(it) }) }
    }
    on("/api/customization/jp/earthquakeNews") { call ->
        store.pageByToken(store.articles().filter { it.get("topic").text() == "earthquake" }, call.str("token"))
    }
}
