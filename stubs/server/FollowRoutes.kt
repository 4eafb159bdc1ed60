// Stand-in for the app's backend: follows: media and cities. The caller's user row keeps the media it follows
// (follow_media, in follow order) and its followed and formerly followed cities (follow_cities, history_cities);
// a medium's follow_count changes with them. Media that the store lacks answer -5005 (offline).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun JsonObject.list(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray().also { add(key, it) }

fun Store.followedMedia(user: JsonObject): List<String> = user.list("follow_media").map { it.text() }

/** A medium as the app's NewsMediaV2 reads it, with the caller's follow status. */
fun Store.mediaOut(media: JsonObject, user: JsonObject?): JsonObject = out(JsonObject().apply {
    add("media_id", media.get("media_id")); add("name", media.get("name"))
    add("icon_url", media.get("icon_url") ?: media.get("icon")); addProperty("media_type", media.get("media_type")?.asInt ?: 0)
    addProperty("area1", media.get("area1").text()); addProperty("status", media.get("status")?.asInt ?: 1)
    addProperty("home_url", media.get("home_url").text()); addProperty("about", media.get("about").text().ifEmpty { media.get("description").text() })
    addProperty("contact", media.get("contact").text()); add("follow_count", media.get("follow_count"))
    addProperty("follow_status", if (user != null && media.get("media_id").text() in followedMedia(user)) 1 else 0)
}).asJsonObject

fun Store.media(id: Any?): JsonObject = find("media", "media_id", id) ?: throw Fail(-5005, "media offline")

fun StandInServer.followRoutes() {
    on("/api/media/info") { call -> JsonObject().apply { add("media_info", store.mediaOut(store.media(call.str("media_id")), call.user)) } }
    on("/api/user/follow", "/api/user/unFollow") { call ->
        val media = store.media(call.str("media_id"))
        val follows = call.user.list("follow_media")
        val had = follows.any { it.text() == call.str("media_id") }
        val follow = call.path.endsWith("/follow")
        if (follow && !had) follows.add(media.get("media_id"))
        if (!follow && had) follows.remove(follows.first { it.text() == call.str("media_id") })
        if (follow != had) media.addProperty("follow_count", (media.get("follow_count")?.asInt ?: 0) + if (follow) 1 else -1)
        call.user.addProperty("follow_count", follows.size())
        JsonObject().apply { addProperty("follow_count", follows.size()) }
    }
    on("/api/user/followListBySequence") { call ->
        val all = store.followedMedia(call.user).mapNotNull { store.find("media", "media_id", it) }
        val from = call.int("sequence").coerceIn(0, all.size)
        val to = minOf(all.size, from + call.int("page_size", 20))
        JsonObject().apply {
            add("list", JsonArray().apply { all.subList(from, to).forEach { add(store.mediaOut(it, call.user)) } })
            addProperty("continue_flag", if (to < all.size) 1 else 0)
            addProperty("next_sequence", to)
        }
    }
    on("/api/news/followNews") { call ->
        val followed = store.followedMedia(call.user)
        store.pageByNumber(store.articles().filter { it.get("media_id").text() in followed }, call.int("page_no", 1), call.int("page_size", 20))
    }
    on("/api/news/v4/media/feedList") { call ->
        val video = call.int("type") == 1
        val rows = store.table("news").filter { it.get("media_id").text() == call.str("media_id") && (it.get("obj_type").text() == "3") == video }
        store.pageByToken(rows.sortedByDescending { it.get("publish_time").asLong }, call.str("token"))
    }
    on("/api/media/mediaInfoListByPage", "/api/media/topRecommendMedia") { call ->
        val top = call.str("top_category_id").takeIf { it.isNotEmpty() && it != "0" }
        val rows = store.table("media").filter { top == null || it.get("top_category_id").text() == top }
        val user = store.userByToken(call.token)
        store.pageByToken(rows.map { store.mediaOut(it, user) }, call.str("token"))
    }
    on("/api/media/report") { call ->
        val media = store.media(call.str("media_id"))
        val black = call.user.list("black_media")
        black.firstOrNull { it.asJsonObject.get("media_id").text() == call.str("media_id") }?.let { black.remove(it) }
        when (call.int("type")) {
            1 -> black.add(JsonObject().apply { add("media_id", media.get("media_id")); addProperty("update_time", System.currentTimeMillis() / 1000) })
            101 -> Unit
            else -> store.table("reports").add(call.body.copy().apply { add("user_id", call.user.get("id")) })
        }
        null
    }
    on("/api/sys/recommendNewsMedia") { call -> store.table("media_recommendations").add(call.body.copy()); null }
    on("/api/user/followCityV2") { call ->
        val follows = call.user.list("follow_cities")
        val history = call.user.list("history_cities")
        val now = System.currentTimeMillis()
        call.body.getAsJsonArray("reduce_list")?.forEach { e ->
            follows.firstOrNull { it.asJsonObject.get("id").text() == e.asJsonObject.get("id").text() }?.let {
                follows.remove(it); history.add(it)
            }
        }
        call.body.getAsJsonArray("add_list")?.forEach { e ->
            val id = e.asJsonObject.get("id").text()
            if (follows.none { it.asJsonObject.get("id").text() == id }) {
                val city = store.find("cities", "city_id", id)
                follows.add(e.asJsonObject.copy().apply {
                    addProperty("follow_time", now)
                    if (!has("name_map")) add("name_map", JsonObject())
                    city?.let { add("postal_code", it.get("postal_code")); add("admin_code", it.get("admin_code")) }
                })
                history.firstOrNull { it.asJsonObject.get("id").text() == id }?.let { history.remove(it) }
            }
        }
        null
    }
    on("/api/user/followCityListV2") { call ->
        JsonObject().apply { add("list", call.user.list("follow_cities").deepCopy()); add("history_list", call.user.list("history_cities").deepCopy()) }
    }
}
