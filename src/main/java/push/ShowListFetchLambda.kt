/*
 * Requests media push news, sending the last ten entries of MediaPushManager.shownNewsList as
 * show_list.
 */
package push

import app.chat.NewsApi

val showListFetch: (suspend (NewsApi) -> Any?) = {
    it.getMediaPushNews(
        hashMapOf<String, Any>(
            "show_list" to MediaPushManager.shownNewsList.takeLast(10)
        )
    )
}
