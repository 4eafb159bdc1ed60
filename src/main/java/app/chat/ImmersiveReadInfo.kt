/*
 * Gson model holding the optional immersive reading content under the JSON key "info".
 */
package app.chat

import com.google.gson.annotations.SerializedName

data class ImmersiveReadInfo(@SerializedName("info") var info: ImmersiveReadingContent? = null)
