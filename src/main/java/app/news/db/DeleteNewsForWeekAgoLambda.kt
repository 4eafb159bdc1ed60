package app.news.db

/**
 * Show-failure codes of pushes that BackgroundWorker drops before display (see
 * UpEventUtils.reportFcmPushShowFail). They follow FcmNotifyManager's codes (1 to 19).
 */
object DeleteNewsForWeekAgoLambda {
    /** The push comes from a blocked media or user. */
    const val blockedCode = 20

    /** The user switched this kind of push off. */
    const val switchOffCode = 21
}
