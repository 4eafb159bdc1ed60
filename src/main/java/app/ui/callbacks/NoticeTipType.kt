package app.ui.callbacks

/**
 * What a notification permission tip is about. The ordinal travels as the tip dialog's "arg_type":
 * 0 the safety map, 2 a published post, 5 the local tab, 6 a sent comment, 7 a new follow and 8 a
 * points redemption.
 */
enum class NoticeTipType {
    SAFETY,
    COIN2,
    LIKE,
    NEW_EMAILS,
    DAILY_READ,
    NEWS,
    COMMENT,
    FOLLOW,
    REDEMPTION
}
