/*
 * Asks the FCM service's token helper to refresh the push token.
 */
package app.delayinit

import com.telrenia.android.localnews.service.FCMService

class FcmTokenCheckJob {
    fun run() {
        FCMService.FcmTokenHelper.refreshToken()
    }
}
