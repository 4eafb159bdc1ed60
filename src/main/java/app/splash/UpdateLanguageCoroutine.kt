/*
 * Sends the chosen language as app_lang to updateUserInfo with retry, then posts the outcome to
 * the view model's appLanguage.
 */
package app.splash

import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.network.runWithRetry

class UpdateLanguageCoroutine(
    private val viewModel: GuideInterestViewModel,
    private val language: String,
) {

    suspend fun invokeSuspend() {
        val params: kotlin.collections.HashMap<kotlin.String, kotlin.String> =
            kotlin.collections.HashMap()
        params.put("app_lang", language)
        val apiResult =
            runWithRetry(ClientHolder) {
                updateUserInfo(params)
            }
        val baseResponse = apiResult.data as BaseResponse<*>?
        if (apiResult.exception == null && baseResponse != null) {
            if (baseResponse.code == 0) {
                // postValue lets this run off the main thread.
                viewModel.appLanguage.postValue(language)
            }
        } else {
            viewModel.appLanguage.postValue("")
        }
    }
}
