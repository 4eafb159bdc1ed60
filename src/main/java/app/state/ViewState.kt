package app.state

/** A view-bound state that redraws its view when updated. */
interface ViewState {
    fun update()
}
