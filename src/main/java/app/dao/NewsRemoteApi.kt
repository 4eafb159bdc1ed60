package app.dao

/**
 * Remote counterpart of NewsFeedRepository. Its results are likewise untyped.
 */
interface NewsRemoteApi {
    suspend fun fetchByKey(key: String): Any?
    suspend fun fetchNewsPage(key: String, page: Int): Any?
    suspend fun fetchNewsList(list: List<Any?>): Any?
    suspend fun fetchConfig(): Any?
    suspend fun fetchNewsCount(key: String, count: Int): Any?
}
