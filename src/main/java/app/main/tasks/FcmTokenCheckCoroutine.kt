/*
 * Suspending wrapper that asks the FCM token helper to refresh the token.
 */
package app.main.tasks

import com.telrenia.android.localnews.service.FCMService

suspend fun checkFcmToken() {
    FCMService.FcmTokenHelper.refreshToken()
}
