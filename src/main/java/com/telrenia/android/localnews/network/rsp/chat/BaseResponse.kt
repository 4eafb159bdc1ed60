/*
 * Wraps a JSON API reply as a status code, a payload of any type, a message and a request id, read
 * by Gson through the serialized names. The companion builds success, error and token-error
 * replies in code. The instance checks treat code 0 as success and -5 or -8 as a token failure.
 */
package com.telrenia.android.localnews.network.rsp.chat

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(

    @SerializedName("code")
    val code: Int = -99,

    @SerializedName("data")
    val data: T?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("request_id")
    val requestId: String?

) {

    companion object {
        const val API_HTTP_EXCEPTION = 1
        const val API_RESULT_OK = 0
        val API_TOKEN_EXCEPTION = listOf(-5, -8)

        fun <T> getSuccess(
            code: Int,
            data: T,
            message: String? = null,
            requestId: String? = null
        ): BaseResponse<T> {
            return BaseResponse(code, data, message, requestId)
        }

        fun <T> getError(
            code: Int,
            message: String? = null,
            requestId: String? = null
        ): BaseResponse<T> {
            // Error replies never carry data, so callers must check isSuccessful before reading
            // it.
            return BaseResponse(code, null, message, requestId)
        }

        fun <T> getTokenException(): BaseResponse<T> {
            // The -5 fallback is used only if the list is empty; with this list firstOrNull
            // already yields -5.
            return BaseResponse(
                API_TOKEN_EXCEPTION.firstOrNull()
                    ?: -5, null, "token exception", null
            )
        }
    }

    fun isSuccessful(): Boolean {
        return code == API_RESULT_OK
    }

    fun errorInfo(): String {
        return "$code $message $requestId"
    }

    fun isTokenException(): Boolean {
        return API_TOKEN_EXCEPTION.contains(code)
    }

}
