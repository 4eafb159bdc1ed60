/*
 * Turns a history news item into an FcmPush of notice type 7, attaches the push configuration
 * cached in MMKV, and shows it through PushNotifyTask. The receiver's busy flag is cleared on
 * every way out, so the receiver can take the next item once this one has finished or failed.
 */
package app.push.receiver

import com.google.gson.Gson
import com.telrenia.android.localnews.core.push.receiver.HistoryTodayNavigationReceiver
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.rsp.HistoryNewsItem
import com.tencent.mmkv.MMKV

internal class HistoryPushLambda(private val receiver: HistoryTodayNavigationReceiver) {

    suspend operator fun invoke(historyItem: HistoryNewsItem) {
        try {
            FcmPush().apply {
                historyItem.toString()
                val newsInfo = historyItem.newsInfo
                newsInfo?.newsId
                newsInfo?.dayTime
                newsInfo?.publishTime
                // When newsInfo is null, this return leaves invoke entirely and skips the final
                // reset, so busy is cleared here first.
                val info = newsInfo ?: run {
                    receiver.busy = false
                    return
                }
                noticeType = "7"
                newsId = info.newsId.toString()
                title = info.title
                content = info.content ?: ""
                imgUrl = info.imgUrl
                tsfImgUrl = info.orgImgUrl
                commentCount = info.commentCount
                dayTime = info.publishTime
                resId = info.resId.toString()
                pushId = info.newsId.toString()
                preData = historyItem.preData
                nextData = historyItem.nextData
                jumpPape = "1"
                mediaIcon = info.mediaIconUrl
                copyrighted = info.copyrighted
                linkUrl = info.linkUrl
                val gson: Gson = app.util.GsonProvider.getGson()
                // A read error leaves cachedJson at its initial value and a parse error yields
                // null; either way the push is still built and shown.
                val config = try {
                    var cachedJson = ""
                    try {
                        val stored = MMKV.defaultMMKV().decodeString("mmkv_history_push_cache_config")
                        if (stored != null) {
                            cachedJson = stored
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    app.util.GsonProvider.getGson().fromJson(cachedJson, PushConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                screenStatus = 0
                isSelfRefresh = true
                this.config = gson.toJson(config)
                PushNotifyTask.showPush(this, historyItem.newsInfo)
            }
        } catch (e2: Throwable) {
            e2.message
        }
        receiver.busy = false
    }
}
