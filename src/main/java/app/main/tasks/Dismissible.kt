package app.main.tasks

/**
 * Interface representing something that can be dismissed.
 */
interface Dismissible {
    /**
     * Dismisses this object.
     */
    fun dismiss()
}
