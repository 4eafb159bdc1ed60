/*
 * Collects the still-valid pending pushes of one kind and hands them to PushNotifyTask for
 * display, but only while the app may post notifications. It reads the unlock-push show count once
 * from the app config JSON stored in MMKV and caches it in NewsApplication.Utils.cachedConfigD,
 * where -1 means not loaded yet. Push types 1, 2 and 6 pick the lock, unlock and action queues,
 * and any other type gives an empty list. With a count of 0 the whole list is shown, or reported
 * empty; any other count goes through showPushListWithCount.
 */
package com.telrenia.android.localnews.core.push.task

import app.util.GsonProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import app.notice.FcmNotifyManager
import app.util5.NotificationPermissionHelper

class DoFcmPushWorkTask(
    private val pushType: Int,
    private val showAll: Boolean,
    private val silent: Boolean,
    private val task: PushNotifyTask,
) {

    private var savedShowCount = 0

    suspend fun run() {
        // 检查是否允许显示通知
        if (!NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())) {
            // Marks the owning task with callSuper = false before returning, so nothing is
            // collected or shown while notifications are off.
            task.callSuper = false
            return
        }
        // 读取解锁推送显示次数配置
        if (NewsApplication.Utils.cachedConfigD == -1) {
            // A failure reading MMKV or parsing the JSON yields a null config, which falls back to
            // a count of 1.
            val appConfig = try {
                val appConfigStr = try {
                    MMKV.defaultMMKV()
                        .decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(appConfigStr, AppConfig::class.java)
            } catch (e1: Exception) {
                e1.toString()
                null
            }
            // Once set, the cache is no longer -1, so later runs in the same process skip the
            // parse.
            NewsApplication.Utils.cachedConfigD = appConfig?.unlockPushShowCount ?: 1
        }
        savedShowCount = NewsApplication.Utils.cachedConfigD
        // 获取当前推送记录
        val recordList: ArrayList<FcmPush> = when (pushType) {
            1 -> FcmNotifyManager
                .getAllLockPushOrder()
                .filter {
                    // Each queue is filtered through the owning task's isPushValid before anything
                    // is shown.
                    task.isPushValid(it)
                }.toCollection(ArrayList())
            2 -> FcmNotifyManager
                .getAllUnLockPushOrder()
                .filter {
                    task.isPushValid(it)
                }.toCollection(ArrayList())
            6 -> FcmNotifyManager
                .getAllActionPushOrder()
                .filter {
                    task.isPushValid(it)
                }.toCollection(ArrayList())
            else -> ArrayList()
        }
        // 根据解锁推送显示次数分别处理
        if (savedShowCount == 0) {
            if (recordList.isEmpty()) {
                // The empty case is reported on the shared PushNotifyTask.instance, not on the
                // owning task.
                PushNotifyTask.instance.handleEmptyPushList(
                    pushType,
                    0,
                    false,
                    silent
                )
            } else {
                task.showPushList(recordList, pushType)
            }
        } else {
            // The count is passed even when the list is empty, so that case is left to
            // showPushListWithCount.
            task.showPushListWithCount(
                recordList,
                pushType,
                savedShowCount,
                silent = silent
            )
        }
    }
}
