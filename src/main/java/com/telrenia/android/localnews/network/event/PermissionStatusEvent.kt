/*
 * Reports the device's permission state to analytics, but only when it has changed. Checks compare
 * a combined status string against the copy saved in MMKV. When they differ, an event is submitted
 * and the new string is saved. The status string covers location, system notifications,
 * auto-start, a constant-false full-screen flag, overlay and the helper's accepted-permission
 * flag, all joined by '@'. The event body is built separately and leaves out auto-start. A second,
 * independent path logs a notifications-enabled event at most three times per UTC-5 calendar day,
 * with its counter kept in KvStore.
 */
package com.telrenia.android.localnews.network.event

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils
import analytics3.DefaultReporter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.analysis.AnalysisManager
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class PermissionStatusEvent : DefaultReporter() {

    companion object {
        private const val TAG = "PermissionStatusEvent"

        private const val EVENT = "permission_status"

        private const val KEY_PERMISSION = "permission"

        private const val LOCATION = "Location_Permission"

        private const val NOTICE = "AllowNotice"

        private const val FLOATING_WINDOW = "FloatingWindow"

        private const val FULL_SCREEN = "FullScreen"

        private const val ALLOW_NOTIFY = "Allow_Notify" //是否允许系统通知

        /**
         * True when nothing has been saved yet or the saved string differs from a freshly computed
         * one. A failed MMKV read leaves lastStatus empty, which also counts as a change, so the
         * event errs toward being sent.
         */
        private fun isChangePermissionStatus(): Boolean {
            var lastStatus = ""
            try {
                lastStatus = MMKV.defaultMMKV().decodeString("key_permission_status_last") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            val currStatus = getCurtPermissionStatus()
            return "" == lastStatus || lastStatus != currStatus
        }

        /**
         * Builds a string of six booleans joined by '@' in a fixed order, for example
         * "true@false@false@false@true@false". The order must stay stable, or every stored value
         * will look changed and trigger a report.
         */
        private fun getCurtPermissionStatus(): String {
            val locationStatus = ContextCompat.checkSelfPermission(
                NewsApplication.Utils.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val isLocationPermissionOpen = locationStatus == PackageManager.PERMISSION_GRANTED
            val isSystemNotificationOpen =
                NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            // Stays false unless the keep-alive switch below is on. When it is on, it becomes true
            // if a settings screen resolves or a brand matches.
            var isAutoStartPermissionOpen = false
            //保活开关
            val isKeepAliveOpen = try {
                MMKV.defaultMMKV()
                    .decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            // Four settings screens are tried in turn, and any one that resolves counts as open.
            // Resolving only shows that such a screen exists on the device, not how it is set. An
            // exception in any lookup skips the rest and falls through to the brand check.
            if (isKeepAliveOpen) {
                val context = NewsApplication.Utils.getInstance()
                // Stops at the first auto-start settings page that can be resolved
                try {
                    var intent =
                        Intent("miui.intent.action.OP_AUTO_START")
                            .addCategory(Intent.CATEGORY_DEFAULT)
                    if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        isAutoStartPermissionOpen = true
                    }
                    if (!isAutoStartPermissionOpen) {
                        intent = Intent().setComponent(
                            ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                        )
                        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            isAutoStartPermissionOpen = true
                        }
                    }
                    if (!isAutoStartPermissionOpen) {
                        intent =
                            Intent("miui.intent.action.POWER_HIDE_MODE_APP_LIST")
                                .addCategory(Intent.CATEGORY_DEFAULT)
                        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            isAutoStartPermissionOpen = true
                        }
                    }
                    if (!isAutoStartPermissionOpen) {
                        intent = Intent().setComponent(
                            ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.powercenter.PowerSettings"
                            )
                        )
                        if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            isAutoStartPermissionOpen = true
                        }
                    }
                } catch (e: Exception) {
                }
                // Fallback when no screen resolved: the trimmed, lowercased brand name is matched
                // against four brand substrings, and any match counts as open.
                if (!isAutoStartPermissionOpen) {
                    isAutoStartPermissionOpen =
                        DeviceUtils.getBrandName().trim { it <= ' ' }.lowercase(Locale.getDefault())
                            .contains("vivo") || DeviceUtils.getBrandName().trim { it <= ' ' }
                        .lowercase(Locale.getDefault())
                        .contains(
                            "oppo"
                        ) || DeviceUtils.getBrandName().trim { it <= ' ' }.lowercase(Locale.getDefault())
                        .contains("huawei") || DeviceUtils.getBrandName().trim { it <= ' ' }
                        .lowercase(Locale.getDefault())
                        .contains("honor")
                }
            }
            // Always false, so the fourth field of the status string never changes.
            val isShowFullScreenPermissionOpen = false
            val s = "$isLocationPermissionOpen@$isSystemNotificationOpen@$isAutoStartPermissionOpen@$isShowFullScreenPermissionOpen@${NotificationPermissionHelper.isOverlayUsable()}@${
                NotificationPermissionHelper.hasAcceptedPermission()
            }"
            return s
        }

        /**
         * Entry point for change detection. The saved status is updated inside
         * onPermissionStatusEvent, so repeated calls with unchanged permissions send nothing.
         */
        fun checkPermissionStatus() {
            if (isChangePermissionStatus()) {
                onPermissionStatusEvent()
            }
        }

        /**
         * Logs at most three "Notify_Enabled" events per UTC-5 day. For example, the first call
         * today reads count 0, logs, and stores 1 with today's date. The fourth call reads 3 and
         * does nothing. When the stored date is not today, the count is treated as 0. The date is
         * written only when an event is logged, so a day on which notifications stay disabled
         * leaves the old date in place.
         */
        fun checkNoticePermissionStatus() {
            //这里使用 UTC -5 时区
            val todayDate =
                ZonedDateTime.now(ZoneId.of("UTC-5"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
            val lastCheckDate = KvStore.getString("KEY_LAST_CHECK_NOTICE_DATE")
            val todayUpdateCount = if (todayDate == lastCheckDate) {
                KvStore.getInt("KEY_TODAY_NOTIFY_ENABLED_UPDATE_COUNT", 0)
            } else {
                0
            }
            val isSystemNotificationOpen =
                NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            if (isSystemNotificationOpen && todayUpdateCount < 3) {
                UpEventUtils.logEventInternal("Notify_Enabled", emptyList(), true)
                KvStore.putInt("KEY_TODAY_NOTIFY_ENABLED_UPDATE_COUNT", todayUpdateCount + 1)
                KvStore.putString("KEY_LAST_CHECK_NOTICE_DATE", todayDate)
            }
        }

        /**
         * Submits first, then saves the status string and date. The saved status is recomputed
         * here, so a permission that changed between submission and this call is stored without
         * being reported. Either MMKV write can fail silently, which makes the next check report
         * again.
         */
        fun onPermissionStatusEvent() {
            AnalysisManager.submitEvent(PermissionStatusEvent())
            val curtStatus = getCurtPermissionStatus()
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last", curtStatus)
            } catch (e: Exception) {
                e.toString()
            }
            val currDate =
                DateUtils.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_permission_status_last_date", currDate)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * Reads live permission values when the body is built, rather than reusing the status string
     * that triggered the report. Any exception leaves an empty array.
     */
    override fun getBody(context: Context?): JsonArray {
        val eventArr = JsonArray()
        val event = JsonObject()
        try {
            event.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime())

            val permissionDetail = JsonObject()
            //定位权限
            val isLocationPermissionOpen = ContextCompat.checkSelfPermission(
                NewsApplication.Utils.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            permissionDetail.addProperty(LOCATION, if (isLocationPermissionOpen) 1 else 0)
            //系统通知
            val isSystemNotificationOpen =
                NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            permissionDetail.addProperty(NOTICE, if (isSystemNotificationOpen) 1 else 0)
            //悬浮窗
            val isOverlayUsable = NotificationPermissionHelper.isOverlayUsable()
            permissionDetail.addProperty(FLOATING_WINDOW, if (isOverlayUsable) 1 else 0)
            //全屏权限
            permissionDetail.addProperty(FULL_SCREEN, 0)

            //允许通知
            val isAllowNotify = NotificationPermissionHelper.hasAcceptedPermission()
            permissionDetail.addProperty(ALLOW_NOTIFY, if (isAllowNotify) 1 else 0)

            // The permission map is stored as a serialized JSON string inside the event, not as a
            // nested object, for example "{\"Location_Permission\":1,\"AllowNotice\":0,...}".
            val s = permissionDetail.toString()
            event.addProperty(KEY_PERMISSION, s)
            event.addProperty("event", EVENT)
            eventArr.add(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return eventArr
    }

}
