/*
 * Records one news-detail read against two MMKV lists of news ids stored as JSON, then logs
 * NEWSDETAIL_TIMES to both event sinks. When read events are enabled, the video list is updated
 * first; the plain news list is updated only when skipNormalRead is false. Each list gains newsId
 * only if it is absent and below its cap. Each add is saved through KvStore.putListV2 before the
 * matching AdAnalytics read is recorded.
 */
package app.util5

import android.text.TextUtils
import ad.novamob.AdAnalytics
import app.chat.UserCenter
import app.splash.BaseSplashActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.network.rsp.User
import com.tencent.mmkv.MMKV

class ReadEventCoroutine(
    private val newsId: Long,
    private val skipNormalRead: Boolean
) {

    suspend fun run() {
        // When read events are disabled, only the two NEWSDETAIL_TIMES events are logged and
        // neither list is touched.
        if (!BaseSplashActivity.isReadEventEnabled()) {
            UpEventUtils.logSimpleEvent("NEWSDETAIL_TIMES")
            UpEventUtils.logAppsFlyerEvent("NEWSDETAIL_TIMES")
            return
        }
        val videoJson = MMKV.defaultMMKV().decodeString("mmkv_24h_read_news_video")
        // An empty or missing value gives an empty list. A parse failure is sent to Crashlytics
        // with the current user and the raw JSON, then also treated as empty.
        val ids: List<Long> = if (TextUtils.isEmpty(videoJson)) {
            ArrayList()
        } else {
            val type = ReadVideoIdListType().type
            val gson = app.util.GsonProvider.getGson()
            try {
                gson.fromJson<List<Long>>(videoJson, type)
            } catch (e: Exception) {
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user: User? = UserCenter.getCurrentUser()
                    crashlytics.setCustomKey("User", user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArrayV2 key mmkv_24h_read_news_video, beanListString $videoJson, class ${Long::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e1: Exception) {
                    e1.toString()
                }
                ArrayList()
            }
        }
        ids.toMutableList().run {
            if (!contains(newsId)) {
                // The video list keeps at most 8 ids. With 8 already stored the new id is dropped
                // and no READ_WITH_VIDEO read is recorded. An id already present is skipped too,
                // so each id counts once.
                if (size < 8) {
                    add(newsId)
                    KvStore.putListV2("mmkv_24h_read_news_video", this)
                    toString()
                    AdAnalytics.recordRead(TagAdapter.READ_WITH_VIDEO)
                }
            }
        }

        // skipNormalRead skips only this second list; the video list above and the closing events
        // still run.
        if (!skipNormalRead) {
            val newsJson = MMKV.defaultMMKV().decodeString("mmkv_24h_read_news")
            val newsIds: List<Long> = if (TextUtils.isEmpty(newsJson)) {
                ArrayList()
            } else {
                val type = ReadNewsIdListType().type
                val gson = app.util.GsonProvider.getGson()
                try {
                    gson.fromJson<List<Long>>(newsJson, type)
                } catch (e: Exception) {
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        val user: User? = UserCenter.getCurrentUser()
                        crashlytics.setCustomKey("User", user?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArrayV2 key mmkv_24h_read_news, beanListString $newsJson, class ${Long::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                    ArrayList()
                }
            }
            newsIds.toMutableList().run {
                if (!contains(newsId)) {
                    // The news list is capped at 2 ids. A list [11, 12] with newsId 13 stays
                    // unchanged and records nothing, while [11] becomes [11, 13] and records READ.
                    if (size < 2) {
                        add(newsId)
                        KvStore.putListV2("mmkv_24h_read_news", this)
                        AdAnalytics.recordRead(TagAdapter.READ)
                    }
                }
            }
        }
        UpEventUtils.logSimpleEvent("NEWSDETAIL_TIMES")
        UpEventUtils.logAppsFlyerEvent("NEWSDETAIL_TIMES")
    }
}
