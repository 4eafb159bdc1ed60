/*
 * Sends the chosen photo URL to the user-photo endpoint with retries, then posts the outcome to
 * the view model as a Triple of a success flag, an error string resource or 0, and the URL.
 */
package app.localnews.modifynickname

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.R

class UserPhotoUpdate(private val viewModel: UserInfoViewModel, private val photoUrl: String) {

    suspend fun updateUserPhoto() {
        val client = ClientHolder.instance
        val body = HashMap<String, String>()
        // An empty URL sends an empty body rather than an empty photo field.
        if (photoUrl.isNotEmpty()) {
            body["photo"] = photoUrl
        }

        val result = FeatureManager.runWithRetry(client) { api ->
            api.updateUserPhoto(body)
        }

        val response = result.data
        val error = result.error
        val liveData = viewModel.updateResult

        when {
            error != null || response == null -> {
                liveData.postValue(Triple(false, R.string.App_Comment_Failed_Network, photoUrl))
            }
            else -> {
                liveData.postValue(Triple(true, 0, photoUrl))
            }
        }
    }
}
