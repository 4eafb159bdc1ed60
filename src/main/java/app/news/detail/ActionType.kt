package app.news.detail

/**
 * The browser modes of NewsLinkActivity by the launcher that opens each one (see its openNews
 * note: 1 createIntent, 2 openVideo, 3 openService, 6 openLink, 7 openLinkInBrowser, 8 openNews),
 * with the name they are logged under.
 */
enum class ActionType(val id: Int, val label: String) {
    CREATE_INTENT(1, "createIntent"),
    OPEN_VIDEO(2, "openVideo"),
    OPEN_SERVICE(3, "openService"),
    OPEN_LINK(6, "openLink"),
    OPEN_LINK_IN_BROWSER(7, "openLinkInBrowser"),
    OPEN_NEWS(8, "openNews");

    companion object {
        val all: List<ActionType> get() = entries
    }
}
