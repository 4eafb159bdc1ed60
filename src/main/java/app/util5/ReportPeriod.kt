package app.util5

/** How long after the first start an event is still reported (see UpEventUtils.logEventIfWithinWindow). */
enum class ReportPeriod(val days: Int) {
    WEEK(7),
    MONTH(30)
}
