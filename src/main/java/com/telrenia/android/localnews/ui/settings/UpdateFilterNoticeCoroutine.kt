/*
 * Reads the current notification and floating-window states and sends them through FeatureManager
 * unless they match the pair last stored in MMKV. The saveNoticeSwitches callback passed with the
 * request is what writes that stored pair, so repeated calls with unchanged states return early.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import app.chat.ClientHolder
import callback.RequestCallback
import com.telrenia.android.localnews.NewsApplication
import app.analytics.FeatureManager
import request.NoticeSwitchRequest
import com.tencent.mmkv.MMKV

/**
 * Reports the notification and floating-window switch states, unless they equal the last saved ones.
 */
internal suspend fun updateFilterNoticeStatus() {
    val context = NewsApplication.getAppContext()
    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val noticeEnabled = notificationManager.areNotificationsEnabled()
    val floatWindowSwitchOn = NewsNotificationSettingsActivity.isFloatWindowSwitchOn()
    // The floating window counts as enabled only when the system overlay permission is granted and
    // the in-app switch is on; for example, permission granted with the switch off gives false.
    val floatWindowEnabled = Settings.canDrawOverlays(NewsApplication.getAppContext()) && floatWindowSwitchOn
    // Both keys must exist to compare; if either was never stored, the check is skipped and the
    // states are always sent.
    if (MMKV.defaultMMKV().containsKey("mmkv_key_last_notice_switch") && MMKV.defaultMMKV().containsKey("mmkv_key_last_float_window_switch")) {
        val lastNoticeEnabled = MMKV.defaultMMKV().decodeBool("mmkv_key_last_notice_switch")
        val lastFloatWindowEnabled = MMKV.defaultMMKV().decodeBool("mmkv_key_last_float_window_switch")
        if (noticeEnabled == lastNoticeEnabled && floatWindowEnabled == lastFloatWindowEnabled) {
            return
        }
    }
    val flow = FeatureManager.createRequestFlow(ClientHolder, NoticeSwitchRequest(noticeEnabled, floatWindowEnabled))
    FeatureManager.requestWithDefaults(ClientHolder, flow, RequestCallback(3), saveNoticeSwitches(noticeEnabled, floatWindowEnabled))
}
