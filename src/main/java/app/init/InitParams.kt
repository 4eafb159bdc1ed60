package app.init

/** What the SDK start-up runnable needs: the SDK state, its app id and key, and who to tell. */
class InitParams(
    val sdk: SdkInitializer,
    val appId: String,
    val appKey: String,
    val listener: SdkInitializer.Listener?,
)
