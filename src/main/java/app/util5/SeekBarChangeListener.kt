package app.util5

import com.facebook.bolts.Continuation
import com.facebook.bolts.Task

/**
 * The continuation that AppScopes.runAfterDelay runs once the delay task completes.
 */
class SeekBarChangeListener(private val onEnd: () -> Unit) : Continuation<Void?, Unit> {
    override fun then(task: Task<Void?>) {
        onEnd()
    }
}
