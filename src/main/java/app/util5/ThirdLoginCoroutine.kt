/*
 * Logs the user in through a third-party request and branches on the returned account's app
 * language. When it matches the current language entry, the account is saved and a user-refresh
 * event posted. Otherwise app and push state are reset, the language is switched and a restart
 * command posted. Only the matching path goes on to refresh the FCM token and follows, load block
 * lists, and call onSuccess.
 */
package app.util5

import app.callbacks.ViewActionFunction
import app.chat.ClientHolder
import app.chat.UserCenter
import app.install.source.InstallSource
import app.interaction.ClickListenerDispatcher
import app.locale.LocaleManager
import app.network.createRequestFlow
import app.network.requestWithDefaults
import app.location.LocationUtils
import app.login.ThirdLoginSuccessCoroutine
import app.media.refresh.MediaFollowRefreshTask
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RestartAppCommand
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.service.FCMService
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import pay.BillingClientWrapper
import push2.PushTokenManager

suspend fun ThirdLoginCoroutine(
    req: LoginReq,
    viewModel: ClickListenerDispatcher,
    onSuccess: ThirdLoginSuccessCoroutine
){
    val flow = ClientHolder.createRequestFlow { apiService ->
        apiService.loginThirdParty(req)
    }

     // The second argument passes each value it receives to viewModel; the trailing block receives
     // the auth model.
     ClientHolder.requestWithDefaults(flow, { viewModel(it) })
     { authModel ->
        authModel.user.id

        authModel.user.appLanguage
        val systemLocale = LocaleManager.systemCurrentLocal
        val firstActiveInfo = LocationUtils.getCurrentLanguageEntry()
        authModel.user.appLanguage
        firstActiveInfo.toString()

        // appLanguage is compared to the same upload code that count formatting uses.
        if (authModel.user.appLanguage == LocationUtils.getCurrentLanguageEntry().uploadLocal) {
            val saveSuccess = UserCenter.saveAuthModel(authModel, true)

            // When saving fails, the media-follow cache is cleared, but login still continues
            // through the refresh and onSuccess.
            if(!saveSuccess){
                InstallSource.session
                AppResetHelper.clearMediaFollowCache()
            }

            val refreshEvent = RefreshUserEvent()
            val eventBus = SharedViewModels.createViewModel()
            if (eventBus != null) {
                val name = RefreshUserEvent::class.java.name
                eventBus.postEvent(false, name, refreshEvent)
            }
        } else {
            UserCenter.saveAuthModel(authModel, true)
            AppResetHelper.resetAppState()
            Thread.currentThread().name
            LocaleManager.systemCurrentLocal
            LocaleManager.setLanguage(NewsApplication.getInstance(), authModel.user.appLanguage)
            LocaleManager.wrapContext(NewsApplication.getInstance())
            PushTokenManager.resetPushState()
            val restartCommand = RestartAppCommand()
            val eventBus = SharedViewModels.createViewModel()
            if (eventBus != null) {
                val name = RestartAppCommand::class.java.name
                eventBus.postEvent(false, name, restartCommand)
            }
            // Returning here skips the token reset, the block-list loads and onSuccess, leaving
            // the restart to finish the language switch.
            return@requestWithDefaults
        }

        try {
            MMKV.defaultMMKV().encode("FCM_TOKEN", "")
        } catch (e: Exception) {
            e.toString()
        }
        FCMService.FcmTokenHelper.refreshToken()
        MediaFollowRefreshTask.run(null)

        // Both block-list loads run as separate coroutines in the shared default scope, so
        // onSuccess runs without waiting for them.
        val scope = AppScopes.defaultScope
        scope.launch {
            BlockUserListLoader().load()
        }

        scope.launch {
            BlockMediaListLoader().load()
        }

        onSuccess(authModel)
        BillingClientWrapper.dispatchResult(1, ViewActionFunction(6))
    }
 }
