/*
 * Fetches the user's power from the server with retries, then writes it into the cached user and
 * the cached auth model, and switches ads and notice settings based on VIP status. The callback,
 * if given, runs on the main thread: it gets false when the request reports an error and true
 * after the cache and ad work is done. When the response body or its data is null, nothing is
 * updated and the callback is never invoked.
 */
package pay

import ad.control.AdController
import ad.novamob.AdAnalytics
import app.chat.ClientHolder
import app.network.runWithRetry
import app.chat.UserCenter
import app.util.GsonProvider
import app.util5.KvStore
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import deviceid.CustomId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshPower(callback: ((Boolean) -> Unit)?) {
    val response = ClientHolder.instance.runWithRetry {
        getUserPowerNew()
    }

    // An error returns before any cached state is touched, so the stored user and auth model keep
    // their previous values.
    if (response.error != null) {
        withContext(Dispatchers.Main) {
            callback?.invoke(false)
        }
        return
    }

    response.response?.let { baseResponse ->
        val userPowerResp = baseResponse.data ?: return@let

        UserCenter.getCurrentUser()?.apply {
            // noticeFreq is reset to 1 and saved before the power update, on every successful
            // fetch.
            noticeFreq = 1

            UserCenter.saveUser(this)
        }

        val userPower = userPowerResp.userPower
        // Load the cached auth model and store the refreshed user power in it
        val authModel = try {
            var json = ""
            // A failed read is swallowed and parsing still runs, so any exception from reading or
            // parsing ends with a null model.
            try {
                val stored = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (stored != null) {
                    json = stored
                }
            } catch (e: Exception) {
                e.toString()
            }
            GsonProvider.getGson().fromJson(json, AuthModel::class.java) as AuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        // Only an existing cached model is updated; when none can be loaded, no new one is
        // written.
        authModel?.let {
            it.userPower = userPower
            KvStore.putObject(it, "key_auth_model")
        }

        UserCenter.refreshUserPower()

        // For VIP users, native, app-open and reward ads stop auto-loading in every mode, and
        // compareMode picks the rest: AD_POSITION_1 stops only the banner, so both interstitials
        // keep loading.
        if (userPowerResp.userPower.isVip()) {
            AdAnalytics.nativeAd.stopAutoLoad()
            AdAnalytics.appOpenAd.stopAutoLoad()
            AdAnalytics.rewardAd.stopAutoLoad()

            when (AdController.compareMode) {
                AdController.CompareMode.AD_POSITION_2 -> {
                    AdAnalytics.bannerAd.stopAutoLoad()
                    AdAnalytics.interstitialAd2.stopAutoLoad()
                    AdAnalytics.interstitialAd.stopAutoLoad()
                }

                AdController.CompareMode.AD_POSITION_1 -> {
                    AdAnalytics.bannerAd.stopAutoLoad()
                }

                else -> {
                    AdAnalytics.interstitialAd.stopAutoLoad()
                }
            }

            UserCenter.getCurrentUser()?.apply {
                // The toggled user is saved before the MMKV flag is written and the notification
                // settings are updated, and a failed flag write does not stop that update.
                changeVipNoticeSwitch()
                UserCenter.saveUser(this)
                try {
                    MMKV.defaultMMKV().encode("mmkv_set_vip_notice_switch", true)
                } catch (e: Exception) {
                    e.toString()
                }
                NewsNotificationSettingsActivity.updateNoticeSettings(this)
            }
        } else {
            // Non-VIP users leave the ad loaders untouched and only trigger the device id fetch.
            CustomId.fetchIds(
                NewsApplication.getInstance(),
                BillingRefreshListener()
            )
        }
        // Reached by both the VIP and the non-VIP branch.
        withContext(Dispatchers.Main) {
            callback?.invoke(true)
        }
    }
}
