package app.state

/** A screen-scoped state holder that frees what it holds when released. */
interface ScreenState {
    fun release()
}
