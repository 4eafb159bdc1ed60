/*
 * Fetches the first page of exchange records and compares each record's audit status with the copy
 * cached under "key_redemption_records_cache", then overwrites that cache with the fresh id/status
 * pairs. If any record found in both lists has changed status, it sets "key_redemption_red_dot" to
 * true and posts a RedemptionRedDotEvent through the shared view model. An empty response clears
 * the cache without touching the dot, and a null response changes nothing.
 * MyPointsActivity.notifyRedemptionRedDot clears the same flag and posts the same event.
 */
package com.telrenia.android.localnews.ui.home.bonus

import app.analytics.FeatureManager
import android.text.TextUtils
import app.util.GsonProvider as JsonUtils2
import app.chat.ClientHolder
import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.core.eventbus.RedemptionRedDotEvent
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel.Companion.RedemptionRecordState
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.util5.KvStore
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

// 获取兑换历史列表，主要是检查兑换历史记录是否有变化
object CheckRedemptionRecordRedDotLambda {

    // 更新兑换历史缓存，检查兑换历史记录
    suspend fun CoroutineScope.checkRedemptionRecordRedDot() {
        try {
            val params = hashMapOf<String, Any>()
            params["page_no"] = 1
            // The response is unwrapped through two .data levels; if either is null, resp is null
            // and the whole run block is skipped.
            val resp = FeatureManager.runWithRetry(ClientHolder) { api ->
                api.exchangeRecordsQuery(params)
            }.data?.data

            resp?.run {
                // 更新兑换列表缓存
                val newList = (list ?: emptyList())
                // After the cache is emptied here, the next non-empty response has nothing to
                // compare against, so it cannot light the dot.
                if (newList.isEmpty()) {
                    KvStore.putList("key_redemption_records_cache", emptyList<RedemptionRecordState>())
                } else {
                    val mmkv = MMKV.defaultMMKV()
                    // The parse below expects the JSON that Gson produces for a
                    // List<RedemptionRecordState> stored under this key.
                    val beanListString = mmkv.decodeString("key_redemption_records_cache")
                    val listCache: List<RedemptionRecordState> = if (TextUtils.isEmpty(beanListString)) {
                        ArrayList()
                    } else {
                        val type = RecordListTypeToken().type
                        val gson = JsonUtils2.getGson()
                        // If the cache is corrupt, the raw string and current user are reported
                        // and the code falls back to an empty list, so no change is detected this
                        // round and the cache is rebuilt from the fresh list.
                        try {
                            gson.fromJson<List<RedemptionRecordState>>(beanListString, type)
                        } catch (e: Exception) {
                            // 解析失败时上报缓存内容
                            try {
                                val crashlytics = FirebaseCrashlytics.getInstance()
                                crashlytics.setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "Data",
                                    "MMKV getArrayV2 key key_redemption_records_cache, beanListString $beanListString, class ${RedemptionRecordState::class}"
                                )
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } catch (e2: Exception) {
                                e2.toString()
                            }
                            ArrayList()
                        }
                    }

                    // Only the id and audit status are kept, because these are the only fields the
                    // comparison and the cache need.
                    val listNew = ArrayList<RedemptionRecordState>()
                    newList.forEach {
                        listNew.add(RedemptionRecordState(it.id, it.auditStatus))
                    }

                    var ifHaveChanges = false
                    // A record lights the dot only if it is in both lists with a different status.
                    // For example, with cache [(7,0)] and new [(7,1),(8,0)], id 7 matches with a
                    // new status, so the result is true; record 8 alone would not set it.
                    for (i in listCache.indices) {
                        for (j in listNew.indices) {
                            if (listCache[i].recordId == listNew[j].recordId && listCache[i].auditStatus != listNew[j].auditStatus) {
                                ifHaveChanges = true
                                break
                            }
                        }
                    }

                    // 更新兑换历史记录缓存
                    KvStore.putList("key_redemption_records_cache", listNew)

                    // 检测后发现兑换状态有变化，更新最新兑换历史红点
                    if (ifHaveChanges) {
                        // 兑换史存在新更新，显示红点
                        KvStore.putBoolean("key_redemption_red_dot", true)

                        // 通知刷新红点
                        SharedViewModels.createViewModel()
                            ?.postEvent(false, RedemptionRedDotEvent::class.java.name, RedemptionRedDotEvent())
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops when its scope is cancelled.
            if (e is CancellationException) throw e
            // Every other failure, network or parse, is swallowed, so the cache and the dot are
            // left untouched.
            e.message
        }
    }

    /**
     * The subclass keeps the full List<RedemptionRecordState> type at runtime, so Gson builds
     * typed elements instead of generic maps.
     */
    private class RecordListTypeToken : TypeToken<List<RedemptionRecordState>>()
}
