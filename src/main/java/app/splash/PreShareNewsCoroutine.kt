/*
 * Turns a share deep link opened on the splash screen into news extras that tell the app which
 * news item to open. The link is accepted only if it matches one of two scheme/host forms. Its
 * `args` and `code` come from the link's query, or else from the `target_url` of the
 * `al_applink_data` bundle. Encrypted `args` are decrypted to JSON; failing that, `code` is
 * resolved through a retried network call. The news id and type go either into the splash intent
 * or into a new MainActivity launch. Errors are only logged, so the caller always continues.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.chat.ClientHolder
import app.network.runWithRetry
import app.news.detail.PushNoticeHelper
import app.util.JsonUtil
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.rsp.GetShareInfoByCodeParam
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun preShareNews(uri: Uri, activity: SplashActivity, intent: Intent) {
  try {
    val scheme = uri.scheme
    val host = uri.host
    val path = uri.path
    Log.e("preShareNews", "uri=$uri,scheme=$scheme,host=$host,path=$path")
    // Null path counts as false; `contains` matches the pattern anywhere in the path.
    val containsNews = uri.path?.contains("/.*/2010038".toRegex())
      ?: false

    // only sharenews://<package> links and https share links are handled
    if ((uri.scheme != "sharenews" || uri.host != activity.packageName) && (uri.scheme != "https" || uri.host != "www.newsshare.example" || !containsNews)) {
      return
    }

    var args: String = uri.getQueryParameter("args") ?: ""
    var code: String = uri.getQueryParameter("code") ?: ""
    Log.e("preShareNews", "uri args=$args | code=$code")

    // The literal text "null" is treated the same as a missing value.
    if (args.isEmpty() || "null" == args) {
      val isCodeEmpty = code.isEmpty() || "null" == code
      if (isCodeEmpty) {
        Log.e("preShareNews", "uri args and code isEmpty")
        val bundle3 = intent.getBundleExtra("al_applink_data")
        if (bundle3 != null) {
          // Android's getQueryParameter decodes '+' as a space, so plus signs are escaped first to
          // survive parsing.
          val targetUrlTemp = (bundle3.getString("target_url") ?: "").replace("+", "%2B")
          Log.e("preShareNews", "targetUrl : $targetUrlTemp")
          // Both values are overwritten here, but only when the link itself carried neither.
          val args1: String = Uri.parse(targetUrlTemp).getQueryParameter("args") ?: ""
          args = args1
          val code1: String = Uri.parse(targetUrlTemp).getQueryParameter("code") ?: ""
          code = code1
          Log.e("preShareNews", "targetUrl args : $args | code : $code1")
        }
      }
    }
    var jsonObject: JSONObject? = null
    if (args.isNotEmpty()) {
      val deArgs = PushNoticeHelper.decryptAes(args)
      Log.e("preShareNews", "args=$deArgs")
      // Undecryptable or non-JSON args leave jsonObject null, so the code lookup below still gets
      // a chance.
      jsonObject = kotlin.runCatching { JSONObject(deArgs) }.getOrNull()
    }

    // args不存在解析code
    if (jsonObject == null && code.isNotEmpty()) {
      Log.e("preShareNews", "code=$code")
      // The network call runs on the IO dispatcher; a null response or missing param ends with
      // jsonObject null.
      val result = withContext(Dispatchers.IO) {
        ClientHolder.instance.runWithRetry { getShareInfoByCode(hashMapOf("code" to code)) }
      }
      val data = result.response?.data
      val param1: GetShareInfoByCodeParam? = data?.param
      // The param is round-tripped through JSON so both sources are read with the same
      // optString/optInt calls below.
      jsonObject = if (param1 != null) kotlin.runCatching { JSONObject(JsonUtil.toJson(param1)) }.getOrNull() else null
    }

    Log.e("preShareNews", "jsonObject=$jsonObject")
    if (jsonObject == null) {
      return
    }

    jsonObject as JSONObject
    val news_id = jsonObject.optString("news_id")
    Log.e("preShareNews", "newsStrId=$news_id")
    activity.launchSource = "FB_Share"
    activity.launchType = "Share"
    // A missing id becomes -1, e.g. "" gives -1 and "123" gives 123.
    val news_id1: Long = if (news_id.length > 0) news_id.toLong() else -1
    // optInt yields 0 when obj_type is absent or not numeric.
    val obj_type: Int = jsonObject.optInt("obj_type")

    try {
      // While the splash activity is alive, the extras go onto its own intent for later use;
      // otherwise MainActivity is started directly.
      if (!activity.isFinishing && !activity.isDestroyed) {
        intent.putExtra("intent_param_from", 100019)
        intent.putExtra("intent_param_news_id", news_id1)
        intent.putExtra("intent_param_news_obj_type", obj_type)
        kotlin.runCatching {
          intent.putExtra("link_url", jsonObject.optString("link_url"))
          jsonObject.optString("copyrighted").toIntOrNull()?.let { intent.putExtra("copyrighted", it) }
          intent.putExtra("ai_rewrite_flag", jsonObject.optString("ai_rewrite_flag").toInt())
        }
        Log.d("preShareNews", "save news mmkv : $news_id1")
      } else {
        val intent2 = Intent(NewsApplication.getInstance(), MainActivity::class.java)
        // NEW_TASK is required because the launch uses the application context, not an activity.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent2.putExtra("intent_param_from", 100019)
        intent2.putExtra("intent_param_news_id", news_id1)
        intent2.putExtra("intent_param_news_obj_type", obj_type)
        kotlin.runCatching {
          intent2.putExtra("link_url", jsonObject.optString("link_url"))
          jsonObject.optString("copyrighted").toIntOrNull()?.let { intent2.putExtra("copyrighted", it) }
          intent2.putExtra("ai_rewrite_flag", jsonObject.optString("ai_rewrite_flag").toInt())
        }
        Log.e("preShareNews", "startActivity from application : $news_id1")
        NewsApplication.getInstance().startActivity(intent2)
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  } catch (e: Throwable) {
    e.printStackTrace()
    Log.e("preShareNews", "error : ${ThrowableLogHelper.exception(e)}")
  }
}
