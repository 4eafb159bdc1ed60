/*
 * Declares suspend operations over news and push records. Every method returns Any?, so callers
 * must cast the results themselves.
 */
package app.dao

import com.telrenia.android.localnews.model.FcmPush

interface NewsRepository {

    suspend fun deleteByNoticeType(noticeType: String): Any?
    suspend fun updateNewsIds(list: ArrayList<String>): Any?
    suspend fun clearCache(): Any?
    suspend fun insert(fcmPush: FcmPush): Any?
    suspend fun clearCleanable(): Any?
    suspend fun deleteByNewsId(newsId: String): Any?
    suspend fun loadPage(page: Int, elderly: Boolean): Any?
}
