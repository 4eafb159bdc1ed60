package app.video

/** Remembers the last playback state seen when a web video page is paused or resumed. */
object PlaybackTracker {
    @Volatile
    var lastState: Int = 0

    fun track(state: Int) {
        lastState = state
    }
}
