/*
 * Mutable record of one day's task progress, including per-task counts and tip flags; time is
 * fixed at construction.
 */
package app.bonus

data class DailyTaskLocalState(
    var readCount: Int = 0,
    var todayPoints: Int = 0,
    val taskCounts: MutableMap<Int, Int> = mutableMapOf(),
    var inviteOnlineMs: Long = 0,
    var inviteClaimTip: Boolean = false,
    var lastForegroundTimestamp: Long = 0,
    val time: Long = 0L,
    var checkInTip: Boolean = false
)
