/*
 * Wraps the settings under the param_conf key; null when that key is absent.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class AppConfigBean(
    @SerializedName("param_conf")
    val config: AppConfig? = null
)
