/*
 * Handles a click in one of three ways, chosen by the integer instruction. Code 0 opens a media
 * item's home URL, code 1 starts a category toggle coroutine, and any other code passes the click
 * on to another listener and then dismisses a Snackbar. The view and context fields are typed Any
 * and are cast differently in each branch, so the caller must pair each code with matching objects
 * or the cast throws ClassCastException.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.ui.settings.TopCategoryToggleCoroutine
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import kotlinx.coroutines.launch
import java.util.Locale

class MediaActionClickListener(
    val instruction: Int,
    val view: Any, val context: Any
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val instruction0 = instruction
        val view0 = view
        val context0 = context
        // instruction selects which click action this listener performs
        when (instruction0) {
            0 -> {
                // Open the media's home page, in-app if the WebView is usable, else in the system browser
                val media = view0 as NewsMediaV2
                // A null or empty homeUrl makes the click do nothing.
                if (!TextUtils.isEmpty(media.homeUrl)) {
                    val homeUrl = media.homeUrl
                    val activityContext: Context = context0 as MediaHomeActivity
                    if (NewsWebView.isWebViewAvailable()) {
                        val intent = Intent(activityContext, NewsLinkActivity::class.java)
                        intent.putExtra("INTENT_KEY_BROWSER_MODE", 5)
                        val lowerUrl = homeUrl.lowercase(Locale.ROOT)
                        if (lowerUrl.startsWith("https://", false) || lowerUrl.startsWith("http://", false)) {
                            intent.putExtra("INTENT_KEY_BROWSER_URL", homeUrl)
                        } else {
                            intent.putExtra("INTENT_KEY_BROWSER_URL", "https://$homeUrl")
                        }
                        activityContext.startActivity(intent)
                    } else {
                        try {
                            AppGlobals.isOpeningExternal = true
                            // No scheme is added on this path, so homeUrl goes to Uri.parse
                            // exactly as stored.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(homeUrl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activityContext.startActivity(intent)
                        } catch (e: Exception) {
                            // If no app can handle the URI, for example ActivityNotFoundException,
                            // the failure is only logged and the click has no visible result.
                            e.printStackTrace()
                        }
                    }
                }
            }

            1 -> {
                val topCategory = (view0 as NewsNotificationCategorySettingsActivity.TopCategoryViewHolder).topCategory
                // A holder without a top category ignores the click.
                if (topCategory != null) {
                    val activity = context0 as NewsNotificationCategorySettingsActivity
                    // Because the coroutine runs in lifecycleScope, it is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        TopCategoryToggleCoroutine(activity, topCategory).run()
                    }
                }

            }

            else -> {
                // Snackbar action: run the action listener, then dismiss the bar
                val snackBar = view0 as Snackbar
                val actionListener = context0 as View.OnClickListener
                // The listener receives the view that was clicked here, not the Snackbar.
                actionListener.onClick(clickedView)

                // The bar is dismissed only after the forwarded action returns.
                snackBar.dismiss()
            }

        }
    }


}
