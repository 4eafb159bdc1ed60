package push

/**
 * Pairs an event id with a news id; equality compares both fields.
 */
data class MediaShow(
    val event_id: String,
    val news_id: Long
)
