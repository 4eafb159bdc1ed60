package app.widget2

/**
 * Track size of a SeekBarModeView: LARGE while dragging, NORMAL when controls show, SMALL otherwise.
 */
enum class SeekBarMode {
    LARGE,
    NORMAL,
    SMALL,
}
