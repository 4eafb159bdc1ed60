/*
 * Sets up Google Identity sign-in for LoginActivity. It builds a request that accepts saved
 * passwords or Google ID tokens and a client to run it. A launcher forwards each result to
 * ActivityResultDispatcher together with this helper.
 */
package app.util5

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import app.ui.callbacks2.ActivityResultDispatcher
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.login.LoginActivity

class GoogleSignInHelper(
    private val fragmentActivity: LoginActivity,
) {
    val activity: LoginActivity get() = fragmentActivity

    /** Called with the login type 3, the credential id and the Google id token. */
    var onLoginSuccess: ((Int, String, String) -> Unit)? = null
    var onLoginFailed: (() -> Unit)? = null
    /**
     * registerForActivityResult must run before the activity is started, so this helper has to be
     * constructed early, such as during onCreate.
     */
    val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
        fragmentActivity.registerForActivityResult(StartIntentSenderForResult()) { result ->
            ActivityResultDispatcher(this, 2).onActivityResult(result)
        }
    val signInClient = Identity.getSignInClient(fragmentActivity)
    /**
     * The ID token is requested for the default_web_client_id server. With the authorized-accounts
     * filter off, every Google account on the device is offered. Auto-select allows sign-in
     * without a prompt when a single credential qualifies.
     */
    val signInRequest =
        BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(fragmentActivity.getString(R.string.default_web_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

}
