/*
 * Shows one of three legal documents: subscription terms, terms of service or privacy policy.
 * Launcher.open picks the document's address from a TermsType. When NewsWebView.isFlagEnabled is
 * true, it opens this activity with the type's name as an extra, and initViews maps that name back
 * to a title and page. Otherwise it sends the address to an external viewer through ACTION_VIEW.
 * Both paths start a new task, so a non-activity context can be used.
 */
package com.telrenia.android.localnews.ui.settings.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import ui.binding.WebViewBinding
import app.loadmore.BaseActivity
import app.privacy.TermsType
import app.util5.applyWebDarkMode
class PrivacyTermsActivity : BaseActivity<WebViewBinding>() {

    override fun createBinding(container: ViewGroup?): WebViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_privacy_terms, container, false)
        val id = R.id.web_view
        val webView = ViewBindings.findChildViewById<WebView>(view, id)
        if (webView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return WebViewBinding(view as ConstraintLayout, webView)
    }

    override fun initViews() {
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // A missing extra becomes an empty string. That matches no branch below, so no title is
        // set and no page loads.
        val stringExtra = intent.getStringExtra("intent_is_privacy") ?: ""
        // Dark mode is applied before any loadUrl call, so the first page load already has it.
        applyWebDarkMode(this, binding.webView)
        // These strings must equal the TermsType constant names, because Launcher puts
        // isPrivacy.name into the extra.
        when (stringExtra) {
            "BILLING_TERMS" -> {
                setToolbarTitle(getString(R.string.App_Subscribe_term))
                binding.webView.loadUrl("https://www.newsportal.example/news/subscription-terms.html")
            }
            "TERMS" -> {
                setToolbarTitle(getString(R.string.App_WelcomeTermsOfService))
                binding.webView.loadUrl("https://www.newsportal.example/news/terms-service.html")
            }
            "PRIVACY" -> {
                setToolbarTitle(getString(R.string.App_WelcomePrivatePolicy))
                binding.webView.loadUrl("https://www.newsportal.example/news/privacy-policy.html")
            }
        }
    }

    override fun initListeners() {
    }

    object Launcher{
        fun open(context: Context, isPrivacy: TermsType){
            // The when has no else, so it must cover every TermsType constant; a new constant will
            // not compile until a branch is added here.
            val url = when(isPrivacy){
                TermsType.BILLING_TERMS -> {
                    "https://www.newsportal.example/news/subscription-terms.html"
                }
                TermsType.PRIVACY -> {
                    "https://www.newsportal.example/news/privacy-policy.html"
                }
                TermsType.TERMS -> {
                    "https://www.newsportal.example/news/terms-service.html"
                }
            }
            // The in-app path does not use url; the activity works out the address again from the
            // type name.
            if(NewsWebView.isFlagEnabled()){
                val intent = Intent(context, PrivacyTermsActivity::class.java)
                intent.putExtra("intent_is_privacy", isPrivacy.name)
                // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an
                // application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }else{
                try {
                    // The flag is set before the launch, so it stays set even if startActivity
                    // then throws.
                    ActivityLifecycleListener.adLaunch = true
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Errors are caught and printed, for example ActivityNotFoundException when no
                    // app can handle the VIEW intent, so nothing opens and the caller is not told.
                    e.printStackTrace()
                }
            }
        }
    }
}
