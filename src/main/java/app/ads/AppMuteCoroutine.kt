/*
 * Waits four seconds, then mutes AdMob and sets its volume to zero if the SDK config requests
 * mute.
 */
package app.ads

import com.google.android.gms.ads.MobileAds

import adsdk.AdAppManager
import kotlinx.coroutines.delay

// 延迟后按静音设置将 AdMob 设为静音
internal suspend fun AppMuteCoroutine() {
    delay(4000L)
    if (AdAppManager.getInstance().sdkConfig.isMute) {
        MobileAds.setAppMuted(true)
        MobileAds.setAppVolume(0.0f)
    }
}
