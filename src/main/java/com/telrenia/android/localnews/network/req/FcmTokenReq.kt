/*
 * Wraps a single non-null token string in its own request object.
 */
package com.telrenia.android.localnews.network.req

data class FcmTokenReq(
    val token: String
)
