/*
 * Changes the app language on the server first and applies it locally only after the server
 * accepts it. It sends app_lang with retries and posts false to the view model's languageChanged
 * when there is an error, no body or a bad response code. On success it saves the language and
 * applies the locale. It then resets app state, clears two cached values, rebuilds the base
 * context and starts a media reset. Only after all that does it post true.
 */
package app.ui.callbacks2

import app.chat.ClientHolder
import app.chat.UserCenter
import app.locale.LocaleInfo
import app.locale.LocaleManager
import app.network.runWithRetry
import app.util5.AppResetHelper
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.ResetTopRecommendMediaTask
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.launch

class UpdateAppLanguageJob(
    private val selectLanguage: LocaleInfo,
    private val viewModel: SelectCountryViewModel,
) {

    suspend fun run() {
        val liveData = viewModel.languageChanged

        val updateUserInfoReq = hashMapOf<String, String>()
        updateUserInfoReq["app_lang"] = selectLanguage.uploadLocal
        val updateRsp = ClientHolder.instance.runWithRetry { it.updateUserInfo(updateUserInfoReq) }
        val user = updateRsp.data

        // A transport error and a missing body are treated alike: the local language is left
        // unchanged.
        if (updateRsp.error != null || user == null) {
            liveData.postValue(false)
            return
        }

        if (!user.isCodeOk()) {
            liveData.postValue(false)
            return
        }

        UserCenter.updateAppLanguage(selectLanguage.uploadLocal)

        // The locale is applied before the app state reset, so reset state is rebuilt under the
        // new language.
        LocaleManager.applyLocale(NewsApplication.getInstance().applicationContext)
        AppResetHelper.resetAppState()

        KvStore.putList("key_for_open_screen_title_list", emptyList<String>())
        KvStore.putLong("key_last_check_history_news_open_time", 0L)

        // Fall back to the plain application context when no localized one can be created
        val context = LocaleManager.wrapContext(NewsApplication.getAppContext())
            ?: NewsApplication.getAppContext()
        NewsApplication.BaseContext = context

        // Not awaited: true is posted while the reset may still be running.
        AppScopes.defaultScope.launch { ResetTopRecommendMediaTask().run() }

        liveData.postValue(true)
    }
}
