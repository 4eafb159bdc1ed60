// Stand-in for the app's backend: short videos, the store's news of obj_type 3. Recommendations page through them
// by token, the asked video first; search matches the title; a play error is kept as a row of video_errors.
package server

import com.google.gson.JsonObject

/** The store's short videos, newest first. */
fun Store.videos(): List<JsonObject> =
    table("news").filter { it.get("obj_type").text() == "3" }.sortedByDescending { it.get("publish_time").asLong }

fun StandInServer.videoRoutes() {
    on("/api/video/short/recommend", "/api/video/short/feedList") { call ->
        val first = call.str("video_id")
        store.pageByToken(store.videos().sortedByDescending { it.get("news_id").text() == first }, call.str("token"))
    }
    on("/api/video/short/detail") { call ->
        val video = store.videos().firstOrNull { it.get("news_id").text() == call.str("news_id") } ?: throw Fail(-5007, "content removed")
        JsonObject().apply { add("info", store.out(video)) }
    }
    on("/api/video/short/search") { call ->
        val word = call.str("key_word")
        store.pageByToken(store.videos().filter { it.get("title").text().contains(word, true) }, call.str("token"))
    }
    on("/api/video/short/playError") { call -> store.table("video_errors").add(call.body.copy()); null }
}
