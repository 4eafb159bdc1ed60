// Stand-in for the app's backend: push. The resident notification's news, the history-today news and its items, the
// push strategies, the notice switches, the media notification's news and the push reports.
package server

import com.google.gson.JsonObject

/** The store's history news (is_history "1"), oldest first. */
fun Store.historyNews(): List<JsonObject> =
    table("news").filter { it.get("is_history").text() == "1" }.sortedBy { it.get("publish_time").asLong }

fun StandInServer.pushRoutes() {
    // The resident notification shows a news title: users' posts (obj_type 1) have none, so they are not served here.
    on("/api/news/push/local/forResidentPush") { call ->
        store.pageByToken(store.articles().filter { it.get("obj_type").text() != "1" }, call.str("token"), 5)
    }
    on("/api/news/v2/historyTodayNews") { call ->
        call.user
        JsonObject().apply {
            addProperty("open_flag", 1)
            addProperty("is_today", 1)
            addProperty("is_filter", 0)
            add("list", store.outAll(store.historyNews()))
        }
    }
    // The media notification's news (shown where notifications are off): the newest news it has not shown yet (show_list).
    on("/api/news/v3/forMediaPush") { call ->
        val shown = call.idList("show_list")
        store.pageByToken(store.articles().filter { it.get("news_id").text() !in shown }, "", 5)
    }
    on("/api/news/v2/historyNewsList") { call -> store.pageByToken(store.historyNews(), call.str("token")) }
    // day_flag 1 steps back to the earlier item, else on to the later one; pre_data/next_data tell whether more stand there.
    on("/api/news/v2/historyNewsItem") { call ->
        val list = store.historyNews()
        val at = list.indexOfFirst { it.get("news_id").text() == call.str("news_id") }
        val index = (if (call.int("day_flag") == 1) at - 1 else at + 1).coerceIn(0, list.size - 1)
        JsonObject().apply {
            add("news_info", store.out(list[index]))
            addProperty("pre_data", if (index > 0) 1 else 0)
            addProperty("next_data", if (index < list.size - 1) 1 else 0)
        }
    }
    on("/api/user/getPushStrategyList") { call -> call.user; JsonObject().apply { add("list", store.outAll(store.table("push_strategies"))) } }
    on("/api/user/setNoticeSwitch") { call -> call.body.entrySet().forEach { (k, v) -> call.user.add(k, v) }; null }
    on("/api/news/reportPushResult", "/api/news/reportCount") { call -> call.user; null }
}
