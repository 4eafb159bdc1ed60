package constant

/**
 * Why a push was not shown; its text is the code the show-fail event reports.
 */
enum class PushFailReason {
    /** The push's screen state (locked, unlocked) is not the current one. */
    SCREEN_STATUS,
}
