/*
 * Polls ad readiness for the splash screen. Each tick adds 200 to the activity's elapsedTime and
 * posts that time and a ready flag to the view model. Then, on the main thread, it shows and fills
 * the load bar once delayTime has passed. The loop exits only when that progress reaches 100.
 */
package app.splash

import ad.novamob.AdAnalytics
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.chat.UserCenter
import app.util5.UpEventUtils

// Every 200 ms checks the open-ad caches and advances the splash progress bar until it reaches 100%.
internal suspend fun adCheckJob(splashActivity: BaseSplashActivity, primary: Boolean) {
    var progressFinished = false
    var triggered = false
    while (!progressFinished) {
        delay(200)
        splashActivity.elapsedTime += 200
        val isDefaultLoadingComplete = AdAnalytics.defaultOpenAd.isLoadComplete()
        val isLoadComplete =
            if (primary) AdAnalytics.primaryOpenAd.isLoadComplete() else AdAnalytics.backupOpenAd.isLoadComplete()
        val caches =
            AdAnalytics.defaultOpenAd.availableHighOrMidPriceCacheNum() + AdAnalytics.primaryOpenAd.availableHighOrMidPriceCacheNum()
        // Ready when the default and primary ads together hold at least two high- or mid-price
        // caches, for example 1 + 1 = 2.
        val isFinished = caches >= 2
        val elapsedTime = splashActivity.elapsedTime
        // triggered limits the cost event to the first tick that reaches readiness.
        if (isFinished && !triggered) {
            UpEventUtils.instance.logEventWithPair("CacheBidingCost", "Duration", "$elapsedTime")
            triggered = true
        }
        splashActivity.viewModel().unreadCount.postValue(elapsedTime)
        if (UserCenter.isVip()) {
            splashActivity.viewModel().electionFlag.postValue(true)
        } else {
            // Non-VIP users are ready either on two caches or when both the default ad and the
            // chosen ad have finished loading.
            splashActivity.viewModel().electionFlag.postValue(isFinished || (isDefaultLoadingComplete && isLoadComplete))
        }
        withContext(Dispatchers.Main) {
            splashActivity.binding?.apply {
                if (splashActivity.elapsedTime >= splashActivity.delayTime) {
                    if (loadBar.visibility == View.INVISIBLE) {
                        loadBar.visibility = View.VISIBLE
                        tvLoading.visibility = View.VISIBLE
                        ivLogo.visibility = View.VISIBLE
                    }
                    val progress =
                        (((splashActivity.elapsedTime - splashActivity.delayTime) / (splashActivity.cacheDuration * 1.0f)) * 100).toInt()
                    progressFinished = progress >= 100
                    loadBar.progress = progress
                }
            }
        }
    }
}
