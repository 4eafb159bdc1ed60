/*
 * Reports a media to the API as a type-1 block request.
 */
package app.util5

import app.chat.NewsApi

suspend fun NewsApi.blockMediaApi(mediaId: Int): Any {
    val data = HashMap<String, Any>()
    data["type"] = 1
    data["media_id"] = mediaId
    return reportMedia(data)
}
