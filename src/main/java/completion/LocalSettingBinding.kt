package completion

/** The completion mark of a deferred action: set once the action has run, even when it threw. */
class LocalSettingBinding {
    @Volatile
    var isDone = false
        private set

    fun markDone() {
        isDone = true
    }
}
