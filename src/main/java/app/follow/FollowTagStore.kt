/*
 * Keeps the user's followed news tags in a key-value store and syncs them with the server. Each
 * tag is stored as JSON under the prefix plus its index, and a separate count key gives the number
 * of entries. fetchTags asks the server for the list only while synced is false, then reads the
 * local cache. saveTags sends the follow or unfollow request, updates the stored tags and posts an
 * event. loadTags wipes the whole store when any entry fails to read, so one bad entry cannot
 * break every later load.
 */
package app.follow

import android.text.TextUtils
import api.ApiResponse
import com.telrenia.android.localnews.network.req.PageResponse
import app.chat.UserCenter
import app.chat.ClientHolder as UserRepository
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusHost
import net.collectFlow
import app.network.createRequestFlow as requestFlow
import app.ui.callbacks.UiEventLambda
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.model.UserNewsTag
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

object FollowTagStore {

    /**
     * Volatile so that a write on one thread is seen by fetchTags on another; while this is false,
     * every fetchTags call goes to the server.
     */
    @Volatile
    var synced = false

    val mutex = Mutex()

    // 取当前缓存
    @JvmStatic
    fun loadTags(): ArrayList<UserNewsTag> {
        val list = ArrayList<UserNewsTag>()
        var tempValue = ""
        try {
            // Entries are read in order from index 0 to count minus 1, and empty values are
            // skipped.
            val count = KvStore.getInt("mmkv_key_news_follow_tags_array_index")
            for (i in 0 until count) {
                tempValue = KvStore.getString("mmkv_key_news_follow_tags$i")
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = app.util.GsonProvider.getGson()
                    // A malformed entry makes Gson throw, which goes to the catch block below.
                    list.add(gson.fromJson(tempValue, object : TypeToken<UserNewsTag>() {}.type))
                }
            }
        } catch (e: Throwable) {
            // Tags parsed before the failure stay in list and are still returned. For example,
            // with a count of 3 and a bad entry at index 1, only entry 0 comes back, and all three
            // keys are removed.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("Data","MMKV getArray key mmkv_key_news_follow_tags, " +
                            "tempValue $tempValue, class ${UserNewsTag::class}")
                FirebaseCrashlytics.getInstance().recordException(e)
                //修复脏数据

                //1. 加异常日志用于跟踪
                //2. 移除当前key值及索引
                val mmkv = MMKV.defaultMMKV()
                val cacheKey = "mmkv_key_news_follow_tags"
                // This resolves to the same count key that the loop above reads, so every indexed
                // entry and then the count itself are deleted.
                val lastIndex = KvStore.getInt("${cacheKey}_array_index")

                for (i in 0 until lastIndex)
                    mmkv.removeValueForKey("$cacheKey$i")

                mmkv.removeValueForKey("${cacheKey}_array_index")

            } catch (ex: Exception) {
                // Errors raised during the cleanup itself are swallowed, and loadTags still
                // returns whatever it parsed.
                ex.toString()
            }
        }

        return list
    }


    // Follows (type 1) or unfollows (type 2) the tags remotely and posts a FollowTagEvent when it went through
    suspend fun saveTags(tags: List<UserNewsTag>, follow: Boolean): Boolean {
        var changed = false
        val type = if (follow) 1 else 2

        // changed becomes true only if the request flow emits a value; errors are caught and
        // printed, which leaves it false.
        collectFlow(UserRepository,
            UserRepository.requestFlow(SearchTypeRequestBuilder(type, tags.map { it.tag }))
                .catch { e -> e.printStackTrace() }
        ) {
            changed = true
        }

        if (changed) {
            // The stored tags follow the change, so a later fetchTags lists them as they now are.
            coroutineScope { FollowTagAction(follow, tags.map { it.tag }, Ref.BooleanRef())(this) }
            val event = FollowTagEvent(tags, follow)
            // If createViewModel returns null, no event is posted, even though the stored tags
            // were already updated.
            val bus = EventBusHost.createViewModel()
            bus?.postEvent(false, FollowTagEvent::class.java.name, event)
        }
        return changed
    }

    suspend fun fetchTags(): ArrayList<UserNewsTag> {
        if (!synced) {
            collectFlow(UserRepository,
                UserRepository.requestFlow(UiEventLambda(5))
                    .catch { e -> e.printStackTrace() }
            ) {
                // FollowTagsNetAction stores the answer's tags and sets synced.
                FollowTagsNetAction()((it as ApiResponse<*>).data() as PageResponse<*>)
            }
        }


        // The local cache is returned even when the request fails, so the caller then gets the
        // previously stored tags.
        return loadTags()
    }

    @JvmStatic
    fun containsTag(tagName: String): Boolean {
        // Each call reloads and parses the whole store, and the match ignores case, so "Sports"
        // matches a stored "sports".
        for (item in loadTags()){
            if(tagName.equals(item.tag, ignoreCase = true))
                return true
        }
        return false
    }
}
