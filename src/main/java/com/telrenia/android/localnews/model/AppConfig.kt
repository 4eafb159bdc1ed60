/*
 * Carries remote settings that Gson maps from snake_case JSON keys into string fields for
 * insertion rules, report filtering, push priority and feature switches.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor and keys missing from the
 * JSON stay as empty strings rather than null.
 */
data class AppConfig(
    @SerializedName("interfold_rules_ad_ratio")
    val insertAdRatioJson: String = "",
    @SerializedName("interfold_rules_begin_days")
    val insertBeginDayJson: String = "",
    @SerializedName("interfold_spacing")
    val insertColdDownTime: String = "",
    @SerializedName("data_report_black_list")
    val dataReportBlackList: String = "",
    @SerializedName("push_priority")
    val pushPriority: String = "",
    @SerializedName("card_news_switch")
    val cardNewsSwitch: String = "",
    @SerializedName("natural_disaster_switch")
    val naturalDisasterSwitch: String = "",
    @SerializedName("lottery_switch")
    val lotterySwitch: String = "",
    @SerializedName("safety_warn_switch")
    val safetyWarnSwitch: String = ""
)
