// Stand-in for the app's backend: an article: its detail, related news, news of its story and continued news,
// reactions, favourites, sharing (of news and of a city's weather). Reactions, favourites and shares are rows of the
// store (per user and news) and change the news' counts.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The ids of filter_news_list, sent as a list or as a comma-separated string. */
fun Call.idList(key: String): Set<String> {
    val e = body.get(key) ?: return emptySet()
    return if (e.isJsonArray) e.asJsonArray.map { it.text() }.toSet() else e.text().split(',').map { it.trim() }.toSet()
}

/** News like the given one (same category or city), newest first, without it, the excluded ids and the users' posts. */
fun Store.relatedTo(news: JsonObject, except: Set<String>): List<JsonObject> {
    val id = news.get("news_id").text()
    return articles().filter {
        it.get("news_id").text() != id && it.get("news_id").text() !in except && it.get("obj_type").text() !in setOf("1", "2") && (
            it.get("category_id").text() == news.get("category_id").text() ||
                it.get("city_name").text() == news.get("city_name").text())
    }
}

/** The other articles of the news' story (the seed's "story" of news about one event), newest first. */
fun Store.sameStory(news: JsonObject): List<JsonObject> {
    val story = news.get("story").text()
    return if (story.isEmpty()) emptyList() else table("news").filter {
        it.get("story").text() == story && it.get("news_id").text() != news.get("news_id").text() &&
            it.get("obj_type").text() != "3" && it.get("is_history").text() != "1"
    }.sortedByDescending { it.get("publish_time").asLong }
}

fun Store.collectionsOf(user: JsonObject): List<JsonObject> =
    table("collections").filter { it.get("user_id").text() == user.get("id").text() }

fun Store.countUp(news: JsonObject, key: String, by: Int) =
    news.addProperty(key, maxOf(0, (news.get(key)?.asInt ?: 0) + by))

fun StandInServer.articleRoutes() {
    on("/api/news/v4/forRelated", "/api/news/v3/relatedArticles") { call ->
        JsonObject().apply {
            add("list", store.outAll(store.relatedTo(store.news(call.str("news_id")), call.idList("filter_news_list")).take(5)))
        }
    }
    // The "related news" page of a feed item that has some (similarity_flag): the other news of its story.
    on("/api/news/v3/relatedNews") { call -> store.pageByToken(store.sameStory(store.news(call.str("news_id"))), call.str("token")) }
    on("/api/news/v4/forDetails", "/api/news/v4/forEventNews") { call ->
        val id = call.str("news_id")
        store.pageByToken(store.articles().filter { it.get("news_id").text() != id }, call.str("token"))
    }
    // The reading mode of a linked article: its full text.
    on("/api/news/v3/pureDetails") { call -> JsonObject().apply { add("news_info", store.out(store.news(call.str("news_id")))) } }
    on("/api/news/v2/readingReports") { call ->
        store.table("reading_reports").add(JsonObject().apply {
            addProperty("user_id", call.user.get("id").text()); addProperty("news_id", call.str("news_id"))
        })
        null
    }
    on("/api/interact/newsLike") { call ->
        val user = call.user
        val news = store.news(call.str("news_id"))
        val mine = store.table("reactions")
            .firstOrNull { it.get("user_id").text() == user.get("id").text() && it.get("news_id").text() == news.get("news_id").text() }
        if (call.int("cancel") == 1) {
            if (mine != null) { store.table("reactions").remove(mine); store.countUp(news, "like_count", -1) }
        } else if (mine != null) {
            mine.addProperty("op_type", call.int("op_type"))
        } else {
            store.table("reactions").add(JsonObject().apply {
                addProperty("user_id", user.get("id").text()); addProperty("news_id", news.get("news_id").text())
                addProperty("op_type", call.int("op_type"))
            })
            store.countUp(news, "like_count", 1)
        }
        JsonObject().apply { addProperty("collection_count", store.collectionsOf(user).size) }
    }
    on("/api/user/collection", "/api/user/unCollection") { call ->
        val user = call.user
        val news = store.news(call.str("news_id"))
        val had = store.collectionsOf(user).firstOrNull { it.get("news_id").text() == news.get("news_id").text() }
        if (call.path.endsWith("unCollection")) {
            if (had != null) { store.table("collections").remove(had); store.countUp(news, "collection_count", -1) }
        } else if (had == null) {
            store.table("collections").add(JsonObject().apply {
                addProperty("user_id", user.get("id").text()); addProperty("news_id", news.get("news_id").text())
                addProperty("obj_type", news.get("obj_type").text()); addProperty("time", System.currentTimeMillis())
            })
            store.countUp(news, "collection_count", 1)
        }
        val count = store.collectionsOf(user).size
        user.addProperty("collection_count", count)
        JsonObject().apply { addProperty("collection_count", count) }
    }
    on("/api/user/checkCollection") { call ->
        val id = call.str("news_id")
        JsonObject().apply { addProperty("is_collection", if (store.collectionsOf(call.user).any { it.get("news_id").text() == id }) 1 else 0) }
    }
    on("/api/user/v3/collectionList") { call ->
        val videos = call.int("short_video") == 1
        val rows = store.collectionsOf(call.user).sortedByDescending { it.get("time").asLong }
            .mapNotNull { store.find("news", "news_id", it.get("news_id").text()) }
            .filter { (it.get("obj_type").text() == "3") == videos }
        store.pageByToken(rows, call.str("token"))
    }
    on("/api/news/getShortShareUrl") { call ->
        // The weather's share (object type 4) names no news: its code keeps the city and place it was asked for.
        val news = if (call.int("type") == 4) null else store.news(call.str("news_id"))
        val code = store.newId().toString(36)
        // The code goes where getShareInfoByCode reads it; the link is the form the app's share-link filter opens.
        store.table("share_codes").add(JsonObject().apply {
            addProperty("code", code); addProperty("user_id", call.user.get("id").text())
            add("param", JsonObject().apply {
                addProperty("from", "share"); addProperty("type", if (news == null) "weather" else "news")
                addProperty("news_id", news?.get("news_id").text())
                addProperty("obj_type", call.str("type")); addProperty("channel", call.str("channel"))
                if (news != null) {
                    add("copyrighted", news.get("copyrighted")); add("link_url", news.get("link_url"))
                } else {
                    addProperty("city_id", call.str("city_id")); add("geo", call.body.get("geo"))
                }
            })
        })
        news?.let { store.countUp(it, "share_count", 1) }
        JsonObject().apply { addProperty("share_url", "https://www.newsshare.example/${if (news == null) "weather" else "news"}/2010038?code=$code") }
    }
    on("/api/news/mediaCategory") { _ ->
        val all = store.table("categories")
        // The top categories are those the media name, each under its category's name.
        val tops = store.table("media").map { it.get("top_category_id").text() }.toSet()
        val topList = JsonArray().apply {
            all.filter { it.get("category_id").text() in tops }.forEach { c ->
                add(JsonObject().apply {
                    add("category_top_id", c.get("category_id")); add("order_num", c.get("category_id"))
                    add("names", JsonArray().apply { add(JsonObject().apply { addProperty("lang", "default"); add("name", c.get("name")) }) })
                })
            }
        }
        // Each category's names as NewsCategory reads them (its one name for every language).
        val list = store.outAll(all).onEach { c -> c.asJsonObject.add("names", JsonArray().apply { add(JsonObject().apply { addProperty("lang", "default"); add("name", c.asJsonObject.get("name")) }) }) }
        JsonObject().apply { add("top_list", topList); add("list", list) }
    }
}
