/*
 * Request body with one mutable token, whose property name Gson uses as the key.
 */
package com.telrenia.android.localnews.network.req

data class PushReq(
    var token: String
)
