/*
 * Bundles one of three deferred tasks into a Runnable: three untyped slots and an integer type,
 * fixed at construction, are cast back in run. Type 0 sets up a news web view, type 1 completes a
 * native Facebook login, and any other type starts speech playback. Whatever is put in the slots
 * must match the casts of the branch that runs.
 */
package app.news.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import app.util5.applyWebDarkMode
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.NativeAppLoginMethodHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.ListenNewsContent
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import java.util.Locale

/**
 * The handler, total and current arguments are stored in resolve, later and earlier; reason
 * becomes type.
 */
class DispatchRunnable (
        handler: Any?,
        total: Any?,
        current: Any?,
        reason: Int): Runnable {
    val later: Any?
    val earlier: Any?
    val resolve: Any?
    val type: Int
    /**
     * Builds a speech task: the listen content goes to the handler slot, the player to total, the
     * news to current, and type 2 selects the else branch.
     */
    constructor(
        resolve: ListenNewsContent?,        acceptFn: News,
        newsContent: ListenNewsPlayer
    ) : this(resolve as Any?, newsContent as Any?, acceptFn as Any?, 2)

    // type selects which of the bundled tasks runs
    override fun run() {
        val reason: Int = type
        val handler = resolve
        val total = later
        val current = earlier
        when (reason) {
            0 -> {
                val fragment = handler as NewsContentFragment?
                val context = total as Context
                val news = current as News
                try {
                    val newWebView = NewsWebView(context)
                    val webSettings: WebSettings = newWebView.settings
                    // Lets embedded media start playing without a tap.
                    webSettings.mediaPlaybackRequiresUserGesture = false
                    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                    newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    webSettings.setGeolocationEnabled(false)
                    webSettings.databaseEnabled = false
                    // A null fragment fails here and, like any other exception in this block, is
                    // swallowed by the catch below.
                    fragment!!.webView = newWebView
                    newWebView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                    // Dark mode is applied only while the fragment is attached to an activity.
                    if (fragment.isAdded && fragment.activity != null) {
                        val activity = fragment.activity
                        if (activity != null) {
                            applyWebDarkMode(activity, fragment.webView!!)
                        }
                    }
                    if (news.videoId.contains("www.cbsnews.com")) {
                    }
                    fragment.webView.toString()
                } catch (t: Exception) {
                    t.toString()
                }
            }
            1 -> {
                val thiz = handler as NativeAppLoginMethodHandler?
                val request = total as LoginClient.Request
                val values = current as Bundle
                try {
                    // The authentication token is built only for its checks; its value is
                    // discarded, and a FacebookException it throws leads to the generic error
                    // result.
                    LoginMethodHandler.createAuthenticationTokenFromNativeLogin(values, request.nonce)
                    thiz!!.loginClient.completeAndValidate(LoginClient.Result.createTokenResult(request, LoginMethodHandler.createAccessTokenFromNativeLogin(values, thiz.tokenSource, request.applicationId)!!))
                } catch (error: FacebookServiceException) {
                    // This catch comes before the FacebookException one because
                    // FacebookServiceException extends it; here the server's error type, message
                    // and code are put into the result.
                    val requestError = error.requestError
                    thiz!!.loginClient.complete(LoginClient.Result.createErrorResult(
                        request,
                        requestError.errorType,
                        requestError.errorMessage,
                        requestError.errorCode.toString()
                    ))
                } catch (ex: FacebookException) {
                    thiz!!.loginClient.complete(LoginClient.Result.createErrorResult(request, null, ex.message, null))
                }
            }
            else -> {
                val fragment = handler as ListenNewsContent?
                val news = current as News
                val newsPlayer = total as ListenNewsPlayer
                // With prepared listen content, the content is stored on the news and spoken in
                // its own locale; otherwise the raw news content is spoken in US English.
                if (fragment != null) {
                    news.listenContent = fragment
                    newsPlayer.startSpeaking(news, fragment.content, fragment.locale)
                } else {
                    news.newsId
                    newsPlayer.startSpeaking(news, news.content, Locale.US)
                }
            }
        }
    }

    init {
        type = reason
        resolve = handler
        later = total
        earlier = current
    }
}
