package app.news.ui

/**
 * Mode of the read-history screens: list editing (normal, delete, single pick), what a tapped
 * item does (open or select), and which kind of read items a page lists.
 */
enum class ReadMode {
    NORMAL_MODE, DEL_MODE, SINGLE_MODE,
    NORMAL, DETAIL, DELETE,
    IMAGE_TEXT, SHORT_VIDEO, VIDEO
}
