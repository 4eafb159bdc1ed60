package app.popup

/**
 * One shown news item; showTime is from System.currentTimeMillis.
 */
data class HasShowMostCommentNews (
    val newsId: Long,
    val showTime: Long
) {
    /** A shown item stops being filtered one day after it was shown. */
    fun isExpired(): Boolean = System.currentTimeMillis() - showTime > 24 * 60 * 60 * 1000L
}
