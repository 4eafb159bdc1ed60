/*
 * Checks the notice permission status at once, then, after a ten-second suspension, refreshes the
 * FCM token unless its scope is cancelled first.
 */
package app.splash

import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.service.FCMService
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun noticePermissionJob(splashActivity: BaseSplashActivity) {
    PermissionStatusEvent.checkNoticePermissionStatus()
    delay(10000.milliseconds)
    FCMService.FcmTokenHelper.refreshToken()
}
