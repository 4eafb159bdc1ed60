/*
 * Request body that carries only a mutable token.
 */
package com.telrenia.android.localnews.network.req

data class NewestReq2(
    var token: String
)
