/*
 * Handles each combined user-info and user-power result by merging it into the stored AuthModel.
 * The model is read from MMKV, and the fresh user, config, election flag and power are copied into
 * it. When the server sent no preference categories, locally cached ids are merged in. The model
 * is then saved through UserCenter. If both a stored and a new power exist, notification settings
 * are adjusted for VIP or non-VIP users. Do-not-disturb is cleared while a persisted flag is
 * unset. Finally userLoaded is posted and bonus points are requested.
 */
package app.splash

import android.text.TextUtils
import app.chat.UserCenter
import app.util5.KvStore
import app.util5.UpEventUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.core.eventbus.PowerChangeEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.tencent.mmkv.MMKV
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.flow.FlowCollector

class SplashUserInfoCollector<T>(private val viewModel: SplashViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This is an unchecked cast: a value that is not a Pair throws ClassCastException, while
        // the element types are not checked here.
        val pair = value as Pair<UserInfoRsp?, UserPowerResp?>
        // A failed read or parse leaves authModel null. Then every ?. assignment below is skipped
        // and saveAuthModel receives null.
        val authModel = try {
            app.util.GsonProvider.getGson()
                .fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    },
                    AuthModel::class.java
                )
        } catch (e: Exception) {
            e.toString()
            null
        }
        pair.first?.let { userInfoRsp ->
            UserCenter.updateUserLocation(userInfoRsp.user)
            // Cache entries are keyed local_preference_ids_cache0 to N-1, where N is the stored
            // index count. For N = 3 the loop reads cache0, cache1 and cache2 and skips any that
            // are empty.
            if (userInfoRsp.user.preferenceCategories.isNullOrEmpty()) {
                val collect = arrayListOf<Int>()
                var cacheTemp = ""
                try {
                    val indexSize = KvStore.getInt("local_preference_ids_cache_array_index")
                    for (index in 0..<indexSize) {
                        cacheTemp = KvStore.getString("local_preference_ids_cache$index")
                        if (!TextUtils.isEmpty(cacheTemp)) {
                            collect.add(
                                app.util.GsonProvider.getGson().fromJson(
                                    cacheTemp,
                                    PreferenceIdsTypeToken().type
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Report the broken cache and remove all of its entries
                    try {
                        // Ids parsed before the failure stay in collect and are still merged
                        // below.
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey(
                                "Data",
                                "MMKV getArray key local_preference_ids_cache, tempValue $cacheTemp, class ${Int::class}"
                            )
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mmkv = MMKV.defaultMMKV()
                        val arraySize = KvStore.getInt("local_preference_ids_cache_array_index")
                        for (index in 0..<arraySize) {
                            mmkv.removeValueForKey("local_preference_ids_cache$index")
                        }
                        mmkv.removeValueForKey("local_preference_ids_cache_array_index")
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                }
                if (collect.isNotEmpty()) {
                    // A null list is created first so addAll has a target; the cached ids are
                    // appended to whatever the server list held.
                    if (userInfoRsp.user.preferenceCategories == null) {
                        userInfoRsp.user.preferenceCategories = arrayListOf()
                    }
                    userInfoRsp.user.preferenceCategories?.addAll(collect)
                    // After a merge, the indexed entries, the index key and the plain
                    // "local_preference_ids_cache" key are all removed, so the cache is used once.
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        val arraySize = KvStore.getInt("local_preference_ids_cache_array_index")
                        for (index in 0..<arraySize) {
                            mmkv.removeValueForKey("local_preference_ids_cache$index")
                        }
                        mmkv.removeValueForKey("local_preference_ids_cache_array_index")
                        mmkv.removeValueForKey("local_preference_ids_cache")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
            authModel?.user = userInfoRsp.user
            authModel?.config = userInfoRsp.config
            authModel?.electionFlag = userInfoRsp.electionFlag
            userInfoRsp.cpi?.let { UpEventUtils.saveCpiValue(it) }
        }
        var isPowerChange = false
        // isPowerChange becomes true whenever both a stored and a new power exist, even if
        // monthType did not change; PowerChangeEvent is posted only when monthType differs.
        pair.second?.let { power ->
            authModel?.userPower?.let { oldPower ->
                if (oldPower.monthType != power.userPower.monthType) {
                    val event = PowerChangeEvent()
                    (EventBusProvider.getBus() as EventBusCore?)
                        ?.postEvent(false, PowerChangeEvent::class.java.name, event)
                }
                isPowerChange = true
            }
            // The new power is stored even when the model had no previous power.
            authModel?.userPower = power.userPower
        }
        UserCenter.saveAuthModel(authModel, true)
        val hasUserPower = UserCenter.isVip()
        // While this flag is false, the code below turns dndMode off; it is set true at the end of
        // the first run.
        val dndModeClose = KvStore.getBoolean("mmkv_key_dnd_mode_set_switch_close_start_2220", false)
        var user = if (isPowerChange) UserCenter.getCurrentUser() else null
        var containDnd = false
        if (isPowerChange && user != null) {
            if (hasUserPower) {
                var noticeChanged = false
                // For a VIP, the frequency check and the VIP notice switch each change at most
                // once, guarded by their KvStore flags. Settings are pushed only if either one
                // changed.
                if (!KvStore.getBoolean("key_has_check_up_user_notice_freq", false) && user.noticeFreq != 1) {
                    user.noticeFreq = 1
                    if (!dndModeClose) {
                        user.dndMode = 0
                    }
                    UserCenter.saveUser(user)
                    containDnd = true
                    noticeChanged = true
                }
                if (!KvStore.getBoolean("mmkv_set_vip_notice_switch", false)) {
                    user.changeVipNoticeSwitch()
                    UserCenter.saveUser(user)
                    KvStore.putBoolean("mmkv_set_vip_notice_switch", true)
                    noticeChanged = true
                }
                if (noticeChanged) {
                    UserCenter.getCurrentUser()?.let {
                        NewsNotificationSettingsActivity.updateNoticeSettings(
                            it
                        )
                    }
                }
            } else if (user.isVipNoticeNeedToReset()) {
                // A non-VIP user whose VIP notice switch needs resetting gets it reset, and DND is
                // cleared unless the DND flag is already set.
                user.resetVipNoticeSwitch()
                if (!dndModeClose) {
                    user.dndMode = 0
                }
                UserCenter.saveUser(user)
                UserCenter.getCurrentUser()?.let { NewsNotificationSettingsActivity.updateNoticeSettings(it) }
                containDnd = true
            }
            // This is marked done after any power change with a user, VIP or not, so a later
            // upgrade to VIP no longer forces noticeFreq to 1.
            KvStore.putBoolean("key_has_check_up_user_notice_freq", true)
        }
        // containDnd skips this when DND was already handled above; otherwise a user with dndMode
        // 1 is switched to 0 and the settings are pushed.
        if (!containDnd && !dndModeClose) {
            user = UserCenter.getCurrentUser()
            if (user != null && user.dndMode == 1) {
                user.dndMode = 0
                UserCenter.saveUser(user)
                NewsNotificationSettingsActivity.updateNoticeSettings(user)
            }
        }
        if (!dndModeClose) {
            KvStore.putBoolean("mmkv_key_dnd_mode_set_switch_close_start_2220", true)
        }
        // postValue allows this call off the main thread, and the value also feeds tripleLiveData.
        viewModel.userLoaded.postValue(true)
        // Preloads the user's bonus points into the shared cache.
        BonusViewModel.getUserPoints()
    }
}
