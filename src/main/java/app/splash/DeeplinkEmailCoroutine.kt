/*
 * Resolves deep-link parameters into a JSON object, reports an email click event and tags the
 * splash activity with its source label. When a news id is present, it also loads that article.
 * Parameters come from an AES-decrypted deep_link_sub2 or, failing that, from a share-info lookup
 * by the deep_link_sub3 code, run with retry on the IO dispatcher. After the article loads, the
 * nested IntentExtrasCoroutine runs on the activity's lifecycle scope. It saves the news to
 * KvStore and writes extras onto the activity's current intent. Errors in both steps are printed
 * and swallowed.
 */
package app.splash

import app.chat.ClientHolder
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.req.NewsLoadService
import app.news.detail.PushNoticeHelper
import app.util.JsonUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import app.network.runWithRetry
import app.util5.KvStore

class DeeplinkEmailCoroutine(
    private val params: Map<String, Any>,
    private val activity: BaseSplashActivity
) {

    suspend fun invokeSuspend() {
        try {
            //先解密deep_link_sub2拿分享参数，拿不到再用deep_link_sub3的code请求接口
            val deepLinkValue = params["deep_link_value"]?.toString() ?: ""
            val sub2 = params["deep_link_sub2"]?.toString() ?: ""
            var jsonObj: JSONObject? = null
            if (sub2.isNotEmpty()) {
                val decrypted = PushNoticeHelper.decryptAes(sub2)
                // Empty decryption output, or text that is not valid JSON, leaves jsonObj null,
                // which sends control to the sub3 lookup.
                if (!decrypted.isNullOrEmpty()) {
                    jsonObj = runCatching { JSONObject(decrypted) }.getOrNull()
                }
            }
            if (jsonObj == null) {
                val sub3 = params["deep_link_sub3"]?.toString() ?: ""
                if (sub3.isNotEmpty()) {
                    // The network call runs on the IO dispatcher, and its result is used back on
                    // the calling context.
                    val resp = withContext(Dispatchers.IO) {
                        runWithRetry(ClientHolder) {
                            getShareInfoByCode(
                                hashMapOf("code" to sub3)
                            )
                        }
                    }
                    val data = resp.data?.data
                    val obj = data?.param
                    if (obj != null) {
                        // The share param object is serialised to JSON text and parsed again, so
                        // it reaches the same optString reads as the decrypted path.
                        jsonObj = runCatching { JSONObject(JsonUtil.toJson(obj)) }.getOrNull()
                    }
                }
            }
            jsonObj?.let {
                val obj_id = it.optString("news_id")
                val email = it.optString("email")
                val email_id = it.optString("email_id")
                // This sub2 hides the outer one and holds news_id, so the event and the extras
                // receive the news id rather than the raw deep_link_sub2.
                val sub2 = it.optString("news_id")
                // An empty news_id gives -1, which later skips the article load. A non-numeric one
                // throws in toLong and is caught below, ending this whole step.
                val objId = if (obj_id.isNotEmpty()) obj_id.toLong() else -1L
                val obj_type = it.optInt("obj_type")
                val emailClickActionEvent = EmailClickActionEvent(
                    EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                    deepLinkValue,
                    email,
                    email_id,
                    sub2
                )
                AnalysisManager.submitEvent(emailClickActionEvent)
                var norEventFromStr = ""
                // Only these four from types map to a label. Any other leaves the label empty, and
                // launchType stays as it was.
                when (emailClickActionEvent.getFromType()) {
                    EmailClickActionEvent.FromType.EMAIL -> {
                        norEventFromStr = "Email"
                    }

                    EmailClickActionEvent.FromType.WEB2APP -> {
                        norEventFromStr = "Email_Web"
                    }

                    EmailClickActionEvent.FromType.SHARE -> {
                        norEventFromStr = "Share"
                    }

                    EmailClickActionEvent.FromType.WEB_OFFICIAL -> {
                        norEventFromStr = "Web_Official"
                    }

                    else -> {}
                }
                activity.norEventFrom = norEventFromStr
                // Any non-empty label marks the launch as Share.
                if (norEventFromStr.isNotEmpty()) {
                    activity.launchType = "Share"
                }
                // The article is loaded only for a real id. The callback ignores a null news and
                // starts the extras step otherwise.
                if (objId != -1L) {
                    NewsLoadService.getFullContentNews(
                        objId, obj_type,
                        { news -> if (news != null) activity.lifecycleScope.launch {
                            IntentExtrasCoroutine(
                                news,
                                activity,
                                deepLinkValue,
                                norEventFromStr,
                                email,
                                email_id,
                                sub2,
                                it,
                            ).invokeSuspend()
                        } }
                    )
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Carries the loaded news and the resolved deep-link values from DeeplinkEmailCoroutine onto
     * the splash activity.
     */
    class IntentExtrasCoroutine(
        private val news: News,
        private val activity: BaseSplashActivity,
        private val deepLinkValue: String,
        private val norEventFromStr: String,
        private val email: String,
        private val email_id: String,
        private val sub2: String,
        private val it: JSONObject,
    ) {

        suspend fun invokeSuspend() {
            try {
                // The news is stored before the activity check, so it is kept even when the
                // activity is already finishing.
                KvStore.putObject(news, "deep_link_news")
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.getIntent()
                        .putExtra("intent_param_from", 29)
                    activity.getIntent().putExtra("deep_link_value", deepLinkValue)
                    activity.getIntent().putExtra("nor_event_from_str", norEventFromStr)
                    activity.getIntent().putExtra("email", email)
                    activity.getIntent().putExtra("email_id", email_id)
                    activity.getIntent().putExtra("news_id", sub2)
                    val linkUrl = it.optString("link_url")
                    activity.getIntent().putExtra("link_url", linkUrl)
                    val copyRightStr = it.optString("copyrighted")
                    val copyright_status = copyRightStr.toInt()
                    activity.getIntent().putExtra("copyrighted", copyright_status)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    }
}
