// Stand-in for the app's backend: listening. An article's text to be read aloud is its content without the markup;
// the playlist pages through the store's articles (not its posts) by token.
package server

import com.google.gson.JsonObject

fun StandInServer.listenRoutes() {
    on("/api/news/v3/newsTextDetail") { call ->
        val news = store.news(call.str("news_id"))
        val text = news.get("content").text().replace(Regex("</p>\\s*<p>"), "\n").replace(Regex("<[^>]+>"), "").trim()
        JsonObject().apply {
            add("info", JsonObject().apply {
                addProperty("title", news.get("title").text())
                addProperty("text_content", text)
                addProperty("lang", "en")
            })
        }
    }
    // Articles only: posts (obj_type 1) have no title or text to read.
    on("/api/news/v2/getListenNews") { call -> call.user; store.pageByToken(store.articles().filter { it.get("obj_type").text() != "1" }, call.str("token")) }
}
