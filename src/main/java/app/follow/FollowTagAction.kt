/*
 * Applies a follow or unfollow of keyword tags to the locally stored tag list while holding
 * FollowTagStore.mutex, the same lock FollowTagsNetAction takes before it overwrites that list.
 * Stored tags are read back one entry at a time and parsed with Gson. If reading fails, the error
 * goes to Crashlytics, the stored entries are deleted and the work goes on with the tags parsed so
 * far. The edited list is then written back, a FollowKeywordEvent is sent and the shared
 * needFetchTags flag is set.
 */
package app.follow

import android.text.TextUtils
import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.network.event.FollowKeywordEvent
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import app.util5.KvStore

class FollowTagAction(
    private val follow: Boolean,
    private val tags: List<String>,
    private val needFetchTags: Ref.BooleanRef
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FollowTagStore.mutex.withLock {
            // Each tag is stored under this key plus its index, and the count is stored under
            // key_array_index; a count of 2 means reading the keys ending in 0 and 1.
            val key = "mmkv_key_news_follow_tags"
            val oldUserTags = ArrayList<UserNewsTag>()
            var tempValue: String? = ""
            try {
                val size = KvStore.getInt("${key}_array_index")
                for (i in 0 until size) {
                    tempValue = KvStore.getString("$key$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        val gson: Gson = app.util.GsonProvider.getGson()
                        // A bad entry jumps to the catch block, so with entry 1 of 3 unreadable,
                        // only entry 0 is kept.
                        oldUserTags.add(gson.fromJson(tempValue, object : TypeToken<UserNewsTag>() {}.type))
                    }
                }
            } catch (e: Throwable) {
                // Stored tags could not be read: report it and drop the broken entries
                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key $key, tempValue $tempValue, class ${UserNewsTag::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = KvStore.getInt("${key}_array_index")
                    // Deletes every indexed entry and then the count, so the next read starts from
                    // nothing.
                    for (i in 0 until size) {
                        mmkv.removeValueForKey("$key$i")
                    }
                    mmkv.removeValueForKey("${key}_array_index")
                } catch (e1: Exception) {
                    e1.toString()
                }
            }
            val userTags = oldUserTags.toMutableList()
            if (follow) {
                // A keyword that is already stored is skipped; because userTags grows inside the
                // loop, tags ["a","a"] adds only one entry.
                tags.forEach { keyword ->
                    if (!userTags.any { it.tag == keyword }) {
                        userTags.add(UserNewsTag(keyword, System.currentTimeMillis()))
                    }
                }
            } else {
                userTags.removeAll { tags.contains(it.tag) }
            }
            KvStore.putList("mmkv_key_news_follow_tags", userTags)

            // The event lists every requested tag, including ones that did not change.
            FollowKeywordEvent.onEvent(tags.toMutableList(), if (follow) "follow" else "unfollow")
            needFetchTags.element = true
        }
    }

}
