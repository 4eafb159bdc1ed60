package app.install.source

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigHelper {
    var remoteConfigReady:Boolean = false
    /** Set once fetch and activate has succeeded (new values activated or the active ones kept). */
    var remoteConfigIsValid: Boolean = false
    /** Set before startInit runs, so it runs once per process. */
    var remoteConfigInitSuccess: Boolean = false

    /**
     * Returns null when the instance can't be obtained or the first read is null or empty;
     * otherwise the key is read a second time.
     */
    fun getRemoteConfigString(key: String): String? {
        var firebaseRemoteConfig: FirebaseRemoteConfig? = null
        try {
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        } catch (ignored: Throwable) {
        }
        var value: String? = null
        if (firebaseRemoteConfig != null) {
            value = firebaseRemoteConfig.getString(key)
        }
        var result: String? = null
        if (!value.isNullOrEmpty()) {
            var firebaseRemoteConfig: FirebaseRemoteConfig? = null
            try {
                firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            } catch (ignored: Throwable) {
            }
            if (firebaseRemoteConfig != null) {
                result = firebaseRemoteConfig.getString(key)
            }
        }
        return result
    }

    /**
     * Runs once, after the first successful fetch and activate. The app reads the values on demand
     * through getRemoteConfigString, so nothing more is set up here.
     */
    fun startInit() {
    }

}
