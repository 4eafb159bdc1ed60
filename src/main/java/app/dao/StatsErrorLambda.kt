package app.dao

/**
 * Error callback of the word game's statistics sync (requestWithDefaults in SyncGuessWordStatsJob,
 * kind 2): the failure is only logged, and the cached statistics stay as they are.
 */
class StatsErrorLambda(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
