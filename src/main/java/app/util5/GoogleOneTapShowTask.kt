/*
 * Shows the One Tap sign-in UI from a BeginSignInResult by launching its pending intent sender
 * through the helper's launcher, then logs a show event.
 */
package app.util5

import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult

class GoogleOneTapShowTask(
    private val helper: GoogleSignInHelper,
    private val result: BeginSignInResult
) {
    fun run() {
        // Once the activity is finishing, nothing is launched or logged.
        if (!helper.activity.isFinishing) {
            val pendingIntent = result.pendingIntent
            val intentSender = pendingIntent.intentSender
            val request = IntentSenderRequest
                .Builder(intentSender)
                .build()
            helper.signInLauncher.launch(request, null)
            UpEventUtils.instance.logSimpleEvent("Me_Login_AutoGoogle_Dialog_Show")
        }
    }
}
