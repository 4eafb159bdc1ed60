/*
 * Routes a JavaScript result string to one of two handlers, picked by the constructor used. A
 * NewsContentWebFragment target hands the string to heightJsonCoroutine. A WebViewHolder target
 * parses a JSON array of ad slots and adds or moves AdStyleView children of the holder's container
 * to match.
 */
package app.news.detail

import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.lifecycle.lifecycleScope
import app.ads.banner.AdStyleView
import app.chat.UserCenter
import app.util5.AppScopes
import app.util5.CrashReporter
import app.util5.dpToPx
import app.util5.numberDpToPx
import app.news.detail2.WebViewHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * mode is 0 only from the fragment constructor and 1 from the holder one, so each cast in
 * onReceiveValue matches the stored target.
 */
class JsResultCallback private constructor(val mode: Int, val target: Any) :
    ValueCallback<String?> {

    /** `NewsContentWebFragment` target: height-detection result */
    constructor(fragment: NewsContentWebFragment) : this(0, fragment)

    /** `WebViewHolder` target: ad element position result */
    constructor(f: Float, f1: Float, holder: WebViewHolder) : this(1, holder)

    override fun onReceiveValue(value: String?) {
        when (mode) {
            0 -> {
                // Parse the height result off the main thread
                val f = target as NewsContentWebFragment
                // Runs in the fragment's lifecycleScope, so the parse is cancelled when that
                // lifecycle ends.
                f.lifecycleScope.launch(Dispatchers.IO + AppScopes.handler) {
                    heightJsonCoroutine(value, f)
                }
            }
            else -> {
                val holder = target as WebViewHolder
                val jsonValue = value
                // Rejects null, empty and the literal results null or undefined. The length must
                // exceed 2 because the first and last characters are cut off next.
                if (!TextUtils.isEmpty(jsonValue) && jsonValue!!.length > 2 && !jsonValue.trim().equals("null") && !jsonValue.trim().equals("undefined")) {
                    try {
                        // Example: "[{\"id\":\"a\",\"top\":40}]" loses its outer quotes and every
                        // backslash, leaving [{"id":"a","top":40}] for JSONArray.
                        val objStr = jsonValue.subSequence(1, jsonValue.length - 1).toString().replace("\\", "")
                        val jsonArray = JSONArray(objStr)
                        val count = jsonArray.length()
                        // Slot i is paired with child i. With no child there, a new AdStyleView
                        // tagged with the id is inserted at i; an existing AdStyleView is only
                        // moved; other child types are left alone. For example, 3 slots over 1
                        // child reuse child 0 and add two views.
                        for (i2 in 0 until count) {
                            val jsonObject = jsonArray.getJSONObject(i2)
                            val id = jsonObject.getString("id")
                            val offset = jsonObject.getInt("top")
                            val childAt = holder.binding.container.getChildAt(i2)
                            if (childAt == null) {
                                val df = AdStyleView(holder.context, id)
                                df.tag = id
                                df.translationY = dpToPx(offset.toFloat())
                                holder.binding.container.addView(df, i2)
                            } else if (childAt is AdStyleView) {
                                val translationY2 = childAt.translationY
                                val adPosition = offset.toFloat()
                                // The translation is written only when it differs from the
                                // converted offset.
                                if (translationY2 != numberDpToPx(adPosition)) {
                                    childAt.translationY = dpToPx(adPosition)
                                } else {
                                    dpToPx(adPosition)
                                    childAt.toString()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // A failure stops the loop, so slots already placed stay. It is reported
                        // with the user, holder.lastTime and the raw JSON attached.
                        FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey("newsId", holder.lastTime.toString())
                        FirebaseCrashlytics.getInstance().setCustomKey("json", jsonValue)
                        CrashReporter.recordThrowable("NewsHtml queryAdElement fill ad element", e)
                        e.message
                    }
                }
            }
        }
    }
}
