package com.telrenia.analysis

import android.app.Activity
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener

/**
 * Starts AppsFlyer attribution on the first launch; sdkReady turns true once the SDK has
 * started. No developer key is configured in this build, so the start fails and sdkReady stays
 * false.
 */
object AppsFlyerHelper {
    private const val DEV_KEY = ""

    @Volatile
    @JvmStatic
    var sdkReady = false

    @JvmStatic
    fun init(activity: Activity) {
        val lib = AppsFlyerLib.getInstance()
        lib.init(DEV_KEY, null, activity.applicationContext)
        lib.start(activity, DEV_KEY, object : AppsFlyerRequestListener {
            override fun onSuccess() {
                sdkReady = true
            }

            override fun onError(code: Int, message: String) {
                sdkReady = false
            }
        })
    }
}
