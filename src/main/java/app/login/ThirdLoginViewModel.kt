/*
 * Sends a third-party login request for a given type, user id and token through
 * LoginUtil.thirdLogin and posts true to loginSuccess from its callback.
 */
package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.interaction.ClickListenerDispatcher
import app.util.LoginUtil
import com.telrenia.android.localnews.network.req.LoginReq
import kotlinx.coroutines.launch

class ThirdLoginViewModel : ViewModel() {
    val loginSuccess = MutableLiveData<Boolean>()

    fun thirdLogin(type: Int, userId: String?, accessToken: String?) {
        // A null id or token ends the call silently, without posting anything to loginSuccess.
        if (userId == null) {
            return
        }
        if (accessToken == null) {
            return
        }
        viewModelScope.launch {
            LoginUtil.thirdLogin(
                LoginReq(type, userId, accessToken),
                ClickListenerDispatcher(this@ThirdLoginViewModel, 21)
            ) {
                loginSuccess.postValue(true)
            }
        }
    }
}
