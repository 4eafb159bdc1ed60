package app.theme

/**
 * Runs queued tasks one at a time: a Token is held while its task runs and released afterwards,
 * which lets the next queued task start.
 */
class ThemeManager {
    interface Token {
        fun release()
    }
}
