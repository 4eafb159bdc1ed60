// Stand-in for the app's backend: the news feeds and an article. Each feed pages through the store's news by token
// (the next offset), newest first; local feeds keep to the asked city.
package server

import com.google.gson.JsonObject

/**
 * The store's news, newest first, without the short videos (obj_type 3) and the card news (media_type 10, their own
 * tab's); similarity_flag marks those with news of their story.
 */
fun Store.articles(): List<JsonObject> =
    table("news").filter { it.get("obj_type").text() != "3" && it.get("is_history").text() != "1" && it.get("media_type").text() != "10" }
        .sortedByDescending { it.get("publish_time").asLong }
        .onEach { it.addProperty("similarity_flag", if (sameStory(it).isEmpty()) 0 else 1) }

/** News of a city given as "City,State", "City" or a city id; all news where the city is unknown. */
fun Store.newsOfCity(city: String, cityId: String = ""): List<JsonObject> {
    val byId = table("cities").firstOrNull { cityId.isNotEmpty() && it.get("city_id").text() == cityId }
    val name = byId?.get("name").text().ifEmpty { city.substringBefore(',').trim() }
    val all = articles()
    return all.filter { it.get("city_name").text().equals(name, true) }.ifEmpty { all }
}

fun Store.news(id: Any?): JsonObject = find("news", "news_id", id) ?: throw Fail(-5007, "content removed")

fun StandInServer.feedRoutes() {
    on("/api/news/v4/forUser") { call ->
        val hidden = store.table("feedbacks").filter { it.get("user_id").text() == call.user.get("id").text() }
            .map { it.get("news_id").text() }.toSet()
        // The short videos are recommended among the articles.
        val feed = (store.articles() + store.videos()).sortedByDescending { it.get("publish_time").asLong }
        store.pageByToken(feed.filter { it.get("news_id").text() !in hidden }, call.str("token"))
    }
    on("/api/news/v4/localTop") { call ->
        store.pageByToken(store.newsOfCity(call.str("city")).filter { it.get("top").text() == "1" }, "", 3)
    }
    // The newest news, the user's city's first; the token is the next offset (the app first sends its city's name).
    // News only: the headlines page draws every item as a news row, not the users' posts (obj_type 1 and 2).
    on("/api/news/v4/newestNews") { call ->
        val city = call.user.get("city").text().substringBefore(',')
        store.pageByToken(store.articles().filter { it.get("obj_type").text() !in setOf("1", "2") }
            .sortedByDescending { it.get("city_name").text().equals(city, true) },
            call.str("token").takeIf { it.toIntOrNull() != null } ?: "")
    }
    on("/api/news/v4/localNews") { call ->
        // A pull to refresh (refresh_mode 1) starts again from the newest.
        store.pageByToken(store.newsOfCity(call.str("city"), call.str("city_id")), if (call.str("refresh_mode") == "1") "" else call.str("token"))
            .apply { addProperty("local_empty", 0) }
    }
    // No hot event at the moment; the safety tab's default order of its pages, over the missing children the store holds.
    on("/api/news/v2/getHotEvent") { _ -> JsonObject().apply { add("info", null) } }
    on("/api/localization/us/nordaTorCheck") { _ -> JsonObject().apply { addProperty("data_type", 0) } }
    on("/api/localization/us/missingChildrenList") { call -> store.pageByToken(store.table("missing_children"), call.str("token")) }
    on("/api/news/v4/categoryNews") { call ->
        store.pageByToken(store.articles().filter { it.get("category_id").text() == call.str("category_id") }, call.str("token"))
    }
    on("/api/news/v4/getHotNews") { call ->
        store.pageByToken(store.articles().sortedByDescending { it.get("like_count").text().toIntOrNull() ?: 0 }, call.str("token"))
    }
    on("/api/news/v3/newsInfo") { call -> JsonObject().apply { add("news_info", store.out(store.news(call.str("news_id")))) } }
    on("/api/news/open") { call -> call.user; null }
    // Editor's choice: the news marked as picks, newest first.
    on("/api/news/v4/editRecommend") { _ ->
        store.pageByToken(store.articles().filter { it.get("edit_pick").text() == "1" }, "")
    }
    // "Not interested" and its reasons: kept, and that news leaves the caller's for-you feed.
    on("/api/news/feedback", "/api/news/uninterested") { call ->
        store.table("feedbacks").add(call.body.deepCopy().apply { addProperty("user_id", call.user.get("id").text()) })
        null
    }
    // A news reported as false information: kept, with who reported it.
    on("/api/news/reportUntruth") { call ->
        store.table("untruth_reports").add(call.body.deepCopy().apply { addProperty("user_id", call.user.get("id").text()) })
        null
    }
}
