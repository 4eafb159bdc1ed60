package com.common.android.coroutinehttp.lib

/**
 * A response whose code is not OK; code and message are the server's.
 */
class ApiException(val code: Int, message: String) : Exception(message)
