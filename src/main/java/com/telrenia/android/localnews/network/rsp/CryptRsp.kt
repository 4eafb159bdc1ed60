/*
 * Carries a signing key and an encrypted buffer, both as nullable strings read from JSON.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CryptRsp(
    @SerializedName("sign_key") val sign_key: String?,
    @SerializedName("encryp_buffer") val encryp_buffer: String?
)
