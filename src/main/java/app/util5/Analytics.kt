package app.util5

/**
 * The event log under the names its callers use; every call goes to UpEventUtils.
 */
object Analytics {
    @JvmField
    val instance = this

    fun logSimpleEvent(eventName: String) = UpEventUtils.logSimpleEvent(eventName)

    /** Name, then parameter names and values in pairs. */
    fun logEvent(eventName: String, vararg args: String) = UpEventUtils.logEventWithParams(eventName, *args)

    fun track(eventName: String) = UpEventUtils.logSimpleEvent(eventName)

    fun logEventWithParams(eventName: String, vararg args: String) = UpEventUtils.logEventWithParams(eventName, *args)

    fun logEventWithPair(eventName: String, paramName: String, paramValue: String) =
        UpEventUtils.logEventWithPair(eventName, paramName, paramValue)

    fun logEventWithParam(eventName: String, paramName: String, paramValue: String) =
        UpEventUtils.logEventWithPair(eventName, paramName, paramValue)

    fun logEventIfWithinWindow(eventName: String, duration: ReportPeriod, pageName: String) =
        UpEventUtils.logEventIfWithinWindow(eventName, duration, pageName)
}

typealias EventTracker = Analytics

typealias CoroutineLauncher = Analytics
