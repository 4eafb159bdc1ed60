// Stand-in for the app's backend: the AI chat's streamed answers and article summaries. Answers are made from the
// article's own text: a summary is its first sentences (asked for, it starts a task that the next query finishes);
// a chat answer is the sentences that share the most words with the question, streamed as "data:" lines.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The article's text without its markup, cut into sentences. */
fun Store.sentences(newsId: Any?): List<String> =
    news(newsId).get("content").text().replace(Regex("<[^>]+>"), " ").replace(Regex("\\s+"), " ")
        .split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }

/** Questions about the article: one a sentence, from its first words. */
fun Store.questionsOf(newsId: Any?): JsonArray = JsonArray().apply {
    sentences(newsId).take(3).forEachIndexed { i, s ->
        add(JsonObject().apply {
            addProperty("question_id", "$newsId-$i")
            addProperty("question_content", "What about \"${s.split(' ').take(5).joinToString(" ")}\"?")
            addProperty("have_answer", 1)
        })
    }
}

fun StandInServer.chatRoutes() {
    on("/api/news/v3/queryAiQuestion", "/api/news/v3/queryAiQuestionByTask") { call ->
        JsonObject().apply {
            addProperty("task_id", call.str("task_id"))
            addProperty("task_status", 2)
            addProperty("next_req_expire", 0)
            add("question_list", store.questionsOf(call.str("news_id")))
        }
    }
    // The first ask starts a task; its query by task gives the summary, which is kept for the next asks.
    on("/api/news/v3/queryAiSummary", "/api/news/v3/queryAiSummaryByTask") { call ->
        val newsId = call.str("news_id")
        val row = store.find("ai_summaries", "news_id", newsId)
            ?: JsonObject().apply {
                addProperty("news_id", newsId)
                addProperty("task_id", "summary-${store.newId()}")
                addProperty("summary", "")
                store.table("ai_summaries").add(this)
            }
        if (call.path.endsWith("ByTask") && call.str("task_id") == row.get("task_id").text()) {
            row.addProperty("summary", store.sentences(newsId).take(2).joinToString(" "))
        }
        val done = row.get("summary").text().isNotEmpty()
        JsonObject().apply {
            addProperty("summary", row.get("summary").text())
            addProperty("task_id", row.get("task_id").text())
            addProperty("task_status", if (done) 2 else 1)
            addProperty("next_req_expire", if (done) 0 else 1)
        }
    }
    on("/api/news/aiFeedback") { call -> store.table("ai_feedback").add(call.body.deepCopy()); null }
    // The answer to the last question of chat_list, streamed word by word, then the follow-up questions and the end.
    onRaw("/api/chat/stream-advanced") { call, ex ->
        val lines = synchronized(store) {
            val newsId = call.str("news_id")
            val asked = call.body.getAsJsonArray("chat_list")?.lastOrNull()?.asJsonObject?.get("content").text()
            val words = asked.lowercase().split(Regex("\\W+")).filter { it.length > 3 }.toSet()
            val all = runCatching { store.sentences(newsId) }.getOrDefault(emptyList())
            // The sentences that share words with the question, best first; none shares any: no answer from the article.
            val scored = all.map { s -> s to words.count { s.lowercase().contains(it) } }.filter { it.second > 0 }
            val answer = scored.sortedByDescending { it.second }.take(2).joinToString(" ") { it.first }
                .ifEmpty { "The article doesn't say." }
            val msgId = "msg-${store.newId()}"
            store.table("ai_chats").add(JsonObject().apply {
                addProperty("news_id", newsId); addProperty("question", asked); addProperty("answer", answer)
            })
            val events = answer.split(' ').map { w ->
                JsonObject().apply { addProperty("type", "delta"); addProperty("v", "$w "); addProperty("msg_id", msgId) }
            } + JsonObject().apply {
                addProperty("type", "question"); add("v", JsonArray().apply { store.questionsOf(newsId).forEach { add(it.asJsonObject.get("question_content")) } })
            } + JsonObject().apply { addProperty("type", "completed"); addProperty("msg_id", msgId) }
            events.joinToString("") { "data:$it\n\n" }
        }
        send(ex, 200, "text/event-stream; charset=utf-8", lines.toByteArray())
    }
}
