/*
 * Turns an incoming link into a DeepLinkData record stored under "deeplink_intent_data", then
 * reads that record back and either reports the link to the server or asks the server for a news
 * item. commonParse drives the flow: it picks one of the three save methods, then
 * DeepLinkHelper.getDeepLinkData decodes the same key from the default MMKV instance through Gson,
 * then it calls reportDeepLink or queryDeepLinkByParameter. The save must finish before the read,
 * because the read decides whether any request is sent. Both requests also read the campaign
 * string under "af_campaign_data". Outcomes reach the rest of the app as LoadDeepLink events
 * through UpEventUtils.
 */
package app.deeplink

import android.net.Uri
import android.text.TextUtils
import api.ApiResult
import app.chat.ClientHolder
import retrofit2.Response
import app.network.runWithRetry
import app.util5.KvStore
import app.util5.UpEventUtils
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException

/**
 * Subclasses supply the link; being a GoogleDeepLink changes both the routing in commonParse and
 * the channel tag sent to the server.
 */
abstract class DeepLink {

    companion object {
        /**
         * Process-wide flag set by clearDeepLinkData; because it uses compareAndSet, this code
         * only ever moves it from false to true.
         */
        @JvmField
        val cleared = AtomicBoolean(false)
    }

    /**
     * A link containing both "specialId" and "page" is treated as a Topic link, because
     * "specialId" is checked first. Any failure, including one from the network calls, posts a
     * failed LoadDeepLink event here; cancellation is passed on.
     */
    open suspend fun commonParse(deepLink: String) {
        try {
            val isGoogle = this is GoogleDeepLink
            // Links without "/dlink" are only stored, unless they come from Google
            if (deepLink.contains("/dlink") || isGoogle) {
                when {
                    deepLink.contains("specialId") -> {
                        handleSpecialIdLink(deepLink, isGoogle)
                    }
                    deepLink.contains("page") -> {
                        handlePageLink(deepLink, isGoogle)
                    }
                    else -> {
                        // A dlink or Google link with neither parameter name is still stored,
                        // tagged as News.
                        saveDeepLinkData(deepLink, isGoogle)
                    }
                }
            } else {
                // isGoogle is already false in this branch, so passing false matches it.
                saveDeepLinkData(deepLink, false)
            }
            // Sent to the server as the "channel" value.
            val eventChannel = if (isGoogle) "GG" else "FB"

            // This reads back what the handler above just wrote. If that handler wrote nothing,
            // for example because "specialId" appeared only in the path, this returns whatever
            // record was stored before, or null.
            val deepLinkData = DeepLinkHelper.getDeepLinkData()
            if (deepLinkData != null) {
                if (deepLinkData.noNeedReqNews()) {
                    reportDeepLink(deepLink, eventChannel)
                } else {
                    queryDeepLinkByParameter(1, deepLink, eventChannel)
                }
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            UpEventUtils.postDeepLinkEvent(LoadDeepLink(false, null))
        }
    }

    /**
     * Always tags the record as News; a storage failure is only printed, so commonParse carries
     * on.
     */
    fun saveDeepLinkData(deepLink: String, isGoogle: Boolean) {
        try {
            val data = DeepLinkData(deepLink, isGoogle)
            data.deepLinkType = DeepLinkEnum.News
            KvStore.putObject(data, "deeplink_intent_data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handlePageLink(deepLink: String, isGoogle: Boolean) {
        try {
            // 解析深链参数
            val uri = Uri.parse(deepLink)
            // getQueryParameter already percent-decodes, so a literal "%20" survives only from
            // double-encoded input. For example, page=my%2520news decodes to "my%20news", and the
            // replace turns it into "mynews".
            val type = uri.getQueryParameter("page")?.trim()
            val data = DeepLinkData(deepLink, isGoogle)
            // The match against each entry's type is exact and case-sensitive. With no match,
            // deepLinkType stays as the DeepLinkData constructor set it.
            type?.replace("%20", "")?.let { input ->
                DeepLinkEnum.entries
                    .firstOrNull {
                        it.type == input
                    }
                    ?.let {
                        data.deepLinkType = it
                    }
            }
            val parm1 = uri.getQueryParameter("parm1")?.trim()
            // A non-empty parm1 turns a Sports link into News. For example, a link whose page
            // matches Sports and has parm1=12 is stored as News with parm1 "12".
            if (!TextUtils.isEmpty(parm1)) {
                if (data.deepLinkType == DeepLinkEnum.Sports) {
                    data.deepLinkType = DeepLinkEnum.News
                }
                parm1?.replace("%20", "")?.let {
                    data.setDeepLinkParameter("parm1", it)
                }
            }
            // Stored even when page matched no entry.
            KvStore.putObject(data, "deeplink_intent_data")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleSpecialIdLink(deepLink: String, isGoogle: Boolean) {
        try {
            // Returns null when no query parameter has this name; the record is then not written
            // and any older one stays in place.
            val specialId = Uri.parse(deepLink).getQueryParameter("specialId")?.trim()
            specialId?.replace("%20", "")?.let {
                val data = DeepLinkData(deepLink, isGoogle)
                data.deepLinkType = DeepLinkEnum.Topic
                data.setDeepLinkParameter("specialId", it)
                KvStore.putObject(data, "deeplink_intent_data")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object DeepLinkHelper {
        /**
         * A missing entry leaves json empty, for which Gson returns null. Read and parse failures
         * also come out as null rather than an exception.
         */
        fun getDeepLinkData(): DeepLinkData? {
            try {
                var json = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("deeplink_intent_data")
                    if (stored != null) {
                        json = stored
                    }
                } catch (e: Exception) {
                }
                return app.util.GsonProvider.getGson().fromJson(json, DeepLinkData::class.java)
            } catch (e: Exception) {
                return null
            }
        }

        fun clearDeepLinkData() {
            try {
                MMKV.defaultMMKV()
                    .removeValueForKey("deeplink_intent_data")
            } catch (e: Exception) {
            }
            // The flag is set even if the removal above threw.
            cleared.compareAndSet(false, true)
        }

        /**
         * When no record is stored, the type is null and never equals the argument, so nothing is
         * cleared.
         */
        fun clearIfType(deepLinkEnum: DeepLinkEnum) {
            val data = getDeepLinkData()
            val deepLinkType = data?.deepLinkType
            if (deepLinkType == deepLinkEnum) {
                clearDeepLinkData()
            }
        }
    }

    // Each failed attempt retries with the next count until the count reaches 4;
    // only the attempt with count 3 reports its failure.
    suspend fun queryDeepLinkByParameter(
        retryCount: Int,
        deepLink: String,
        eventChannel: String
    ) {
        // commonParse starts at 1, so the server is asked at most three times (counts 1, 2 and 3).
        // A failure at count 3 recurses with 4, which lands here and posts the failed event.
        if (retryCount >= 4) {
            UpEventUtils.postDeepLinkEvent(LoadDeepLink(false, null))
            return
        }
        val requestMap = hashMapOf<String, Any>(
            "deep_link" to deepLink,
            "channel" to eventChannel,
        )
        // An absent or unreadable campaign value is sent as an empty string.
        var camp = ""
        try {
            val stored = MMKV.defaultMMKV().decodeString("af_campaign_data")
            if (stored != null) {
                camp = stored
            }
        } catch (e: Exception) {
        }
        requestMap["camp"] = camp
        // Only this request carries a version; reportDeepLink omits it.
        requestMap["version"] = 101
        if (requestMap.isEmpty()) {
            return
        }
        // Each recursion level makes one runWithRetry call, so these attempts come on top of
        // whatever that helper does itself.
        val apiResult: ApiResult<Response<BaseResponse<NewsInfoRsp>>> =
            runWithRetry(ClientHolder) {
                deepLinkNews(requestMap)
            }
        apiResult.error?.let {
            if (retryCount == 3) {
                UpEventUtils.logEventWithParams(
                    "DeepLink_Fail",
                    "Reason",
                    it.message.toString(),
                    "deeplinkUri",
                    deepLink,
                    "httpCode",
                    "",
                    "retCode",
                    "",
                )
            }
        }
        // A transport error always moves to the next count, whatever the count.
        if (apiResult.error != null) {
            queryDeepLinkByParameter(retryCount + 1, deepLink, eventChannel)
            return
        }
        // Data missing without an error ends the query with no event and no retry.
        val result = apiResult.data ?: return
        // Only HTTP 200 goes on to read the body; any other status falls to the final else and is
        // retried.
        val httpCode = result.raw().code
        if (httpCode == 200) {
            val body = result.body()
            if (body == null) {
                if (retryCount == 3) {
                    UpEventUtils.logEventWithParams(
                        "DeepLink_Fail",
                        "Reason",
                        "response body null",
                        "deeplinkUri",
                        deepLink,
                        "httpCode",
                        httpCode.toString(),
                        "retCode",
                        "",
                    )
                }
                queryDeepLinkByParameter(retryCount + 1, deepLink, eventChannel)
                return
            }
            // When the code is OK but news is null, nothing is stored, no event is posted and
            // there is no retry.
            if (body.isCodeOk()) {
                val newsInfo = body.data
                val retCode = body.code
                if (newsInfo == null) {
                    if (retryCount == 3) {
                        UpEventUtils.logEventWithParams(
                            "DeepLink_Fail",
                            "Reason",
                            "response data null",
                            "deeplinkUri",
                            deepLink,
                            "httpCode",
                            httpCode.toString(),
                            "retCode",
                            retCode.toString(),
                        )
                    }
                    queryDeepLinkByParameter(retryCount + 1, deepLink, eventChannel)
                    return
                }
                newsInfo.news?.let {
                    KvStore.putObject(it, "deep_link_news")
                    val uri = Uri.parse(deepLink)
                    // The link's own newsId becomes lastEventTime; a missing or non-numeric value
                    // gives 0. For example, newsId=123 stores 123L.
                    UpEventUtils.lastEventTime =
                        try {
                            uri.getQueryParameter("newsId")
                                ?.trim()
                                ?.toLong() ?: 0L
                        } catch (e: Throwable) {
                            0L
                        }
                    // The success event carries the same news object just stored under
                    // "deep_link_news".
                    UpEventUtils.postDeepLinkEvent(LoadDeepLink(true, it))
                }
            } else if (body.code == -8 ||
                body.code == -5
            ) {
                // these codes end the query without a retry
            } else if (body.code == -5007) {
                // Unlike the other failures, this one is logged at every count, and it posts the
                // failure at once without retrying.
                UpEventUtils.logEventWithParams(
                    "DeepLink_Fail",
                    "Reason",
                    "NoNews",
                    "deeplinkUri",
                    deepLink,
                    "httpCode",
                    httpCode.toString(),
                    "retCode",
                    body.code.toString(),
                )
                UpEventUtils.postDeepLinkEvent(LoadDeepLink(false, null))
                return
            } else {
                // Any other server code is retried, and is logged only at count 3.
                if (retryCount == 3) {
                    UpEventUtils.logEventWithParams(
                        "DeepLink_Fail",
                        "Reason",
                        "Others",
                        "deeplinkUri",
                        deepLink,
                        "httpCode",
                        httpCode.toString(),
                        "retCode",
                        body.code.toString(),
                    )
                }
                queryDeepLinkByParameter(retryCount + 1, deepLink, eventChannel)
            }
        } else {
            // A non-200 status is retried the same way, with an empty retCode in the log.
            if (retryCount == 3) {
                UpEventUtils.logEventWithParams(
                    "DeepLink_Fail",
                    "Reason",
                    "Others",
                    "deeplinkUri",
                    deepLink,
                    "httpCode",
                    httpCode.toString(),
                    "retCode",
                    "",
                )
            }
            queryDeepLinkByParameter(retryCount + 1, deepLink, eventChannel)
        }
    }

    /**
     * Sends the same deep_link, channel and camp fields as the query, without a version. It posts
     * no event whatever the outcome.
     */
    suspend fun reportDeepLink(
        deepLink: String,
        eventChannel: String,
    ) {
        val requestMap = HashMap<String, Any>()
        requestMap["deep_link"] = deepLink
        requestMap["channel"] = eventChannel
        var camp = ""
        try {
            val stored = MMKV.defaultMMKV().decodeString("af_campaign_data")
            if (stored != null) {
                camp = stored
            }
        } catch (e: Exception) {
        }
        requestMap["camp"] = camp
        if (requestMap.isEmpty()) {
            return
        }
        val apiResult: ApiResult<Response<BaseResponse<NewsInfoRsp>>> =
            runWithRetry(ClientHolder) {
                deepLinkNews(requestMap)
            }
        // The response is read for presence only and then dropped, so a failure here leaves the
        // stored record and UI state untouched.
        if (apiResult.error == null) {
            apiResult.data ?: return
        }
    }
}
