/*
 * Enum for the server's task codes, read and written through TaskIdAdapter as plain integers.
 * fromInt maps a code to an entry. supportTask decides from the current language entry and the
 * device's memory class which tasks are offered.
 */
package com.telrenia.android.localnews.network.rsp.points

import app.location.LocationUtils
import app.util5.DeviceUtils
import com.google.gson.annotations.JsonAdapter
import java.util.Locale

@JsonAdapter(TaskIdAdapter::class)
enum class TaskId(val value: Int) {
    ENABLE_NOTIFICATION(1),  // 通知开关
    ENABLE_LOCATION(2),  // 位置开关类型
    WIDGET(3),  // Widget引导
    LOGIN(4),  // 登录奖励
    OVER_FLOAT_WINDOW(7),  // 悬浮窗高权限

    SHARE(103),  // 分享
    POST(104),  // 发布帖子
    COMMENT(105),  // 评论点赞
    INVITE(107),  // 邀请朋友
    WATCH_AD(108),  // 广告奖励
    CHECK_IN(110),  // 签到
    READ(111),  // 阅读
    GUESS_WORD(112), // 猜词游戏

    EXCHANGE_PRODUCE(1000),  // 积分兑换
    EXCHANGE_REJECT(1001), // 积分兑换拒绝
    UNKNOWN(-1);    // 未知

    companion object {

        /**
         * Unknown codes, such as 200, return UNKNOWN rather than null.
         */
        fun fromInt(value: Int): TaskId {
            return entries.firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        /**
         * Exchange entries and UNKNOWN are never supported. WATCH_AD is dropped on low-memory
         * devices. GUESS_WORD is dropped unless the language entry's uploadLocal equals
         * Locale.ENGLISH.language ("en"). For example, GUESS_WORD on an English, normal-memory
         * device returns true, and on any other language returns false.
         */
        fun supportTask(taskId: TaskId): Boolean {
            return if (LocationUtils.getCurrentLanguageEntry().uploadLocal == Locale.ENGLISH.language) {
                if (DeviceUtils.isLowMemoryDevice()) {
                    taskId != EXCHANGE_PRODUCE && taskId != EXCHANGE_REJECT && taskId != UNKNOWN && taskId != WATCH_AD
                } else {
                    taskId != EXCHANGE_PRODUCE && taskId != EXCHANGE_REJECT && taskId != UNKNOWN
                }
            } else {
                if (DeviceUtils.isLowMemoryDevice()) {
                    taskId != EXCHANGE_PRODUCE && taskId != EXCHANGE_REJECT && taskId != UNKNOWN && taskId != WATCH_AD && taskId != GUESS_WORD
                } else {
                    taskId != EXCHANGE_PRODUCE && taskId != EXCHANGE_REJECT && taskId != UNKNOWN && taskId != GUESS_WORD
                }
            }
        }
    }
}
