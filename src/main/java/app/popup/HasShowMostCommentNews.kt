package app.popup

/**
 * One shown news item; showTime is from System.currentTimeMillis.
 */
data class HasShowMostCommentNews (
    val newsId: Long,
    val showTime: Long
)
