/*
 * Requests open-screen news with the token saved from the previous response, then stores the
 * returned token and the list's show titles. The request goes through runWithRetry with
 * ClientHolder.instance. When the result has no value or no data, a first attempt waits 5 seconds
 * and launches one retry with isRetry set, and that retry never schedules another.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.runWithRetry
import com.telrenia.android.localnews.model.News
import app.chat.ClientHolder
import app.chat.NewsApi
import app.util5.AppScopes
import app.util5.KvStore

/** Fetches open-screen news with retry and token management */
class OpenScreenNewsJob(private val isRetry: Boolean, private val fragment: NewsViewModel) {

    suspend fun run() {
        val result = runWithRetry(ClientHolder.instance) { api ->
            OpenScreenTokenJob(api).run()
        }
        val response = result.value
        val data = response?.data
        if (data != null) {
            val token = data.token
            try {
                MMKV.defaultMMKV().encode("key_for_open_screen_token", token)
            } catch (e: Exception) {
                e.toString()
            }
            // A null list leaves the stored titles untouched.
            data.list?.map { it.getShowTitle() }
                ?.let { KvStore.putList("key_for_open_screen_title_list", it) }
            return
        }
        if (isRetry) {
            return
        }
        // Try once more after a short pause
        delay(5000L)
        // Launched as a new coroutine on IO with AppScopes.handler, so this run returns right
        // after starting the retry.
        fragment.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            OpenScreenNewsJob(true, fragment).run()
        }
    }

    class OpenScreenTokenJob(private val api: NewsApi) {
        suspend fun run(): BaseResponse<PageResponse<News>> {
            // An absent or unreadable saved token sends an empty token.
            var token = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("key_for_open_screen_token")
                if (saved != null) {
                    token = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            return api.getOpenScreenNews(hashMapOf<String, Any>("token" to token))
        }
    }
}
