/*
 * Finishes a Facebook login after a one-second pause: on the main thread it reads the current
 * profile, stores its name, picture URI and type 2 in KvStore, then asks the activity's view model
 * to log in with the profile id and token. Without a profile nothing is stored or sent, and no
 * failure is reported.
 */
package app.login

import androidx.media3.exoplayer.analytics.AppInstanceIdListener
import app.util5.KvStore
import com.facebook.Profile
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.login.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ThirdAuthCoroutine(
    private val activity: LoginActivity,
    private val accessToken: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        withContext(Dispatchers.Main) {
            val profile = Profile.getCurrentProfile()
            if (profile != null) {
                val width = AppInstanceIdListener.d(80).toInt()
                val height = AppInstanceIdListener.d(80).toInt()
                val userId = profile.id
                // Uses the profile's own picture URI, or builds the Graph API picture URL for the user
                val pictureUri = profile.getProfilePictureUri(width, height).toString()
                // Saved before the id check, so a profile without an id is stored but never logged
                // in.
                KvStore.putObject(ThirdAuthModel(profile.name, pictureUri, 2), "third_auth_key")
                if (userId != null) {
                    activity.viewModelLazy.value.thirdLogin(2, userId, accessToken)
                }
            }
        }
    }
}
