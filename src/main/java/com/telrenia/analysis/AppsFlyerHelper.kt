package com.telrenia.analysis

import android.app.Activity
import app.splash.AfConversionHandler
import app.splash.BaseSplashActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.lang.ref.WeakReference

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
        // The attribution (and the deep link it carries) goes to the splash's conversion handler.
        val conversion = (activity as? BaseSplashActivity)?.let { AfConversionHandler(it, WeakReference(it)) }
        lib.init(DEV_KEY, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
                conversion?.onConversionData(data)
            }

            override fun onConversionDataFail(message: String?) {}

            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}

            override fun onAttributionFailure(message: String?) {}
        }, activity.applicationContext)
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
