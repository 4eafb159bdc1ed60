package push

import app.chat.NewsApi
import qk.z_2

/**
 * The request map's only key is show_list, built from 10 and shownNewsList.
 */
val showListFetch: (suspend (NewsApi) -> Any?) = {
    it.fetchMediaPushNews(
        hashMapOf<String, Any>(
            "show_list" to z_2.e0(10, MediaStyleNotificationHelper.shownNewsList)
        )
    )
}
