/*
 * Shows the header of a news list item: an avatar, a title picked by news type, an optional
 * edit-choice image and an optional post-status label. The cover click passes the stored news to
 * onItemClick, so that argument is null until bindNews has run. A touch-down inside the cover view
 * sets a ripple background before normal dispatch. setMediaNameClick routes title and avatar taps
 * to one action.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import ui.binding.AvatarNewsBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlin.Function3
import kotlin.Unit
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import androidx.viewbinding.ViewBindings

class NewListItemTopView : LinearLayout {

    /**
     * Called from the cover click with DEFAULT_STATUS as pos, the host FragmentActivity and the
     * last bound news. While it is null, the click does nothing.
     */
    var onItemClick: Function3<@ParameterName(name = "pos") Int,
            @ParameterName(name = "activity") FragmentActivity?,
            @ParameterName(name = "news") News?, Unit?>? = null

    val binding: AvatarNewsBinding
    var news: News? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_news_list_item_top, this, false)
        addView(view)

        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every child view of the layout is required
        val avatarView = ViewBindings.findChildViewById<View>(view, R.id.avatar_view) as AvatarView? ?: missing(R.id.avatar_view)
        val ivChoice = ViewBindings.findChildViewById<View>(view, R.id.iv_choice) as AppCompatImageView? ?: missing(R.id.iv_choice)
        val ivReport = ViewBindings.findChildViewById<View>(view, R.id.iv_report) as ShapeableImageView? ?: missing(R.id.iv_report)
        val tvMediaName = ViewBindings.findChildViewById<View>(view, R.id.tv_media_name) as TextView? ?: missing(R.id.tv_media_name)
        val tvPostStatus = ViewBindings.findChildViewById<View>(view, R.id.tv_post_status) as AppCompatTextView? ?: missing(R.id.tv_post_status)
        binding = AvatarNewsBinding(view as LinearLayout, avatarView, ivChoice, ivReport, tvMediaName, tvPostStatus)

        binding.coverView.setDebouncedClickListener {
            // When the context is not a FragmentActivity, the click is ignored.
            val activity = context as? FragmentActivity ?: return@setDebouncedClickListener Unit
            onItemClick?.invoke(DEFAULT_STATUS, activity, news)
        }
    }

    /**
     * The root background and imageView are reset before the type branch, so a reused view does
     * not keep an earlier item's state. Only a Discuss item with isEditChoice shows imageView
     * again.
     */
    fun bindNews(news: News, showPostStatus: Boolean) {
        this.news = news
        binding.rootView.setBackgroundColor(Color.TRANSPARENT)
        binding.imageView.visibility = View.GONE

        // Post takes realPostContent.author and Discuss takes realElectionContent.author, and each
        // falls back to an empty title when that content is null. Any other objType uses
        // mediaName. Post status is updated only when showPostStatus is true and the content
        // exists.
        val title = when (news.objType) {
            ObjTypeEnum.Post.type -> {
                val post = news.realPostContent
                if (post != null) {
                    if (showPostStatus) {
                        updatePostStatus(post.status)
                    }
                    post.author
                } else {
                    ""
                }
            }
            ObjTypeEnum.Discuss.type -> {
                val author = news.realElectionContent
                if (author != null) {
                    if (author.isEditChoice) {
                        binding.imageView.visibility = View.VISIBLE
                        // Logged on every bind of such an item, so binding the same news again
                        // logs again.
                        UpEventUtils.instance.logSimpleEvent("Election_Discuss_HotPost_Show")
                    } else {
                        binding.imageView.visibility = View.GONE
                    }
                    if (showPostStatus) {
                        updatePostStatus(author.status)
                    }
                    author.author
                } else {
                    ""
                }
            }
            else -> news.mediaName
        }

        binding.titleView.text = title
        binding.avatarView.setData(news)
    }

    /**
     * Status 1 hides the label and 2 shows the NoPass text. Every other value, for example 0 or 3,
     * shows the UderView text with its own color and background.
     */
    fun updatePostStatus(status: Int) {
        when (status) {
            1 -> {
                binding.subtitleView.visibility = View.GONE
            }
            2 -> {
                binding.subtitleView.visibility = View.VISIBLE
                binding.subtitleView.setText(R.string.App_Post_NoPass)
                binding.subtitleView.setTextColor(Color.parseColor("#FB2626"))
                binding.subtitleView.setBackgroundResource(R.drawable.bg_r2_26fb2626)
            }
            else -> {
                binding.subtitleView.visibility = View.VISIBLE
                binding.subtitleView.setText(R.string.App_Post_UderView)
                binding.subtitleView.setTextColor(Color.parseColor("#1070FF"))
                binding.subtitleView.setBackgroundResource(R.drawable.bg_r2_261070ff)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val rect = binding.coverView

        // Only an ACTION_DOWN whose x and y fall inside the cover's left, top, right and bottom
        // sets the ripple. Every event, null included, still goes on to super, so children receive
        // it as usual.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && Rect(rect.left, rect.top, rect.right, rect.bottom)
                .contains(ev.x.toInt(), ev.y.toInt())
        ) {
            rect.setBackgroundResource(R.drawable.ripple_c1)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The same action is attached to both the title and the avatar.
     */
    fun setMediaNameClick(action: (View) -> Unit) {
        binding.titleView.setDebouncedClickListener(action)
        binding.avatarView.setDebouncedClickListener(action)
    }

    companion object {
        /**
         * Sent as the pos argument of onItemClick.
         */
        const val DEFAULT_STATUS = 0
    }
}
