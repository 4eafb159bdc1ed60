/*
 * Declares seven suspending push operations, each returning Any?, so callers must cast the results
 * themselves.
 */
package app.dao

import com.telrenia.android.localnews.model.ResidentPush

interface ResidentPushStore {
    /**
     * Implementations choose what each untyped result holds.
     */
    suspend fun loadPushSettings(lang: Long): Any?
    suspend fun savePushSettings(id: Long): Any?
    suspend fun loadPushSchedule(lang: Long): Any?
    suspend fun savePushSchedule(id: Long): Any?
    suspend fun loadPushHistory(): Any?
    suspend fun clearPushHistory(): Any?
    suspend fun savePush(push: ResidentPush): Any?
}
