/*
 * Returns the app to a fresh-session state. It zeroes or removes a series of MMKV and KvStore
 * keys, empties in-memory caches held by other singletons, deletes the temp share-image folder,
 * calls the two popup-recommend DAO inserts and cancels one notification. Most MMKV calls sit in
 * their own try/catch that swallows the exception, so one failing key does not stop the rest.
 * KvStore, file and repository calls are unguarded and can abort the reset. updateCityAndUser runs
 * the whole reset before storing the new user, locale and city.
 */
package app.util5

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import app.appconfig.FetchAppConfig
import app.chat.UserCenter
import app.follow.HotKeyRepository
import app.follow.LocalFollowCityRepository
import app.hotnews.HotNewsViewModel
import app.location.CityLocator
import app.locale.LocaleManager
import app.news.db.NewsRepository
import app.popup.MostCommentPop
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.launch

object AppResetHelper {

    suspend fun resetAppState() {
        // reset check history news open time
        try {
            MMKV.defaultMMKV()
                .encode("key_last_check_history_news_open_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }

        // drop the desk widget cache
        try {
            MMKV.defaultMMKV()
                .removeValueForKey("key_news_desk_widget_cache_info")
        } catch (e: Exception) {
            e.toString()
        }

        // clear share image cache
        NewsApplication.getInstance().run {
            // deleteRecursively reports failure by returning false rather than throwing, and the
            // result is not checked, so the reset continues even if the folder remains.
            File(
                "${cacheDir.absolutePath}${File.separator}temp_share_image"
            ).also { it.deleteRecursively() }
        }

        // clear media follow cache
        val mediaShow = try {
            // A missing key decodes as 0, and an MMKV error also falls back to 0, so only a stored
            // 1 clears the follow cache at this point.
            MMKV.defaultMMKV().decodeInt("media_show_filter_type")
        } catch (e: Exception) {
            e.toString()
            0
        }
        if (mediaShow == 1) {
            clearMediaFollowCache()
        }

        KvStore.putObject(null, "KEY_HOME_TOPIC")

        EditorChoiceReq.resetEditorChoiceReq()

        HotNewsViewModel.lastFetchTime = 0
        HotNewsViewModel.token = ""

        MostCommentPop.sharedList.clear()

        // clear search key word
        HotKeyRepository.keywordsFetchTime = 0
        HotKeyRepository.keywords.clear()
        HotKeyRepository.searchWordsFetchTime = 0
        // searchWords is cleared inside its own monitor, so code synchronizing on the same list
        // never sees it mid-clear.
        synchronized(HotKeyRepository.searchWords) { HotKeyRepository.searchWords.clear() }

        resetNewsDb()

        KvStore.putLong("key_category_last_update_time_v2", 0)

        val application: Application = NewsApplication.getInstance()
        // Cancels only the notification with id 40001 posted by this app; other notifications
        // stay.
        NotificationManagerCompat.from(application).cancel(40001)

        KvStore.remove("history_select_city")

        KvStore.remove("key_for_open_screen_token")

        KvStore.remove("mmkv_key_topic_check_time")

        KvStore.remove("mmkv_key_topic_check")

        try {
            MMKV.defaultMMKV().removeValueForKey("key_top_recommend_media_cache")
        } catch (e: Exception) {
            e.toString()
        }

        // clear app config request time, then fetch the config again
        try {
            MMKV.defaultMMKV()
                .removeValueForKey("mmkv_app_config_req_time")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV()
                .encode("mmkv_app_config_req_time", "")
        } catch (e: Exception) {
            e.toString()
        }
        // The key was just set to empty, so lastTime is normally "" (also the fallback on error),
        // and the fetch below launches whenever formatDate returns a non-empty string.
        val lastTime = try {
            MMKV.defaultMMKV().decodeString("mmkv_app_config_req_time")
                .orEmpty()
        } catch (e: Exception) {
            e.toString()
            ""
        }
        val current = DateUtils.formatDate(System.currentTimeMillis())
        if (lastTime != current) {
            // The fetch is launched on defaultScope and not joined, so resetAppState returns
            // before the config fetch ends, and a failure there goes to the scope's exception
            // handler.
            AppScopes.defaultScope.launch {
                FetchAppConfig(current).fetchAppConfig()
            }
        }

        clearMediaFollowCache()
    }

    /**
     * Both lists are cleared under the followList lock, so code that locks followList never sees
     * only one of them emptied; the history list also under its own lock, which its readers take.
     */
    suspend fun clearMediaFollowCache() {
        LocalFollowCityRepository.followList.run {
            synchronized(this) {
                clear()
                synchronized(LocalFollowCityRepository.historyList) { LocalFollowCityRepository.historyList.clear() }
            }
        }
        try {
            // The follow request sequence is reset to 0 only after both in-memory lists are
            // emptied, and NewsRepository then deletes all stored media.
            MMKV.defaultMMKV().encode("media_follow_req_sequence_v2", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        NewsRepository.instance
            .deleteAllMedia()
    }

    private suspend fun resetNewsDb() {
        val db = NewsDb.getDatabase(NewsApplication.getInstance())
        db.popRecommendDao()
            .insertRecommendRecord()
        db.popRecommendDao()
            .insertRecommendPage()
    }

    suspend fun updateCityAndUser(
        city: City,
        user: User
    ) {
        // The reset runs first; if it throws, the user, locale and city are not applied.
        resetAppState()
        UserCenter.saveUser(user)
        LocaleManager.applyLocale(
            NewsApplication.getInstance().applicationContext
        )
        CityLocator.applyCity(
            city,
            true
        )
    }
}
