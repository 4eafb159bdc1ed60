package ad.control

import app.remoteconfig.IntTask

/**
 * The ads' start-up step: taskInfo is the task settings of the remote ad config (interval, limit,
 * delay, mode).
 */
class AdInitTask {
    val taskInfo: IntTask
        get() = IntTask.getInstance()
}
