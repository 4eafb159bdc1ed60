/*
 * Singleton NewsLoader for NewsApi holding a service reference and an enabled flag.
 */
package app.chat

import api.NewsLoader

object ClientHolder:NewsLoader<NewsApi>() {
    val instance: ClientHolder
        get() = this

    var service: NewsApi? = api.reqApi

        var enabled: Boolean = true
}
