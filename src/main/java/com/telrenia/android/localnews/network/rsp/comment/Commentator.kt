/*
 * Gson-mapped commenter record; the no-arg constructor supplies empty strings and a zero user id.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class Commentator(
    val name: String,
    val photo: String,
    @SerializedName("user_id") val userId: Long
) {
    constructor() : this("", "", 0L)
}
