package com.telrenia.analysis

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The answer of one report: a 2xx response is a success, anything else (or no answer) a failure
 * with its reason; networkError tells the two failures apart.
 */
abstract class ResponseCallback : Callback {
    abstract fun onSuccess(body: String?)

    abstract fun onFail(reason: String, networkError: Boolean)

    override fun onFailure(call: Call, e: IOException) {
        onFail(e.message ?: e.toString(), true)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val body = try {
                it.body?.string()
            } catch (e: IOException) {
                null
            }
            if (it.isSuccessful) onSuccess(body) else onFail("HTTP ${it.code} $body", false)
        }
    }
}
