package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * appConfig is non-null and has no default, unlike most other response fields.
 */
data class CommonConfig(
    @b_2("app_conf")  val appConfig: AppConfig
)
