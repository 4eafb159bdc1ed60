/*
 * Runs the splash-screen startup work. It starts a background reset task, waits for the user-info
 * and common-config requests together, then posts userLoaded true to the view model. Only after
 * that does it start an unawaited weather load, restore the stored auth model to report follow
 * events for the user's media, migrate the user type and load the category list.
 */
package app.splash

import app.chat.ClientHolder as ApiRepository
import app.chat.UserCenter
import app.location.LocationUtils
import app.network.ApiCall
import app.repository.MmkvNewsRepository
import app.util5.AppScopes
import app.util5.KvStore
import app.util5.ResetTopRecommendMediaTask
import app.util5.UpEventUtils

import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewUserMedia
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

import android.text.TextUtils

/**
 * Implements a suspend function type over CoroutineScope, so an instance can be passed where a
 * coroutine block is expected; the scope argument is ignored.
 */
class LoadUserCoroutine(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> Unit {

    /** Launched as a coroutine block (see NoticeLaunchListener). */
    override suspend fun invoke(scope: CoroutineScope) = load()
    
    suspend fun load() {
        // Fire-and-forget in a separate scope; load() does not wait for it.
        AppScopes.defaultScope.launch {
            ResetTopRecommendMediaTask().run()
        }
        
        val userFlow = ApiCall.requestFlow(ApiRepository) { it.requestUserInfo(hashMapOf<String, Any>("campaign_id" to UpEventUtils.instance.getAfCampaignId())) }
            .catch { emit(null) }
        val configFlow = ApiCall.requestFlow(ApiRepository) { it.getCommonConfig() }
            .catch { emit(null) }
        // Each request flow turns its own error into a null, so a failed request still pairs up;
        // the pair is discarded, and reaching collect or the outer catch posts userLoaded true.
        configFlow.zip(userFlow) { config, user -> config to user }
            .catch { viewModel.userLoaded.postValue(true) }
            .collect { viewModel.userLoaded.postValue(true) }
        
        LocationUtils.loadWeatherUnitType()
        // Runs on the IO dispatcher and is not awaited, so weather loading overlaps the steps
        // below.
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            LoadCurrentWeatherCoroutine(viewModel).load()
        }
        EditorChoiceReq.resetEditorChoiceReq()
        
        var authModel: AuthModel? = null
        // A missing key or malformed JSON leaves authModel null, which skips all follow reporting.
        try {
            val mmkvData = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            authModel = app.util.GsonProvider.getGson().fromJson(mmkvData, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        
        authModel?.let { model ->
            if (model.user.isNew()) {
                model.followList?.let { followList ->
                    val mediaNames = followList.map { it.name }.toMutableList()
                    MediaSourceEvent.Companion.onMediaSourceEvent(mediaNames, MediaSourceEvent.Companion.ACTION_FOLLOW)
                }
            } else {
                val favoriteMedia = mutableListOf<NewUserMedia>()
                var userMediaJson = ""
                var throwable: Throwable? = null
                
                try {
                    // The count key gives how many entries exist, stored as
                    // key_cache_new_user_follow_list0 through size-1; empty entries are skipped.
                    val size = KvStore.getInt("key_cache_new_user_follow_list_array_index")
                    for (i in 0 until size) {
                        // Kept outside the loop so a failure report carries the last string read.
                        userMediaJson = KvStore.getString("key_cache_new_user_follow_list$i")
                        if (!TextUtils.isEmpty(userMediaJson)) {
                            val gson = app.util.GsonProvider.getGson()
                            val type = object : TypeToken<NewUserMedia>() {}.type
                            favoriteMedia.add(gson.fromJson(userMediaJson, type))
                        }
                    }
                } catch (e: Throwable) {
                    throwable = e
                }
                
                // A broken cached entry is reported and the whole cached list is dropped
                throwable?.let {
                    try {
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key key_cache_new_user_follow_list, tempValue $userMediaJson, class ${NewUserMedia::class}")
                        FirebaseCrashlytics.getInstance().recordException(it)
                        
                        val mmkv = MMKV.defaultMMKV()
                        // Entries parsed before a failure stay in favoriteMedia: with size 3 and
                        // entry 1 broken, entry 0 is still reported while all three keys and the
                        // count are removed.
                        val size = KvStore.getInt("key_cache_new_user_follow_list_array_index")
                        for (i in 0 until size) {
                            val mmkvKey = "key_cache_new_user_follow_list$i"
                            mmkv.removeValueForKey(mmkvKey)
                        }
                        mmkv.removeValueForKey("key_cache_new_user_follow_list_array_index")
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                
                // Only when something was parsed are follow events sent and the cached list key
                // reset with putList(null).
                if (favoriteMedia.isNotEmpty()) {
                    val mediaNames = favoriteMedia.map { it.name }.toMutableList()
                    MediaSourceEvent.Companion.onMediaSourceEvent(mediaNames, MediaSourceEvent.Companion.ACTION_FOLLOW)
                    KvStore.putList("key_cache_new_user_follow_list", null)
                }
            }
        }
        
        NewsApplication.Utils.migrateUserType()
        
        MmkvNewsRepository().loadCategoryList(true)
    }
}
