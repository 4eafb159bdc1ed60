package app.events

/** A logged analytics event as AppUtils.toEventBundles reads it: its type and when it happened. */
interface AnalyticsEvent {
    fun eventType(): Int

    fun timestamp(): Long
}
