package app.speech

/** Status of the listen player; the order is relied on (PLAYING has ordinal 2). */
enum class PlaybackStatus {
    IDLE,
    LOADING,
    PLAYING,
    PAUSED,
    STOPPED
}
