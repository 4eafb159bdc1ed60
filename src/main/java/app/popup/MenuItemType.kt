package app.popup

/**
 * Entries of the toolbar popup menus. NewsDetailMenuListener dispatches on the ordinal, so the
 * first seventeen keep their places: 0 add post, 1 font size, 2 browser, 3 share, 4 bookmark,
 * 5 day/night, 6 report, 16 listen.
 */
enum class MenuItemType {
    MENU_ADD_POST,
    MENU_FONT_SIZE,
    MENU_BROWSER,
    MENU_SHARE,
    MENU_BOOK_MARK,
    MENU_DAY_NIGHT,
    MENU_REPORT,
    MENU_LANG_1,
    MENU_LANG_2,
    MENU_CENTIGRADE,
    MENU_FAHRENHEIT,
    MENU_NEWS_NOTIFICATION,
    MENU_NEWS_NOTIFICATION_CLEAN,
    MENU_MEDIA,
    MENU_BLOCK_USER,
    MENU_REPORT_USER,
    MENU_LISTEN;

    /** The media and user home menus read their block and report entries under these names. */
    companion object {
        val BLOCK = MENU_BLOCK_USER
        val REPORT = MENU_REPORT_USER
    }
}
