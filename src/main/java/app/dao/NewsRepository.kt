package app.dao

import com.telrenia.android.localnews.model.FcmPush

/**
 * Every call suspends, so callers need a coroutine. Results are untyped and must be cast.
 */
interface NewsRepository {

    suspend fun queryTag(tag: String): Any?
    suspend fun updateNewsIds(list: ArrayList<String>): Any?
    suspend fun clearCache(): Any?
    suspend fun sendPushResult(fcmPush: FcmPush): Any?
    suspend fun fetchSettings(): Any?
    suspend fun saveToken(token: String): Any?
    suspend fun loadPage(page: Int, elderly: Boolean): Any?
}
