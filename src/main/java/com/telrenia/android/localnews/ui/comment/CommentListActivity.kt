/*
 * Hosts the comment list for one news item inside a CommentListFragment. The news travels as a
 * JSON string extra: initViews decodes it and closes the screen at once if it is missing or
 * unparseable, and otherwise adds the fragment with the news re-encoded and the keyboard flag.
 * Back presses are intercepted: depending on openDetail, the screen either returns a result with
 * the news id and whether the list looked empty, or opens the news detail screen and then
 * finishes. CommentListLauncher builds the matching intent.
 */
package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.util.GsonProvider
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import ui.binding.ActivityCommentListBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommentListActivity : BaseActivity<ActivityCommentListBinding>() {

    /**
     * Stays null until initViews parses the extra, and remains null if parsing fails.
     */
    var news: News? = null
    var showSoftKeyboard: Boolean = false
    var openDetail: Boolean = false
    /**
     * Kept so the back handler can read the fragment's empty view.
     */
    var commentFragment: CommentListFragment? = null

    override fun createBinding(container: ViewGroup?): ActivityCommentListBinding {
        val view = layoutInflater.inflate(R.layout.activity_comment_list, container, false)
            ?: throw NullPointerException("rootView")
        val frameLayout = view as FrameLayout
        // The same root FrameLayout is passed for both constructor parameters.
        return ActivityCommentListBinding(frameLayout, frameLayout)
    }

    override fun initViews() {
        intent.apply {
            val newsStr = getStringExtra(EXTRA_KEY_NEWS)
            if (newsStr != null) {
                try {
                    // Any Throwable from parsing is caught, leaving news null so the check below
                    // finishes the activity.
                    news = GsonProvider.getGson().fromJson(newsStr, News::class.java)
                } catch (t: Throwable) {
                    t.message
                }
            }
            getBooleanExtra(EXTRA_KEY_FROM_PUSH, false)
            openDetail = getBooleanExtra(EXTRA_KEY_OPEN_DETAIL, false)
            showSoftKeyboard = getBooleanExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, false)
        }
        // Returning here skips toolbar and fragment setup, so no fragment exists when news is
        // missing.
        if (news == null) {
            finish()
            return
        }
        setToolbarTitle(getString(R.string.App_Comment))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        news?.let {
            val fragment = CommentListFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_KEY_NEWS, GsonProvider.getGson().toJson(it))
                putBoolean(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)
            }
            commentFragment = fragment
            // With allowStateLoss the commit does not throw if state was already saved, but the
            // added fragment may then be missing after a restore.
            supportFragmentManager.commit(allowStateLoss = true) {
                add(R.id.cl, fragment)
            }
        }
    }

    override fun initListeners() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // replaces the default back behaviour while the activity is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A coroutine is used because the detail path suspends on delay.
                lifecycleScope.launch {
                    if (!openDetail) {
                        val data = Intent()
                        // This is true only when the fragment exists, its empty view exists and
                        // that view is visible; any null along the way gives false.
                        data.putExtra(RESULT_KEY_IS_EMPTY, commentFragment?.emptyView?.isVisible == true)
                        // Falls back to 0L when news is null.
                        data.putExtra(RESULT_KEY_NEWS_ID, news?.newsId ?: 0L)
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    } else {
                        news?.let {
                            NewsDetailNavigator.startNewsDetail(this@CommentListActivity,
                                NewsDetailNavigator.IntentParams().apply {
                                    newsId = it.newsId
                                    objType = it.objType
                                    upEventFrom = "FromComment"
                                }
                            )
                        }
                        // The finish comes 200 ms after the detail screen is requested; if news is
                        // null, no detail screen starts but the delay and finish still run.
                        delay(200)
                        finish()
                    }
                }
            }

        })
    }

    object CommentListLauncher {

        /**
         * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires
         * when starting an activity from outside an activity.
         */
        fun createIntent(context: Context, news: News, showSoftKeyboard: Boolean, openDetail: Boolean, fromPush: Boolean): Intent {
            return Intent(context, CommentListActivity::class.java).apply {
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(EXTRA_KEY_NEWS, GsonProvider.getGson().toJson(news))
                putExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)
                putExtra(EXTRA_KEY_OPEN_DETAIL, openDetail)
                putExtra(EXTRA_KEY_FROM_PUSH, fromPush)
            }
        }

        /**
         * openDetail defaults to true, so back from a screen opened this way goes to news detail
         * unless the caller passes false.
         */
        fun start(
            context: Context,
            news: News,
            showSoftKeyboard: Boolean = false,
            openDetail: Boolean = true,
            fromPush: Boolean = false
        ) {
            context.startActivity(
                createIntent(
                    context,
                    news,
                    showSoftKeyboard,
                    openDetail,
                    fromPush
                )
            )
        }
    }

    companion object {
        const val EXTRA_KEY_NEWS = "extra_key_news"
        const val EXTRA_KEY_SHOW_SOFT_KEYBOARD = "extra_key_show_soft_keyboard"
        const val EXTRA_KEY_OPEN_DETAIL = "extra_key_open_detail"
        const val EXTRA_KEY_FROM_PUSH = "extra_key_from_push"
        /**
         * Result keys set by the back handler when openDetail is false.
         */
        const val RESULT_KEY_IS_EMPTY = "result_key_is_empty"
        const val RESULT_KEY_NEWS_ID = "result_key_news_id"
    }

}
