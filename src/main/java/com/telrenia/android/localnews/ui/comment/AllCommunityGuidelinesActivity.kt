/*
 * Shows the community guidelines page in an in-app web view, with an optional agree button that
 * only closes the screen. createBinding binds the two required child views, and initViews sets up
 * the toolbar, dark mode and button, then loads the page. GuidelinesLauncher starts this activity
 * when the web view is available, passing the button flag as an extra; otherwise it opens the same
 * page in an external browser.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import ui.binding.ActivityAllCommunityGuidelinesBinding
import app.util5.applyWebDarkMode
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings

class AllCommunityGuidelinesActivity : BaseActivity<ActivityAllCommunityGuidelinesBinding>() {

    override fun createBinding(container: ViewGroup?): ActivityAllCommunityGuidelinesBinding {
        val view = layoutInflater.inflate(R.layout.activity_all_community_guidelines, container, false)
        // id tracks which lookup is in progress, so the exception below names the view that is
        // missing: if tv_agree is found but web_view is not, the message names web_view.
        var id = R.id.tv_agree
        val tvAgree = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (tvAgree != null) {
            id = R.id.web_view
            val webView = ViewBindings.findChildViewById<WebView>(view, id)
            if (webView != null) {
                // The layout's root must be a ConstraintLayout, or this cast throws.
                return ActivityAllCommunityGuidelinesBinding(view as ConstraintLayout, tvAgree, webView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        mToolbarBinding.actionRightMainMenu.isVisible = false
        applyWebDarkMode(this, binding.webView)
        // A null intent or an absent extra both default to hiding the button.
        if (intent?.getBooleanExtra(EXTRA_KEY_IS_SHOW_AGREE_BTN, false) == true) {
            binding.tvAgree.visibility = View.VISIBLE
            // Agreeing sets no result; the caller only sees the screen close.
            binding.tvAgree.setDebouncedClickListener {
                finish()
            }
        } else {
            binding.tvAgree.visibility = View.GONE
        }
        setToolbarTitle(getString(R.string.App_Comment_Guideline))
        // This address must match the one in the browser fallback in GuidelinesLauncher, so both
        // paths show the same page.
        val url = "https://www.community-site.example/news/community-standards.html"
        binding.webView.loadUrl(url)
    }

    override fun initListeners() {

    }

    object GuidelinesLauncher {
        fun start(activity: FragmentActivity, showAgreeBtn: Boolean) {
            if (NewsWebView.isWebViewAvailable()) {
                val intent = Intent(activity, AllCommunityGuidelinesActivity::class.java)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(AllCommunityGuidelinesActivity.EXTRA_KEY_IS_SHOW_AGREE_BTN, showAgreeBtn)
                activity.startActivity(intent)
            } else {
                // Without the in-app web view, open the page in an external browser
                try {
                    // The flag is set before startActivity and is not reset if the launch throws.
                    ActivityLifecycleListener.adLaunch = true
                    val uri = Uri.parse("https://www.community-site.example/news/community-standards.html")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        /**
         * Written by GuidelinesLauncher and read in initViews.
         */
        const val EXTRA_KEY_IS_SHOW_AGREE_BTN = "extra_key_is_show_agree_btn"
    }

}
