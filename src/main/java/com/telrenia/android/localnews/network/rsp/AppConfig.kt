package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the server key in its SerializedName, and several property names differ from
 * their keys. For example, maxNoticeShowSize reads clear_notification_bar_count and
 * chargeShowInterval reads pop_up_interval_for_show. Properties can be renamed but the key strings
 * must stay. The defaults apply only when the constructor runs with that argument left out. As a
 * plain class, two configs compare by identity, not by value.
 */
class AppConfig(

    /**
     * Days after which the cache is cleared, default 7
     */
    @SerializedName("clear_cache_days")
    val clearCacheDays: Int = 7,

    /**
     * Maximum number of news items in the notification bar, default 20
     */
    @SerializedName("clear_notification_bar_count")
    val maxNoticeShowSize: Int = 20,

    /**
     * News push expiry, default 10800
     */
    @SerializedName("push_news_expire")
    val pushExpire: Int = 10800,

    /**
     * Days the push data stays effective, default 1
     */
    @SerializedName("push_data_effective_days")
    val pushDataEffectiveDays: Int = 1,

    /**
     * Maximum count of unlock pushes shown, default 1
     */
    @SerializedName("unlock_push_show_count")
    val unlockPushShowCount: Int = 1,

    /**
     * Minimum interval between unlock pushes, default 15
     */
    @SerializedName("unlock_push_interval")
    val unlockPushInterval: Int = 15,

    /**
     * Timed push interval, default 30
     */
    @SerializedName("timed_push_interval")
    val timedPushInterval: Int = 30,

    /**
     * Maximum number of system notices shown, default 5
     */
    @SerializedName("clear_by_sys_notice_count")
    val maxSysNoticeShowSize: Int = 5,

    /**
     * Push news pull interval, default 60
     */
    @SerializedName("push_news_pull_interval")
    val pushNewsPullInterval: Int = 60,

    /**
     * Resident column push pull interval, default 60
     */
    @SerializedName("push_resident_column_pull_interval")
    val pushResidentPullInterval: Int = 60,

    /**
     * "open_dt" switch, default 1
     */
    @SerializedName("open_dt")
    val openDT: Int = 1,

    /**
     * Pop-up interval after showing, default 720
     */
    @SerializedName("pop_up_interval_for_show")
    val chargeShowInterval: Int = 720,

    /**
     * Pop-up interval after closing, default 60
     */
    @SerializedName("pop_up_interval_for_close")
    val chargeCloseInterval: Int = 60,

    /**
     * Global push interval, default 1
     */
    @SerializedName("global_push_interval")
    val globalPushInterval: Int = 1
)
