// Stand-in for the app's backend: the election. The schedule, the candidates (with the caller's follows), the
// head-to-head and the electoral votes come from the store's election tables; the election news are the store's
// news with topic "election" (of a schedule's special_id or a candidate's people_id when asked); the discussion
// pages through the election posts, newest first, of the asked side; a post is added to them and deleted from them.
package server

import com.google.gson.JsonObject

/** The candidates as ElectionCandidate reads them, is_follow for the caller (none without a known token). */
fun Store.candidates(token: String?): List<JsonObject> {
    val user = userByToken(token)?.get("id").text()
    return table("candidates").map { row ->
        row.copy().apply {
            remove("info")
            addProperty("is_follow", if (table("candidate_follows").any { it.get("user_id").text() == user && it.get("people_id").text() == row.get("people_id").text() }) 1 else 0)
        }
    }
}

fun Store.electionNews(key: String, id: String): List<JsonObject> =
    articles().filter { it.get("topic").text() == "election" && (id.isEmpty() || it.get(key).text() == id) }

fun StandInServer.electionRoutes() {
    val schedules = { JsonObject().apply { add("list", store.outAll(store.table("election_schedules"))) } }
    on("/api/election/usa/schedule/check") { schedules() }
    on("/api/election/usa/schedule/list") { schedules() }
    on("/api/election/usa/schedule/news") { call ->
        store.pageByToken(store.electionNews("special_id", call.str("topic_id")), call.str("token"))
    }
    on("/api/election/usa/people/list") { call ->
        JsonObject().apply { add("list", store.outAll(store.candidates(call.token).map { it.apply { remove("vote") } })) }
    }
    on("/api/election/usa/people/h2h") { call ->
        JsonObject().apply { addProperty("title", "Head to head"); add("list", store.outAll(store.candidates(call.token))) }
    }
    on("/api/election/voteFinal") { store.value("election_votes") }
    on("/api/election/usa/people/news") { call ->
        store.pageByToken(store.electionNews("people_id", call.str("people_id")), call.str("token"))
    }
    on("/api/election/usa/people/detail") { call ->
        val row = store.find("candidates", "people_id", call.str("people_id")) ?: throw Fail(-5007, "no such candidate")
        JsonObject().apply { add("info", store.out(row.get("info"))) }
    }
    on("/api/election/usa/people/follow") { call ->
        val user = call.user.get("id").text()
        val follows = store.table("candidate_follows")
        if (follows.none { it.get("user_id").text() == user && it.get("people_id").text() == call.str("people_id") }) {
            follows.add(JsonObject().apply { addProperty("user_id", user); addProperty("people_id", call.str("people_id")) })
        }
        null
    }
    on("/api/election/usa/people/unFollow") { call ->
        val user = call.user.get("id").text()
        store.table("candidate_follows").removeIf { it.get("user_id").text() == user && it.get("people_id").text() == call.str("people_id") }
        null
    }
    on("/api/election/searchList") { call ->
        val side = call.str("support_part")
        val posts = store.table("election_posts").filter { side.isEmpty() || it.get("support_part").text() == side }
            .sortedByDescending { it.get("publish_time").asLong }
        store.pageByToken(posts, call.str("token"))
    }
    on("/api/election/postContent") { call ->
        val user = call.user
        val id = store.newId()
        val now = System.currentTimeMillis()
        val content = JsonObject().apply {
            addProperty("news_id", id); addProperty("title", ""); addProperty("publish_time", now)
            addProperty("content", call.str("content")); addProperty("type", 1)
            addProperty("content_total_length", call.str("content").length); addProperty("user_id", user.get("id").asLong)
            addProperty("author", user.get("name").text()); addProperty("head_url", user.get("photo").text())
            for (key in listOf("like_count", "share_count", "comment_count", "top_flag", "refinement")) addProperty(key, 0)
            addProperty("city_id", call.str("city_id")); addProperty("area1", "US")
            addProperty("area2", call.str("admin_city_name")); addProperty("area3", call.str("city_name"))
            addProperty("support_part", call.str("support_part")); addProperty("status", 1)
        }
        val post = JsonObject().apply {
            addProperty("news_id", id); addProperty("obj_type", 2); addProperty("type", 1); addProperty("title", "")
            addProperty("publish_time", now); addProperty("city_name", call.str("city_name"))
            addProperty("support_part", call.str("support_part")); add("election_content", content)
            for (key in listOf("like_count", "comment_count", "share_count")) addProperty(key, 0)
        }
        store.table("election_posts").add(post)
        JsonObject().apply { add("content_info", store.out(post)); addProperty("black_type", 0); addProperty("black_end_time", 0) }
    }
    on("/api/election/delContent") { call ->
        val user = call.user.get("id").text()
        val removed = store.table("election_posts").removeIf {
            it.get("news_id").text() == call.str("news_id") && it.getAsJsonObject("election_content").get("user_id").text() == user
        }
        if (!removed) throw Fail(-5007, "content removed")
        null
    }
}

