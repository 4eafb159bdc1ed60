/*
 * Wraps each API reply's code, message, payload and request id, exposing them through ApiResponse,
 * where only code 0 counts as success.
 */
package com.telrenia.android.localnews.network.rsp

import api.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * API response wrapper
 */
data class BaseResponse<T>(
        val code: Int,
        val message: String?,
        val data: T,
        @SerializedName("request_id")
        val requestId: String
) : ApiResponse<T> {
    companion object {
        const val API_RESULT_OK = 0
    }

    override fun code(): Int {
        return code
    }

    override fun msg(): String? {
        return message
    }

    override fun data(): T {
        return data
    }

    override fun isCodeOk(): Boolean {
        return code == API_RESULT_OK
    }
}
