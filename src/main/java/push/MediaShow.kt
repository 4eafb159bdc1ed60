/*
 * Gson-mapped pair of an event id and a news id, read from the snake_case JSON keys.
 */
package push

import com.google.gson.annotations.SerializedName

data class MediaShow(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("news_id") val newsId: Long
)
