/*
 * Gson-mapped custom card whose change check compares only title and image URL.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class CustomInfo(
    @SerializedName("title") var title: String = "",
    @SerializedName("img_url") val imgUrl: String = "",
    @SerializedName("content") var content: String = "",
) {
    fun contentChange(content: CustomInfo?): Boolean {
        // Null counts as a change.
        if (content == null)
            return true
        // Content is ignored, so the same title and URL with new content still returns false.
        if (title == content.title && imgUrl == content.imgUrl) {
            return false
        }
        return true
    }
}
