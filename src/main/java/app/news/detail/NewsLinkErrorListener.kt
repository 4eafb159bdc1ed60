/*
 * Handles load events for the web view of a NewsLinkActivity and reads and updates the activity's
 * mode, flags and bindings. A load error first does bookkeeping for the current mode. For four
 * HTTP status codes it then swaps the page controls for an error or feedback bar with a tappable
 * contact span, and in mode 8 it logs the failure once. A finished load in mode 3 reports its
 * outcome to the server in the background.
 */
package app.news.detail

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import app.chat.ClientHolder as ApiService
import net.collectFlow
import app.network.createRequestFlow as requestFlow
import app.dao.UiEventHandler as ParamsCall
import ui.binding.ActivityNewsLinkBinding
import app.util.CountryNewsFilter as NetworkUtil
import app.util5.ScopeErrorHandler
import app.util5.UpEventUtils
import app.webview.WebViewListener as WebErrorListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.event.LocalServiceEvent
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class NewsLinkErrorListener(activity: NewsLinkActivity, webView: NewsWebView) : WebErrorListener {
    val activity: NewsLinkActivity
    val webView: NewsWebView
    override fun onLoadStart() {}
    override fun onLoadError(errorCode: Int, msg: String) {
        // In mode 3 the first error reports a local service failure, but only when a network is
        // available, and then sets isHideBannerAd so later errors skip the report.
        if (activity.browserMode == 3) {
            if (!activity.isHideBannerAd) {
                if (NetworkUtil.isNetworkConnected(webView.context)) {
                    LocalServiceEvent.onLocalServiceFail(
                        java.lang.String.valueOf(activity.newsId),
                        activity.linkUrl
                    )
                }
                activity.isHideBannerAd = true
            }
        } else if (activity.browserMode == 8) {
            // In mode 8 an error ends read tracking: the read is marked done and any running read
            // timer is cancelled.
            activity.validReadDone = true
            val activity2 = activity.readTimerJob
            activity2?.cancel()
        }
        // Only these HTTP statuses (forbidden, not found, server error, bad gateway) replace the
        // page controls; other codes change no views.
        if (errorCode == 403 || errorCode == 404 || errorCode == 500 || errorCode == 502) {
            val lbinding = activity.binding as ActivityNewsLinkBinding
            lbinding.bottomActions.root.visibility = View.GONE
            lbinding.interactionView.visibility = View.GONE
            lbinding.interactionView2.visibility = View.GONE
            lbinding.bannerAd.hideAd()
            try {
                val bottomBar = activity.bottomBar
                // Without a bound bottom bar the error stub is inflated; otherwise the existing
                // bar is shown again.
                if (bottomBar == null) {
                    lbinding.stubError.inflate()
                } else {
                    val view: View? = bottomBar.root
                    if (view != null) {
                        view.visibility = View.VISIBLE
                    }
                }
                val emailFormat: String = activity.getString(R.string.App_MediaSource_Contact)
                val fullText =
                    activity.getString(R.string.App_Web_Feedback, emailFormat)
                val spannableString = SpannableString(fullText)
                // If the contact text is missing from the message, indexOf gives -1 and setSpan
                // throws, and the outer catch absorbs it. For example, contact text found at 20
                // with length 12 gets spans over [20, 32).
                val urlStartIndex: Int = fullText.indexOf(emailFormat)
                val endIndex: Int = urlStartIndex + emailFormat.length
                val clickableSpan = ContactLinkSpan(activity)
                val _binding = activity.bottomBar
                if (_binding != null) {
                    val txt = _binding.feedbackText
                    spannableString.setSpan(
                        clickableSpan,
                        urlStartIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            txt.context.getColor(com.telrenia.android.localnews.ui.R.color.c5)
                        ),
                        urlStartIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    txt.text = spannableString
                    try {
                        // Without a link movement method the clickable span would not respond to
                        // taps.
                        txt.movementMethod = LinkMovementMethod.getInstance()
                    } catch (e: IllegalArgumentException) {
                        e.message
                    }
                }
            } catch (t: Throwable) {
                t.message
            }
            if (activity.browserMode == 8) {
                try {
                    // isLoadFailed limits the failure event to once per activity; it is set even
                    // when offline, so an offline first failure means no event is ever logged for
                    // that activity.
                    if (!activity.isLoadFailed) {
                        if (NetworkUtil.isNetworkConnected(webView.context)) {
                            try {
                                // Only the URL host is logged; a malformed link URL throws here
                                // and is swallowed, and the flag is still set.
                                UpEventUtils.instance.logEventWithParams(
                                    "NewsWeb_Show_Fail",
                                    java.lang.String.valueOf(URL(activity.linkUrl).host)
                                )
                            } catch (t: Throwable) {
                                t.message
                            }
                        }
                        activity.isLoadFailed = true
                    }
                } catch (t: Throwable) {
                    t.message
                }
            }
        }
    }

    override fun onLoadFinished(hasError: Boolean) {
        if (activity.browserMode == 3) {
            if (NetworkUtil.isNetworkConnected(webView.context)) {
                // The report runs in a new scope on the IO dispatcher with
                // ScopeErrorHandler.instance added, so it stays off the UI thread.
                CoroutineScope(Dispatchers.IO + ScopeErrorHandler.instance).launch {
                    val map = HashMap<String, Any?>()
                    map["id"] = activity.newsId
                    map["jump_url"] = activity.linkUrl
                    // Sends the news id, the loaded URL and the error as 1 or 0; flow errors are
                    // ignored and the response is not used.
                    map["error"] = if (hasError) 1 else 0
                    map.toString()
                    val newsFlow = ApiService.requestFlow(ParamsCall(map, 7)).catch { }
                    collectFlow(ApiService, newsFlow) { }
                }
            }
        }
    }

    init {
        this.activity = activity
        this.webView = webView
    }
}
