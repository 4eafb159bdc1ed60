package remote

/**
 * The ad settings of the remote config. Until a config sets them they are null, and readers use
 * their own defaults.
 */
class RemoteConfig private constructor() {
    @Volatile
    var adSettings: AdSettings? = null

    class AdSettings(val platformSettings: PlatformSettings?)

    /**
     * restrictInUs 0 lets platform 6 serve US users; any other value keeps it out.
     */
    class PlatformSettings(val restrictInUs: Int)

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
