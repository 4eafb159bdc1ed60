package api

/**
 * Either the response or the error of one request.
 */
data class ApiResult<V>(val response: V? = null, val error: Throwable? = null)
