// Stand-in for the app's backend: the start: app config, version, deep links and share codes, the home pop-up.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The news that a deep link names by its news_id or parm1 parameter. */
fun Store.newsOfLink(link: String): JsonObject {
    val id = Regex("[?&](news_id|parm1)=(\\d+)").find(link)?.groupValues?.get(2)
    return id?.let { find("news", "news_id", it) } ?: throw Fail(-5007, "content removed")
}

fun StandInServer.startRoutes() {
    on("/api/sys/newParamConfig") { JsonObject().apply { add("param_conf", store.value("app_config")) } }
    on("/api/sys/queryConfig") { JsonObject().apply { add("app_conf", store.value("common_config")) } }
    on("/api/sys/checkVersion") {
        val newest = store.table("versions").maxByOrNull { it.get("version_code").asInt }
        JsonObject().apply {
            addProperty("update", if (newest != null) 1 else 0)
            add("info", newest?.let { store.out(it) })
        }
    }
    on("/api/news/v2/popupRecommend") { call ->
        val shown = (call.body.get("filter_news_list") as? JsonArray)?.map { it.text() }.orEmpty()
        // News only: the pop-up recommends news, not the users' posts (obj_type 1).
        store.pageByToken(store.articles().filter { it.get("obj_type").text() != "1" && it.get("news_id").text() !in shown }, "")
    }
    on("/api/news/v2/deepLinkNews") { call ->
        JsonObject().apply { add("news_info", store.out(store.newsOfLink(call.str("deep_link")))) }
    }
    on("/api/news/getShareInfoByCode") { call ->
        val row = store.find("share_codes", "code", call.str("code")) ?: throw Fail(-1, "no such share code")
        JsonObject().apply { add("param", store.out(row.get("param"))) }
    }
    on("/api/media/topRecommendMedia") { call ->
        call.user
        store.pageByToken(store.table("media").filter { it.get("top_recommend").text() == "1" }, "", 20)
    }
}
