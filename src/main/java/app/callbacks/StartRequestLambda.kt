package app.callbacks

import app.chat.NewsApi

/**
 * Builds a request from the API client that a request flow hands over. Kind 1 is the word game's
 * start call (POST /api/word/start); other kinds build nothing.
 */
class StartRequestLambda(private val kind: Int) : (Any) -> Any? {
    override fun invoke(api: Any): Any? = when (kind) {
        1 -> (api as NewsApi).wordGuessGuess()
        else -> null
    }
}
