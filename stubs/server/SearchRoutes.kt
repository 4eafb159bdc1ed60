// Stand-in for the app's backend: search: news, media, posts, hint words. Words match titles, contents, tags and
// media names without regard to case; posts are the news rows of obj_type 1 and the rows of the table "posts".
package server

import com.google.gson.JsonObject

/** The words of a search: key_word, or each of key_word_list, or the tag. */
private fun Call.words(): List<String> {
    val list = idList("key_word_list").filter { it.isNotBlank() }
    return list.ifEmpty { listOf(str("key_word").ifEmpty { str("tag") }) }.map { it.trim() }.filter { it.isNotEmpty() }
}

private fun JsonObject.matches(words: List<String>, vararg keys: String) =
    words.isNotEmpty() && words.all { w -> keys.any { get(it).text().contains(w, true) } }

fun StandInServer.searchRoutes() {
    on("/api/news/v4/searchNewsInfo") { call ->
        val words = call.words()
        store.pageByToken(
            store.articles().filter { it.get("obj_type").text() == "0" && it.matches(words, "title", "content", "tags", "media_name") },
            call.str("token")
        )
    }
    on("/api/news/searchMediaInfo") { call ->
        val words = call.words()
        val follows = store.table("follows").filter { it.get("user_id").text() == call.user.get("id").text() }
            .map { it.get("media_id").text() }.toSet()
        val found = store.table("media").filter { words.isEmpty() || it.matches(words, "name", "description") }.map {
            it.deepCopy().apply {
                addProperty("icon_url", it.get("icon").text())
                addProperty("follow_status", if (it.get("media_id").text() in follows) 1 else 0)
            }
        }
        store.pageByNumber(found, call.int("page_no", 1), call.int("page_size", 20))
    }
    on("/api/ugc/searchContent") { call ->
        val words = call.words()
        val posts = store.table("news").filter { it.get("obj_type").text() == "1" } + store.table("posts")
        store.pageByToken(
            posts.filter { it.matches(words, "title", "content") }.sortedByDescending { it.get("publish_time")?.asLong ?: 0 },
            call.str("token")
        )
    }
    on("/api/news/search/recommend/words") { _ ->
        store.pageByToken(store.articles().take(5).map { com.google.gson.JsonPrimitive(it.get("tags").text()) }.distinct(), "")
    }
}
