/*
 * Routes an activity result to one of two screens, depending on the kind given at construction.
 * Kind 0 treats the payload as a picked subject and adds it to the post screen. Any other kind
 * treats it as a Google sign-in result for the login screen. That path reads the account's id,
 * display name and photo URL. A non-empty id stores the profile under "third_auth_key" and starts
 * third-party login. A missing account, an empty id or an ApiException calls onLoginFailed
 * instead.
 */
package app.post

import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.loadmore.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import app.login.ThirdLoginViewModel
import app.util5.KvStore

class ActivityResultDispatcher(
    private val target: BaseActivity<*>,
    private val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(o: Any?) {
        val u = target
        when (kind) {
            0 -> {
                // A null result adds no subject.
                val result = o as SubjectResp?
                result?.let {
                    (u as PostActivity).addSelectedSubject(it)
                }
            }
            else -> {
                val result = o as ActivityResult?
                u as LoginActivity
                // A null result returns quietly, without reporting a failed login.
                if (result == null) {
                    return
                }
                try {
                    // getResult rethrows a failed sign-in task as ApiException, which the catch
                    // below turns into onLoginFailed.
                    val account: GoogleSignInAccount? = GoogleSignIn
                        .getSignedInAccountFromIntent(result.data)
                        .getResult(
                            ApiException::class.java
                        )
                    if (account == null) {
                        u.onLoginFailed()
                        return
                    }
                    val name = account.displayName
                    val photoUrl: String? = account.photoUrl?.toString()
                    if (!TextUtils.isEmpty(account.id)) {
                        KvStore.putObject(
                            ThirdAuthModel(
                                name,
                                photoUrl.toString(),
                                3
                            ), "third_auth_key"
                        )
                        // Provider type 3 is the same value stored in the ThirdAuthModel just
                        // above.
                        u.viewModelLazy.value.thirdLogin(
                            3,
                            account.id,
                            account.idToken
                        )
                    } else {
                        u.onLoginFailed()
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    u.onLoginFailed()
                }
            }
        }
    }
}
