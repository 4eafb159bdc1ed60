// Stand-in for the app's backend: comments and replies: lists, posts, likes, reports and deletes.
// Comments and replies are rows of the store; is_self and like are worked out for the caller. A reply or a like
// leaves a notice (table "notices", in the fields of the app's Notice, to_user_id the one it is for).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private fun Store.comments(newsId: String) =
    table("comments").filter { it.get("news_id").text() == newsId }.sortedByDescending { it.get("create_time").asLong }

private fun Store.replies(commentId: String) =
    table("replies").filter { it.get("comment_id").text() == commentId }.sortedBy { it.get("create_time").asLong }

private fun Store.liked(user: JsonObject, id: String, key: String) =
    table("comment_likes").any { it.get("user_id").text() == user.get("id").text() && it.get(key).text() == id }

/** A comment or reply as the caller sees it. */
private fun Store.view(row: JsonObject, user: JsonObject, key: String): JsonObject = out(row).asJsonObject.apply {
    addProperty("is_self", if (row.get("user_id").text() == user.get("id").text()) 1 else 0)
    addProperty("like", if (liked(user, row.get(key).text(), key)) 1 else 0)
}

private fun Store.commentView(row: JsonObject, user: JsonObject, replies: Int = 3): JsonObject = view(row, user, "comment_id").apply {
    val all = replies(row.get("comment_id").text())
    addProperty("reply_count", all.size)
    add("reply_list", JsonArray().apply { all.take(replies).forEach { add(view(it, user, "reply_id")) } })
}

/** The fields both comments and replies carry from their author and the request. */
private fun Store.written(call: Call, user: JsonObject, idKey: String): JsonObject {
    val news = news(call.str("news_id"))
    return JsonObject().apply {
        addProperty(idKey, newId())
        addProperty("news_id", news.get("news_id").asLong)
        addProperty("obj_type", call.int("obj_type"))
        addProperty("content", call.str("content").trim().ifEmpty { throw Fail(-1, "empty content") })
        addProperty("create_time", System.currentTimeMillis())
        addProperty("user_id", user.get("id").asLong)
        addProperty("user_name", user.get("name").text())
        addProperty("user_head_url", user.get("photo").text())
        addProperty("user_account_type", user.get("account_type")?.asInt ?: 0)
        addProperty("like_count", 0)
        addProperty("show_location", call.int("show_location"))
        addProperty("city", if (call.int("show_location") == 1) user.get("city_show").text() else "")
        addProperty("is_hot", 0)
        addProperty("is_vip", user.get("is_vip")?.asInt ?: 0)
    }
}

/** A notice for the author of a comment or reply, unless the caller is that author. */
private fun Store.notify(to: JsonObject, from: JsonObject, type: Int, replyId: Long = 0) {
    if (to.get("user_id").text() == from.get("id").text()) return
    val news = find("news", "news_id", to.get("news_id").text())
    table("notices").add(JsonObject().apply {
        addProperty("id", newId())
        addProperty("to_user_id", to.get("user_id").asLong)
        addProperty("news_id", to.get("news_id").asLong)
        addProperty("comment_id", to.get("comment_id").asLong)
        addProperty("reply_id", replyId)
        addProperty("news_img", news?.get("img_url").text())
        addProperty("news_title", news?.get("title").text())
        addProperty("from_user_id", from.get("id").asLong)
        addProperty("from_user_name", from.get("name").text())
        addProperty("from_user_head_url", from.get("photo").text())
        addProperty("from_user_account_type", from.get("account_type")?.asInt ?: 0)
        addProperty("type", type)
        addProperty("obj_type", to.get("obj_type")?.asInt ?: 0)
        addProperty("create_time", System.currentTimeMillis())
        addProperty("notice_flag", 0)
    })
}

private fun Store.comment(id: String) = find("comments", "comment_id", id) ?: throw Fail(-5007, "comment removed")

private fun Store.toggleLike(call: Call, row: JsonObject, key: String) {
    val user = call.user
    val id = row.get(key).text()
    val had = table("comment_likes").firstOrNull { it.get("user_id").text() == user.get("id").text() && it.get(key).text() == id }
    if (call.int("cancel") == 1) {
        if (had != null) { table("comment_likes").remove(had); countUp(row, "like_count", -1) }
    } else if (had == null) {
        table("comment_likes").add(JsonObject().apply { addProperty("user_id", user.get("id").text()); addProperty(key, id) })
        countUp(row, "like_count", 1)
        notify(row, user, 2, row.get("reply_id")?.asLong ?: 0)
    }
}

fun StandInServer.commentRoutes() {
    on("/api/interact/commentList") { call ->
        val user = call.user
        store.pageByNumber(store.comments(call.str("news_id")).map { store.commentView(it, user) }, call.int("page_no", 1))
    }
    on("/api/interact/lastCommentList") { call ->
        val user = call.user
        store.pageByNumber(store.comments(call.str("news_id")).map { store.commentView(it, user) }, 1, 3)
    }
    on("/api/interact/comment") { call ->
        val user = call.user
        val row = store.written(call, user, "comment_id")
        store.table("comments").add(row)
        store.countUp(store.news(call.str("news_id")), "comment_count", 1)
        JsonObject().apply { add("comment", store.commentView(row, user)); addProperty("black_type", 0); addProperty("black_end_time", 0) }
    }
    on("/api/interact/reply") { call ->
        val user = call.user
        val comment = store.comment(call.str("comment_id"))
        // A reply to a reply quotes it; one to the comment itself quotes nothing (the comment shows above it).
        val answered = store.find("replies", "reply_id", call.str("refer_id"))
        val refer = answered ?: comment
        val row = store.written(call, user, "reply_id").apply {
            addProperty("comment_id", comment.get("comment_id").asLong)
            addProperty("refer_id", answered?.get("reply_id")?.asLong ?: 0)
            addProperty("refer_user_id", answered?.get("user_id")?.asLong ?: 0)
            addProperty("refer_user_name", answered?.get("user_name").text())
            addProperty("refer_content", answered?.get("content").text())
        }
        store.table("replies").add(row)
        store.notify(refer.deepCopy().apply { add("comment_id", comment.get("comment_id")) }, user, 1, row.get("reply_id").asLong)
        JsonObject().apply { add("reply", store.view(row, user, "reply_id")); addProperty("black_type", 0); addProperty("black_end_time", 0) }
    }
    on("/api/interact/replyList", "/api/interact/queryCommentInfo") { call ->
        val user = call.user
        val comment = store.comment(call.str("comment_id"))
        val page = store.pageByNumber(store.replies(call.str("comment_id")).map { store.view(it, user, "reply_id") }, call.int("page_no", 1), 20)
        page.apply { add("comment", store.commentView(comment, user, 0)) }
    }
    on("/api/interact/commentLike") { call ->
        val comment = store.comment(call.str("comment_id"))
        store.toggleLike(call, comment, "comment_id")
        store.commentView(comment, call.user)
    }
    on("/api/interact/replyLike") { call ->
        val reply = store.find("replies", "reply_id", call.str("reply_id")) ?: throw Fail(-5007, "reply removed")
        store.toggleLike(call, reply, "reply_id")
        store.view(reply, call.user, "reply_id")
    }
    on("/api/interact/deleteComment") { call ->
        val user = call.user
        val replyId = call.str("reply_id")
        val row = if (replyId.isNotEmpty() && replyId != "0") store.find("replies", "reply_id", replyId) else store.comment(call.str("comment_id"))
        if (row == null || row.get("user_id").text() != user.get("id").text()) throw Fail(-1, "not yours")
        if (row.has("reply_id")) store.table("replies").remove(row) else {
            store.table("comments").remove(row)
            store.table("replies").removeAll { it.get("comment_id").text() == row.get("comment_id").text() }
            store.find("news", "news_id", row.get("news_id").text())?.let { store.countUp(it, "comment_count", -1) }
        }
        null
    }
    on("/api/interact/report") { call ->
        store.table("reports").add(call.body.deepCopy().apply { addProperty("user_id", call.user.get("id").text()) })
        null
    }
    on("/api/interact/setCommentRemind", "/api/interact/setContentRemind") { call ->
        store.table("reminds").add(call.body.deepCopy().apply { addProperty("user_id", call.user.get("id").text()) })
        null
    }
}
