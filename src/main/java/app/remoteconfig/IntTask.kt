package app.remoteconfig

/** The task settings of the remote ad config (interval, limit, delay, mode), held in memory. */
class IntTask private constructor() {
    var interval = 0
    var limit = 0
    var delay = 0
    var mode = 0

    companion object {
        private val instance = IntTask()

        @JvmStatic
        fun getInstance(): IntTask = instance
    }
}
