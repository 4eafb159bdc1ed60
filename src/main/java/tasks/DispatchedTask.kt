package tasks

import app.coroutine.SegmentBase

/**
 * A task that is handed to a segment of its dispatcher's queue in a resume mode.
 */
abstract class DispatchedTask {
    abstract fun dispatch(taskContext: SegmentBase<*>, mode: Int)
}
