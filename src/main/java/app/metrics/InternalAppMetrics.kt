package app.metrics

import com.telrenia.android.localnews.NewsApplication

/**
 * The app's own identity as the ad SDK's event info reports it.
 */
class InternalAppMetrics private constructor() {
    /** The application id, the package name of this app. */
    val appId: String
        get() = NewsApplication.getInstance().packageName

    companion object {
        private val instance = InternalAppMetrics()

        @JvmStatic
        fun getInstance(): InternalAppMetrics = instance
    }
}
