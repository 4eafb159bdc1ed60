package app.dao

import app.chat.NewsApi

/**
 * Builds a request from the API client that a request flow hands over. Kind 4 is the word game's
 * statistics sync; other kinds build nothing.
 */
class StatsRequestLambda(private val kind: Int) : (Any) -> Any? {
    override fun invoke(api: Any): Any? = when (kind) {
        4 -> (api as NewsApi).wordGuessStatSync()
        else -> null
    }
}
