// Stand-in for the app's backend: posts: subjects, the file token, upload and success chain, publishing and the user's content.
// A post is a row of the news table with obj_type 1 and the user_content that the app reads; a quote names a news by
// its share code (the news' share_code, else its id in ten digits). The file token names the stand-in's /upload/ host.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The store's posts (obj_type 1), newest first. */
fun Store.posts(): List<JsonObject> =
    table("news").filter { it.get("obj_type").text() == "1" }.sortedByDescending { it.get("publish_time").asLong }

fun JsonObject.postUserId(): String = getAsJsonObject("user_content")?.get("user_id").text()

/** The user that a request names by user_id, else the caller. */
fun Call.userIdOrSelf(): String = str("user_id").takeIf { it.isNotEmpty() && it != "0" } ?: user.get("id").text()

fun Store.shareCode(news: JsonObject): String = news.get("share_code").text().ifEmpty { "%010d".format(news.get("news_id").asLong) }

fun StandInServer.postRoutes() {
    on("/api/ugc/subject", "/api/ugc/subject/recommended") { call -> store.pageByNumber(store.table("subjects"), call.int("page_no", 1), 20) }
    on("/api/ugc/querySubject") { call ->
        val key = call.str("keyword").trim()
        store.pageByNumber(store.table("subjects").filter { it.get("subject_name").text().contains(key, true) }, call.int("page_no", 1), 20)
    }
    on("/api/news/getNewsShareInfoByCode") { call ->
        val news = store.table("news").firstOrNull { store.shareCode(it) == call.str("code") } ?: throw Fail(-5007, "content removed")
        JsonObject().apply { add("news_id", news.get("news_id")); add("obj_type", news.get("obj_type")) }
    }
    on("/api/file/token") { call ->
        call.user
        val list = JsonArray()
        call.body.getAsJsonArray("list")?.forEach { e ->
            val item = e.asJsonObject
            val key = item.get("file_key").text()
            val path = "posts/$key." + item.get("name").text().substringAfterLast('.', "jpg")
            list.add(JsonObject().apply {
                addProperty("file_key", key)
                addProperty("exist", if (store.files.containsKey(path)) 1 else 0)
                addProperty("path", path)
            })
        }
        JsonObject().apply {
            addProperty("bucket", "posts")
            addProperty("expire", System.currentTimeMillis() / 1000 + 3600)
            addProperty("domain", store.base + "upload")
            addProperty("token", store.newToken())
            add("list", list)
        }
    }
    on("/api/file/success") { call ->
        call.body.getAsJsonArray("list")?.forEach { e ->
            val path = e.asJsonObject.get("path").text().substringAfter(store.base + "upload/")
            if (!store.files.containsKey(path)) throw Fail(-1, "file not uploaded: $path")
            store.table("uploads").add(e.asJsonObject.copy().apply { add("user_id", call.user.get("id")) })
        }
        null
    }
    on("/api/ugc/postContent") { call ->
        val user = call.user
        val id = store.newId()
        val now = System.currentTimeMillis()
        val images = call.body.getAsJsonArray("img_list") ?: JsonArray()
        val quote = call.str("quote_id").takeIf { it.isNotEmpty() }?.let { store.find("news", "news_id", it) }
        val content = JsonObject().apply {
            addProperty("news_id", id); addProperty("title", ""); addProperty("publish_time", now)
            addProperty("content", call.str("content")); addProperty("type", 1)
            addProperty("content_total_length", call.str("content").length); add("user_id", user.get("id"))
            add("author", user.get("name")); add("head_url", user.get("photo"))
            addProperty("like_count", 0); addProperty("share_count", 0); addProperty("comment_count", 0)
            addProperty("area1", call.str("admin_city_name")); addProperty("area2", ""); addProperty("area3", call.str("city_name"))
            addProperty("city_id", call.str("city_id"))
            add("subject_id_list", call.body.getAsJsonArray("subject_id_list") ?: JsonArray()); add("img_list", images)
            addProperty("status", 0); addProperty("quote_id", call.str("quote_id")); addProperty("quote_type", call.int("quote_type", -1))
            add("quote_data", JsonObject().apply {
                for (key in listOf("title", "org_img_url", "img_url", "copyrighted", "link_url")) quote?.get(key)?.let { add(key, it) }
                quote?.get("media_name")?.let { add("author", it) }
            })
            addProperty("reason", 0)
        }
        val row = JsonObject().apply {
            addProperty("news_id", id); addProperty("obj_type", 1); addProperty("title", ""); addProperty("content", call.str("content"))
            addProperty("publish_time", now); addProperty("city_name", call.str("city_name")); addProperty("state_name", call.str("admin_city_name"))
            images.firstOrNull()?.let { addProperty("img_url", it.asJsonObject.get("big_url").text()) }
            addProperty("like_count", 0); addProperty("comment_count", 0); addProperty("share_count", 0); addProperty("collection_count", 0)
            addProperty("copyrighted", 1); addProperty("media_id", 0); addProperty("media_name", "")
            add("user_content", content)
        }
        store.table("news").add(row)
        JsonObject().apply { add("content_info", store.out(row)); addProperty("black_type", 0); addProperty("black_end_time", 0) }
    }
    on("/api/ugc/getDetail") { call ->
        JsonObject().apply { add("content_info", store.out(store.news(call.str("news_id")))); addProperty("black_type", 0); addProperty("black_end_time", 0) }
    }
    on("/api/ugc/queryByCountry", "/api/ugc/queryLastContent") { call -> store.pageByToken(store.posts(), call.str("token")) }
    on("/api/ugc/queryBySubject") { call ->
        val subject = call.str("subject_id")
        store.pageByToken(store.posts().filter { post ->
            post.getAsJsonObject("user_content")?.getAsJsonArray("subject_id_list")?.any { it.asJsonObject.get("subject_id").text() == subject } == true
        }, call.str("token"))
    }
    on("/api/interact/userContentList") { call ->
        val userId = call.userIdOrSelf()
        store.pageByNumber(store.posts().filter { it.postUserId() == userId }, call.int("page_no", 1))
    }
    on("/api/interact/userReactionList") { call ->
        val userId = call.userIdOrSelf()
        val maxId = call.long("max_id")
        val rows = store.table("reactions").filter { it.get("user_id").text() == userId }.sortedByDescending { it.get("id").asLong }
            .filter { maxId <= 0 || it.get("id").asLong < maxId }
        val page = rows.take(20)
        JsonObject().apply {
            add("list", store.outAll(page))
            addProperty("next_max_id", if (rows.size > page.size) page.last().get("id").asLong else 0)
            addProperty("privacy_flag", 0)
        }
    }
    on("/api/interact/userCommentList", "/api/interact/userLikeList") { call ->
        val table = if (call.path.endsWith("userLikeList")) "likes" else "comments"
        val userId = call.userIdOrSelf()
        val rows = store.table(table).filter { it.get("user_id").text() == userId }.map { row ->
            val news = store.find("news", "news_id", row.get("news_id").text())
            JsonObject().apply {
                add("id", row.get("comment_id") ?: row.get("id")); add("news_id", row.get("news_id")); add("comment_id", row.get("comment_id"))
                add("content", row.get("content")); add("user_id", row.get("user_id")); add("create_time", row.get("create_time"))
                add("news_title", news?.get("title")); add("news_img_url", news?.get("img_url")); add("obj_type", news?.get("obj_type"))
                add("media_id", news?.get("media_id")); addProperty("type", if (table == "likes") 2 else 1)
            }
        }
        store.pageByNumber(rows, call.int("page_no", 1))
    }
    on("/api/ugc/delContent") { call ->
        val post = store.news(call.str("news_id"))
        if (post.postUserId() != call.user.get("id").text()) throw Fail(-1, "not your post")
        store.table("news").remove(post)
        null
    }
}
