/*
 * Maps the Facebook login outcome onto LoginActivity: error and cancel both call onLoginFailed,
 * while success starts ThirdAuthCoroutine with the token on the activity's lifecycle scope, on the
 * IO dispatcher.
 */
package app.login

import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.telrenia.android.localnews.ui.login.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.facebook.FacebookCallback

class LoginFacebookCallback(private val activity: LoginActivity) : FacebookCallback<LoginResult> {

    override fun onError(error: FacebookException) {
        activity.onLoginFailed()
    }

    override fun onCancel() {
        activity.onLoginFailed()
    }

    override fun onSuccess(result: LoginResult) {
        // The token is read from the SDK's current access token, not from result, and is null when
        // none is set.
        val accessToken = AccessToken.getCurrentAccessToken()?.token
        activity.lifecycleScope.launch(Dispatchers.IO, block = ThirdAuthCoroutine(activity, accessToken))
    }
}
