package app.dao

/**
 * Reads and writes of push_config. Its results are untyped, so callers cast them.
 */
interface NewsRemoteApi {
    suspend fun queryPushConfigSecond(s: String): Any?
    suspend fun queryByKey(s: String, i: Int): Any?
    suspend fun insertConfigs(list: List<*>): Any?
    suspend fun deleteAllConfigs(): Any?
    suspend fun queryPushConfig(s: String, i: Int): Any?
}
