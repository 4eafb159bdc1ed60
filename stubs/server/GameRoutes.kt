// Stand-in for the app's backend: the word game. The word of a day is picked from the seed's words by the date that
// the app's timestamp gives; each user's statistics are kept on the user's row as the app last sent them.
package server

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId

fun StandInServer.gameRoutes() {
    on("/api/word/question/get") { call ->
        val day = Instant.ofEpochMilli(call.long("timestamp").takeIf { it > 0 } ?: System.currentTimeMillis())
            .atZone(ZoneId.systemDefault()).toLocalDate()
        val words = store.table("word_questions")
        val word = words[(day.toEpochDay() % words.size).toInt()]
        JsonObject().apply {
            add("info", JsonObject().apply {
                addProperty("word", word.get("word").text())
                addProperty("date_time", day.year * 10000 + day.monthValue * 100 + day.dayOfMonth)
            })
        }
    }
    on("/api/word/start") { call -> call.user.addProperty("word_started", System.currentTimeMillis()); null }
    on("/api/word/stat/update") { call -> call.user.add("word_stats", call.body.copy()); null }
    on("/api/word/stat/sync") { call -> JsonObject().apply { add("info", call.user.get("word_stats")) } }
    on("/api/word/article/get") { _ -> JsonObject().apply { add("news_info", store.out(store.articles().first())) } }
}
