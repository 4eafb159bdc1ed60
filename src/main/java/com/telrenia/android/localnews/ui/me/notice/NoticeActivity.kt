/*
 * Shows a notice screen without a toolbar, whose NoticeFragment comes from the layout itself.
 * initViews reads a news id and an open type from the intent and registers a back callback. It
 * logs a show event whose source depends on the open type. For push open types it posts a runnable
 * to the fragment's pager, so the work runs later on the main thread rather than during initViews.
 */
package com.telrenia.android.localnews.ui.me.notice

import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.NoticeFragment

import app.game.word.ActionRunnable
import app.home.NoticeDelayedRefresh
import app.loadmore.BaseActivity
import app.notice2.NoticeBackCallback
import ui.binding.EmptyRootBinding2

import app.util5.UpEventUtils

class NoticeActivity : BaseActivity<ViewBinding>() {

    override fun hasToolbar() = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // With a null parent, the layout_ attributes on the root element are not applied.
        val view = layoutInflater.inflate(R.layout.layout_notice, null, false)
            ?: throw NullPointerException("rootView")
        val binding = EmptyRootBinding2(view as ConstraintLayout)
        return binding
    }

    override fun initViews() {
        // A missing extra or a null intent gives 0, and 0 later means no refresh is posted.
        val newsId = intent?.getLongExtra("ext_news_id", 0L) ?: 0L
        // Passing this as the lifecycle owner ties the callback to the activity, so it is removed
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, NoticeBackCallback(this))
        val openType = intent?.getIntExtra("ext_open_type", 0) ?: 0

        (binding as EmptyRootBinding2).apply {
            // The fragment is found only if the layout declares it at fragment_content. If it is
            // absent or of another type, no event is logged and nothing is posted.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_content)
            if (fragment is NoticeFragment) {
                // Open type: 1 = new push, 2 = post push, 3 = reply push
                if (openType == 1) {
                    UpEventUtils.logEventWithPair("Notification_Show", "From", "New_Push")
                    // For example, open type 1 with news id 0 logs the event but posts no refresh.
                    if (newsId != 0L) {
                        fragment.run {
                            // Inside run, this is the fragment. If its binding or pager is null,
                            // the call is skipped and nothing is posted.
                            binding?.pager?.post(NoticeDelayedRefresh(this, newsId))
                        }
                    }
                } else if (openType == 2) {
                    UpEventUtils.logEventWithPair("Notification_Show", "From", "Post_Push")
                    fragment.run {
                        binding?.pager?.post(ActionRunnable(2, 1, this))
                    }
                } else if (openType == 3) {
                    UpEventUtils.logEventWithPair("Notification_Show", "From", "Reply_Push")
                    fragment.run {
                        binding?.pager?.post(ActionRunnable(3, 1, this))
                    }
                } else {
                    // Any other value, including the default 0, is logged with the source Me.
                    UpEventUtils.logEventWithPair("Notification_Show", "From", "Me")
                }
            }
        }
    }

    override fun initListeners() {

    }
}
