/*
 * Sets the redemption red-dot flag in MMKV and ignores storage errors, then passes the push on to
 * PushNotifyTask.processPush.
 */
package com.telrenia.android.localnews.core.push.task

import com.telrenia.android.localnews.model.FcmPush
import com.tencent.mmkv.MMKV

class MarkRedemptionRedDotTask(private val push: FcmPush) {

    suspend fun run() {
        try {
            MMKV.defaultMMKV().encode("key_redemption_red_dot", true)
        } catch (e: Exception) {
            e.toString()
        }
        PushNotifyTask.instance.processPush(push)
    }
}
