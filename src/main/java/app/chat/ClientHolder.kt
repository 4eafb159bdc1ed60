package app.chat

import api.ApiRepository

/**
 * Shared holder whose createService builds the service used by ServiceProvider.
 */
object ClientHolder:ApiRepository<NewsApi>() {
    var service: NewsApi? = null

        var enabled: Boolean = true
}
