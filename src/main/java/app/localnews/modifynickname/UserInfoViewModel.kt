/*
 * Sends profile updates to the server from the view model's scope on the IO dispatcher and reports
 * outcomes through LiveData. A language change posts the new language on success and an empty
 * string on transport failure. A nickname change posts a result triple that separates a rejected
 * nickname from other failures.
 */
package app.localnews.modifynickname

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import com.common.android.coroutinehttp.lib.ApiException
import app.util5.AppScopes
import com.telrenia.android.localnews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.runWithRetry

class UserInfoViewModel : ViewModel() {
    /**
     * Triple is (succeeded, string resource id of the failure message or 0, nickname that was
     * sent).
     */
    val nickNameResult = MutableLiveData<Triple<Boolean, Int, String>>()
    val appLanguageResult = MutableLiveData<String>()
    val updateResult = MutableLiveData<Triple<Boolean, Int, String>>()

    fun updateAppLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val params = HashMap<String, String>()
            params["app_lang"] = language

            val (response, error) = runWithRetry(ClientHolder.instance) {
                updateUserInfo(params)
            }

            // An empty string marks failure to observers.
            if (error != null || response == null) {
                appLanguageResult.postValue("")
                return@launch
            }

            // A non-zero code posts nothing, so observers receive no value at all.
            if (response.code == 0) {
                appLanguageResult.postValue(language)
            }
        }
    }

    fun updateUserInfo(nickName: String) {
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val params = HashMap<String, String>()
            params["nickname"] = nickName

            val (response, error) = runWithRetry(ClientHolder.instance) {
                updateUserInfo(params)
            }

            // Code -5014 (the request fails with it) gets its own message instead of the network
            // failure one.
            if ((error as? ApiException)?.code == -5014) {
                nickNameResult.postValue(Triple(false, R.string.App_Nickname_Wrong2, nickName))
                return@launch
            }
            if (error != null || response == null) {
                nickNameResult.postValue(Triple(false, R.string.App_Comment_Failed_Network, nickName))
                return@launch
            }

            // Code 0 alone is not enough; data must also be present to count as success.
            if (response.code == 0 && response.data != null) {
                nickNameResult.postValue(Triple(true, 0, nickName))
            } else {
                // Any other server answer reuses the network failure message, since no server
                // reason is passed on.
                nickNameResult.postValue(
                    Triple(
                        false,
                        R.string.App_Comment_Failed_Network,
                        nickName
                    )
                )
            }
        }
    }
}
