// Stand-in for the app's backend: the safety map. Reports are the store's safety reports of the asked city (a city
// that the store has not is refused), each so many days old: report_type 1 counts yesterday, 2 the last 7 days, 3 the
// last 30, against the period before (count2). The map and the report screen's city report group them by top
// category, and with query_news the map lists the newest news of each crime type; the event list pages through the
// news of the matching reports, newest first.
package server

import com.google.gson.JsonObject

fun StandInServer.safetyRoutes() {
    fun days(call: Call) = when (call.int("report_type", 1)) { 2 -> 7; 3 -> 30; else -> 1 }
    fun city(call: Call) = store.table("cities").firstOrNull {
        it.get("city_id").text() == call.str("city_id") || it.get("name").text().equals(call.str("city_name"), true)
    } ?: throw Fail(-5009, "city not served")
    fun reports(call: Call): List<JsonObject> {
        val city = city(call)
        return store.table("safety_reports").filter { it.get("city_id").text() == city.get("city_id").text() }
    }
    fun period(call: Call, from: Int = 1) = reports(call).filter { it.get("days_ago").asInt in from until from + days(call) }
    fun topFilter(call: Call, rows: List<JsonObject>) =
        rows.filter { call.str("top_category").let { top -> top.isEmpty() || top == "all" || it.get("top_category").text() == top } }
    fun byTop(rows: List<JsonObject>) = rows.groupBy { it.get("top_category").text() }.map { (top, rows) ->
        JsonObject().apply {
            addProperty("top_category", top); addProperty("top_category_key", top); addProperty("category", top)
            addProperty("count", rows.size); addProperty("change_flag", 0)
        }
    }

    on("/api/safetyMap/typeList") { JsonObject().apply { add("list", store.outAll(store.table("crime_types"))) } }
    on("/api/safetyMap/querySafetyReportAndNews") { call ->
        val now = period(call)
        val list = byTop(now)
        val news = if (call.int("query_news") != 1) emptyList() else topFilter(call, now).groupBy { it.get("category").text() }.mapNotNull { (category, rows) ->
            val newest = rows.mapNotNull { store.find("news", "news_id", it.get("news_id").text()) }
                .maxByOrNull { it.get("publish_time").asLong } ?: return@mapNotNull null
            JsonObject().apply {
                addProperty("category", category); addProperty("category_key", category); addProperty("count", rows.size)
                add("news_info", store.out(newest))
            }
        }
        JsonObject().apply {
            addProperty("count1", now.size); addProperty("count2", period(call, 1 + days(call)).size)
            for (key in listOf("country", "admin_name", "city_id", "city_name")) addProperty(key, call.str(key))
            addProperty("for_city", call.int("for_city", 1)); addProperty("postal_code", "")
            add("list", gson.toJsonTree(list)); add("category_news_list", gson.toJsonTree(news))
        }
    }
    // The report screen's city report (its widget tip): the asked period's reports by top category, against the period before.
    on("/api/safetyMap/queryCityReport") { call ->
        val now = period(call)
        JsonObject().apply {
            addProperty("count1", now.size); addProperty("count2", period(call, 1 + days(call)).size)
            for (key in listOf("country", "admin_name", "city_id", "city_name")) addProperty(key, call.str(key))
            addProperty("postal_code", city(call).get("postal_code").text())
            add("list", gson.toJsonTree(byTop(now)))
        }
    }
    on("/api/safetyMap/citySafetyNewsList") { call ->
        val rows = topFilter(call, period(call)).filter { call.str("category").let { c -> c.isEmpty() || it.get("category").text() == c } }
        val news = rows.mapNotNull { store.find("news", "news_id", it.get("news_id").text()) }.distinct()
            .sortedByDescending { it.get("publish_time").asLong }
        store.pageByToken(news, call.str("token"))
    }
}
