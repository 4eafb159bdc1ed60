/*
 * Gson-mapped wrapper around the AppConfig read from the app_conf key.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CommonConfig(
    @SerializedName("app_conf")  val appConfig: AppConfig
)
