/*
 * Turns an https deep link into startup state for the splash screen. DeepLinkPreloader reads a
 * parameter object from the decrypted deep_link_sub2 value. If that yields nothing, it looks up
 * the deep_link_sub3 share code over the network instead. It then submits an analytics event and
 * tags the SplashActivity with the link's source. A numeric news_id is handed to NewsLoadService
 * with a DeepLinkNewsHandler, and without one, obj_type 4 runs OpenWeatherActivity. When the
 * splash activity is finishing or destroyed, OpenWeatherActivity and DeepLinkDispatch start
 * MainActivity in a new task; otherwise they only write extras onto the splash intent.
 */
package app.splash

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.news.detail.PushNoticeHelper
import app.util.JsonUtil
import com.telrenia.analysis.AnalysisManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.EmailClickActionEvent
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.GetShareInfoByCodeResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds the link, the splash activity that receives norEventFrom and launchType, and the splash
 * intent that is passed on to the weather and news handlers.
 */
class DeepLinkPreloader(
    private val uri: Uri,
    private val activity: SplashActivity,
    private val intent: Intent
) {

    /**
     * Returns early with no side effects unless the scheme is https, the host matches and a
     * parameter object is found. Every exception is caught at the end, so the caller never sees a
     * failure.
     */
    suspend fun preLoadDeepLinkNews() {
        try {
            if (uri.scheme != "https") return

            if (uri.host != "deeplink.example") {
                return
            }
            Log.e("preLoadDeepLinkNews", "uri=$uri")
            // Missing query values become empty strings, so the later isNotEmpty checks also cover
            // absent parameters.
            val deepLinkValue: String = uri.getQueryParameter("deep_link_value") ?: ""
            val email: String
            val emailId: String
            val deepLinkSub2: String = uri.getQueryParameter("deep_link_sub2") ?: ""
            var jsonObject: JSONObject? = null

            if (deepLinkSub2.isNotEmpty()) {
                Log.e("preLoadDeepLinkNews", "origin deep_link_sub2=$deepLinkSub2")
                val decrypted = PushNoticeHelper.decryptAes(deepLinkSub2)
                Log.e("preLoadDeepLinkNews", "deep_link_sub2=$decrypted")
                // A null or empty decryption result, or text that is not valid JSON, leaves
                // jsonObject null so the share-code fallback below runs.
                if (!decrypted.isNullOrEmpty())
                    jsonObject = try {
                        JSONObject(decrypted)
                    } catch (e: Throwable) {
                        null
                    }
            }
            if (jsonObject == null) {
                val shareCode: String = uri.getQueryParameter("deep_link_sub3") ?: ""
                Log.e("preLoadDeepLinkNews", "deep_link_sub3=$shareCode")
                if (shareCode.isNotEmpty()) {
                    // The lookup runs on the IO dispatcher. A null response, data or param leaves
                    // jsonObject null and ends the method at the check below.
                    val apiResult = withContext(Dispatchers.IO) {
                        FeatureManager.runWithRetry(
                            ClientHolder.instance,
                        ) {
                            getShareInfoByCode(
                                hashMapOf(
                                    "code" to shareCode
                                )
                            )
                        }
                    }
                    val result: BaseResponse<GetShareInfoByCodeResp>? = apiResult.response
                    val shareResp = result?.data
                    val shareParam = shareResp?.param

                    if (shareParam != null) {
                        jsonObject = try {
                            // The param object is serialized and reparsed so both sources are read
                            // through the same JSONObject opt lookups.
                            JSONObject(JsonUtil.toJson(shareParam))
                        } catch (e: Throwable) {
                            null
                        }
                    }
                }
            }
            Log.e("preLoadDeepLinkNews", "jsonObject=$jsonObject")
            if (jsonObject == null) {
                return
            }

            val param = jsonObject
            val newsStrId = param.optString("news_id")

            email = param.optString("email")
            emailId = param.optString("email_id")
            Log.e("preLoadDeepLinkNews", "newsStrId=$newsStrId")

            val type = param.optString("type")
            // optString gives an empty string for a missing key, which maps to the -1 sentinel.
            // For example, news_id "12345" becomes 12345L and takes the news branch. A non-numeric
            // value throws here and lands in the outer catch before any event is submitted.
            val endTimeStamp = if (newsStrId.isNotEmpty()) newsStrId.toLong() else -1L
            val emailClickActionEvent = EmailClickActionEvent(
                action = EmailClickActionEvent.Action.OPEN_SCREEN_SHOW,
                linkPathStr = deepLinkValue,
                email = email,
                emailId = emailId,
                newsId = newsStrId,
            )
            // Submitted before any navigation, so the open is recorded even if the weather or news
            // step fails afterwards.
            AnalysisManager.submitEvent(emailClickActionEvent)

            var norEventFromStr = ""
            // Only these four source types set a label. Any other type leaves the label empty and
            // launchType untouched, though the empty string is still written to norEventFrom.
            when (emailClickActionEvent.getFromType()) {
                EmailClickActionEvent.FromType.EMAIL -> norEventFromStr = "Email"
                EmailClickActionEvent.FromType.WEB2APP -> norEventFromStr = "Email_Web"
                EmailClickActionEvent.FromType.SHARE -> norEventFromStr = "Share"
                EmailClickActionEvent.FromType.WEB_OFFICIAL -> norEventFromStr = "Web_Official"
                else -> {}
            }

            activity.norEventFrom = norEventFromStr
            if (norEventFromStr.isNotEmpty()) {
                activity.launchType = "Share"
            }

            if (endTimeStamp == -1L) {
                // obj_type 4 opens the weather screen
                val objType1 = param.optInt("obj_type")
                if (objType1 == 4) {
                    try {
                        Log.e("preLoadDeepLinkNews", "to weather")
                        withContext(Dispatchers.Main) {
                            // Runs on the main thread because run reads the activity's state and
                            // may start an activity. A failure here is printed without ending the
                            // method.
                            OpenWeatherActivity(activity, intent).run()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            } else {
                // obj_type defaults to 0 when missing. The loaded news is delivered to
                // DeepLinkNewsHandler, which receives every value gathered above.
                NewsLoadService.getFullContentNews(
                    endTimeStamp,
                    param.optInt("obj_type"),
                    DeepLinkNewsHandler(
                        activity,
                        intent,
                        deepLinkValue,
                        norEventFromStr,
                        email,
                        emailId,
                        newsStrId,
                        param
                    )
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

internal class OpenWeatherActivity(
    private val activity: Activity,
    private val intent: Intent
) {
    fun run() {
        // A finishing or destroyed splash is bypassed by starting MainActivity from the
        // application context, which requires FLAG_ACTIVITY_NEW_TASK.
        if (activity.isFinishing || activity.isDestroyed) {
            val intent = Intent(
                NewsApplication.getInstance(),
                MainActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("intent_param_from", 29)
            intent.putExtra("objType", 4)
            NewsApplication.getInstance().startActivity(intent)
        } else {
            // Nothing is started in this branch; the extras are written onto the splash intent in
            // place.
            intent.putExtra("intent_param_from", 29)
            intent.putExtra("objType", 4)
        }
    }
}

/**
 * Takes the values gathered for a news link and writes them as extras, following the same
 * two-branch rule as OpenWeatherActivity.
 */
internal class DeepLinkDispatch(
    private val activity: SplashActivity,
    private val intent: Intent,
    private val deepLinkValue: String?,
    private val norEventFromStr: String,
    private val email: String?,
    private val emailId: String?,
    private val newsStrId: String,
    private val jsonHolder: JSONObject
) {
    suspend fun run() {
        try {
            // Both branches touch the activity and intent, so the whole body runs on the main
            // dispatcher. Any exception is printed and swallowed.
            withContext(Dispatchers.Main) {
                if (activity.isFinishing || activity.isDestroyed) {
                    //回到app
                    val intent = Intent(
                        NewsApplication.getInstance(),
                        MainActivity::class.java
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("intent_param_from", 29)
                    intent.putExtra("deep_link_value", deepLinkValue)
                    intent.putExtra("nor_event_from_str", norEventFromStr)
                    intent.putExtra("email", email)
                    intent.putExtra("email_id", emailId)
                    intent.putExtra("intent_param_news_id", newsStrId)
                    try {
                        intent.putExtra("link_url", jsonHolder.optString("link_url"))
                        intent.putExtra(
                            "copyrighted",
                            jsonHolder.optString("copyrighted").toInt()
                        )
                    } catch (e: Throwable) {
                        e.message
                    }
                    Log.e("preLoadDeepLinkNews", "startActivity from application")
                    NewsApplication.getInstance().startActivity(intent)
                } else {
                    // Uses the same extras as the new-task branch but writes them onto the
                    // existing splash intent instead of starting an activity.
                    intent.putExtra("intent_param_from", 29)
                    intent.putExtra("deep_link_value", deepLinkValue)
                    intent.putExtra("nor_event_from_str", norEventFromStr)
                    intent.putExtra("email", email)
                    intent.putExtra("email_id", emailId)
                    intent.putExtra("intent_param_news_id", newsStrId)
                    try {
                        intent.putExtra("link_url", jsonHolder.optString("link_url"))
                        intent.putExtra(
                            "copyrighted",
                            jsonHolder.optString("copyrighted").toInt()
                        )
                    } catch (e: Throwable) {
                        e.message
                    }
                    Log.e("preLoadDeepLinkNews", "save news mmkv")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
