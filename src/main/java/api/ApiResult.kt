package api

/**
 * Either the data or the error of one request.
 */
data class ApiResult<V>(val data: V? = null, val error: Throwable? = null) {
    /** The same value under the names some callers read. */
    val response: V? get() = data
    val value: V? get() = data
    val exception: Throwable? get() = error
}
