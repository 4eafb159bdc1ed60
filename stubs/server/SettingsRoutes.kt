// Stand-in for the app's backend: settings: topics, notice settings and the other settings the app saves; the
// app's feedback; today-in-history news for the start pop-up; the event reports of ana.host.example (/v1/report).
// A user follows the seed's topics until they change their list.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The user's followed topics: their own list, else the seed's topics. */
fun Store.topicsOf(user: JsonObject): JsonArray = user.getAsJsonArray("follow_tags")
    ?: JsonArray().apply { table("topics").forEach { add(it.get("tag")) } }.also { user.add("follow_tags", it) }

fun StandInServer.settingsRoutes() {
    on("/api/user/getFollowTagList") { call ->
        val rows = store.topicsOf(call.user).map { tag ->
            JsonObject().apply { addProperty("tag", tag.asString); addProperty("follow_time", call.user.get("last_time").asLong) }
        }
        store.pageByToken(rows, "", rows.size.coerceAtLeast(1))
    }
    // type 1 follows the tags of list, type 2 unfollows them.
    on("/api/user/followTag") { call ->
        val tags = store.topicsOf(call.user)
        val list = call.body.getAsJsonArray("list") ?: JsonArray()
        list.forEach { t -> tags.remove(t); if (call.int("type") == 1) tags.add(t) }
        null
    }
    // Every notice field given is saved on the user, who is answered back.
    on("/api/user/updateNoticeConf") { call ->
        val user = call.user
        call.body.entrySet().forEach { (k, v) -> user.add(k, v) }
        store.authOf(user).get("user")
    }
    on("/api/user/setNoticeSwitch") { call ->
        call.body.entrySet().forEach { (k, v) -> call.user.add(k, v) }
        null
    }
    on("/api/user/v3/pushByCategory/get") { call ->
        JsonObject().apply { add("push_category_close", call.user.getAsJsonArray("push_category_close") ?: JsonArray()) }
    }
    on("/api/user/v3/pushByCategory/update") { call ->
        val closed = call.user.getAsJsonArray("push_category_close") ?: JsonArray()
        call.body.getAsJsonArray("open_ids")?.forEach { closed.remove(it) }
        call.body.getAsJsonArray("close_ids")?.forEach { if (!closed.contains(it)) closed.add(it) }
        call.user.add("push_category_close", closed)
        null
    }
    on("/api/sys/feedback") { call -> store.table("feedback").add(call.body.deepCopy()); null }
    // The oldest article stands for today in history.
    on("/api/news/v2/historyTodayNews") { _ ->
        val oldest = store.articles().lastOrNull()
        JsonObject().apply {
            addProperty("open_flag", if (oldest != null) 1 else 0)
            addProperty("is_today", if (oldest != null) 1 else 0)
            addProperty("is_filter", 0)
            add("list", JsonArray().apply { oldest?.let { add(store.out(it)) } })
        }
    }
    on("/v1/report") { call -> store.table("reports").add(call.body.deepCopy()); null }
}
