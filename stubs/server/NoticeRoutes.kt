// Stand-in for the app's backend: notices: the list, unread count, delete and remind toggles, the notice settings.
// A notice row (table "notices", the fields of the app's Notice) is for the user that its "to_user_id" names, or for
// every user when it names none; "is_content" 1 puts it on the posts tab, else on the comments tab.
package server

import com.google.gson.JsonObject

/** The caller's notices of one tab, newest (highest id) first. */
fun Store.noticesOf(user: JsonObject, isContent: Int): List<JsonObject> =
    table("notices").filter {
        (it.get("to_user_id") == null || it.get("to_user_id").text() == user.get("id").text()) &&
            (it.get("is_content")?.asInt ?: 0) == isContent
    }.sortedByDescending { it.get("id").asLong }

fun StandInServer.noticeRoutes() {
    on("/api/interact/queryRemind") { call ->
        val rows = store.noticesOf(call.user, call.int("is_content"))
        val seq = call.long("sequence")
        val after = rows.filter { seq == 0L || it.get("id").asLong < seq }
        val page = after.take(20)
        JsonObject().apply {
            add("list", store.outAll(page))
            addProperty("next_sequence", if (after.size > page.size) page.last().get("id").asLong else 0L)
            addProperty("max_sequence", rows.firstOrNull()?.get("id")?.asLong ?: 0L)
            addProperty("black_type", 0)
            addProperty("black_end_time", 0)
        }
    }
    on("/api/interact/checkRemind") { call ->
        val rows = store.noticesOf(call.user, 0) + store.noticesOf(call.user, 1)
        JsonObject().apply {
            addProperty("unread_count", rows.count { it.get("id").asLong > call.long("sequence") })
            addProperty("max_sequence", rows.maxOfOrNull { it.get("id").asLong } ?: 0L)
        }
    }
    on("/api/interact/deleteRemind") { call ->
        val user = call.user
        val mine = (store.noticesOf(user, 0) + store.noticesOf(user, 1)).toSet()
        store.table("notices").removeIf { it in mine && (call.str("delete_all") == "1" || it.get("id").text() == call.str("remind_id")) }
        null
    }
    on("/api/interact/setCommentRemind") { call ->
        call.user
        store.table("notices").filter {
            it.get("comment_id").text() == call.str("comment_id") && it.get("reply_id").text() == call.str("reply_id")
        }.forEach { it.addProperty("notice_flag", call.int("notice_flag")) }
        null
    }
    on("/api/interact/setContentRemind") { call ->
        call.user
        store.table("notices").filter { it.get("news_id").text() == call.str("news_id") }
            .forEach { it.addProperty("notice_flag", call.int("notice_flag")) }
        null
    }
    on("/api/interact/noticeConf") { call ->
        val user = call.user
        for (key in listOf("reply_notice", "refer_notice", "like_notice", "comment_notice", "like_content_notice")) {
            user.addProperty(key, call.int(key))
        }
        null
    }
    on("/api/user/blackAppeal") { call ->
        store.table("appeals").add(call.body.deepCopy().apply { add("user_id", call.user.get("id")) })
        null
    }
}
