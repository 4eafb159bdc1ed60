/*
 * Gson model pairing a title with the HTML body read from "html_content".
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class ImmersiveReadingContent(
    @SerializedName("title") var title: String = "",
    @SerializedName("html_content") val htmlContent: String = ""
)
