// Stand-in for the app's backend: home-screen widgets' news and data. The trends' keywords are the store's news tags,
// the hottest (most liked) first, each with its news, newest first. The city report counts the store's safety reports
// of the asked city (none for a city that the store has not) over the last 30 days (report_type 3) against the 30 days
// before, by top category.
package server

import com.google.gson.JsonObject

fun StandInServer.widgetRoutes() {
    on("/api/news/v4/realtimeNewsV2") { _ ->
        val keywords = store.articles().filter { it.get("tags").text().isNotEmpty() }.groupBy { it.get("tags").text() }.map { (tag, rows) ->
            JsonObject().apply {
                addProperty("keywords", tag)
                addProperty("hot", rows.sumOf { it.get("like_count").text().toLongOrNull() ?: 0L })
                add("list", store.outAll(rows.sortedByDescending { it.get("publish_time").asLong }))
            }
        }.sortedByDescending { it.get("hot").asLong }
        JsonObject().apply { add("keywords_list", gson.toJsonTree(keywords)) }
    }
    on("/api/safetyMap/queryCityOrAdminReport") { call ->
        val city = store.table("cities").firstOrNull {
            it.get("city_id").text() == call.str("city_id") || it.get("name").text().equals(call.str("city_name"), true)
        }
        val reports = store.table("safety_reports").filter { city != null && it.get("city_id").text() == city.get("city_id").text() }
        val now = reports.filter { it.get("days_ago").asInt in 1..30 }
        JsonObject().apply {
            addProperty("count1", now.size); addProperty("count2", reports.count { it.get("days_ago").asInt in 31..60 })
            for (key in listOf("country", "admin_name", "city_id", "city_name")) addProperty(key, call.str(key))
            addProperty("postal_code", city?.get("postal_code").text())
            add("list", gson.toJsonTree(now.groupBy { it.get("top_category").text() }.map { (top, rows) ->
                JsonObject().apply {
                    addProperty("top_category", top); addProperty("top_category_key", top); addProperty("category", top)
                    addProperty("count", rows.size); addProperty("change_flag", 0)
                }
            }))
        }
    }
}
