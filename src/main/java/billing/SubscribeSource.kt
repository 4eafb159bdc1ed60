package billing

/**
 * Where the subscription page was opened from, reported with its clicks ("" when not set).
 */
object SubscribeSource {
    @JvmField
    var from: String = ""
}
