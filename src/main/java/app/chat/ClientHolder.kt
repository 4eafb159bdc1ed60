package app.chat

import api.NewsLoader

/**
 * Shared holder whose createService builds the service used by ServiceProvider.
 */
object ClientHolder:NewsLoader<NewsApi>() {
    val instance: ClientHolder
        get() = this

    var service: NewsApi? = null

        var enabled: Boolean = true
}
