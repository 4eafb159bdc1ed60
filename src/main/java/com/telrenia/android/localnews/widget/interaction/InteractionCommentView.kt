/*
 * Builds a bar with a comment input, a comment count, a like count and a share button for a news
 * item. initAttributes inflates the layout, keeps its binding and reads the styled attributes;
 * initViews wires debounced clicks; bindContent fills the like, comment and share state from a
 * News. Every use of the binding is null-safe, so a call made before initAttributes does nothing.
 */
package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ui.binding.ViewInteractionWithCommentBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R.color
import app.callbacks.UiActionHandler
import app.interaction.BaseInteractionView
import app.interaction.ClickListenerDispatcher
import app.util5.setDebouncedClickListener

class InteractionCommentView(context: Context, attrs: AttributeSet?) :
    BaseInteractionView(context, attrs, 0) {

    private var binding: ViewInteractionWithCommentBinding? = null

    var style: Int = 0

    /**
     * Inflates with attachToRoot false and then adds the root by hand, so the binding is made from
     * that root.
     */
    override fun initAttributes(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_interaction_with_comment, this, false)
        addView(rootView)
        binding = ViewInteractionWithCommentBinding.bind(rootView)
        // The typed array is recycled in the finally block, so it is released even when reading an
        // attribute throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InteractionCommentView)
        try {
            style = typedArray.getInt(R.styleable.InteractionCommentView_interaction_style, 0)
            // Only a style of 1 swaps the root and comment-field backgrounds. Any other value,
            // including the default 0, keeps the backgrounds from the layout.
            if (style == 1) {
                binding?.root?.setBackgroundColor(ContextCompat.getColor(context, color.c1))
                binding?.tvComment?.setBackgroundResource(R.drawable.bg_radius20_c1_1)
            }
            // mIsDetail is true only when the attribute equals 1; a missing attribute reads as 0
            // and gives false.
            mIsDetail = typedArray.getInt(R.styleable.InteractionCommentView_interaction_comment_view_style, 0) == 1
        } finally {
            typedArray.recycle()
        }
    }

    override fun initViews() {
        binding?.apply {
            inputComment.setDebouncedClickListener { onInputCommentClick() }
            llComment.setDebouncedClickListener { onCommentClick() }
            llShare.setDebouncedClickListener { share() }
        }
    }

    override fun bindContent(news: News) {
        binding?.apply {
            // When the news cannot be shared, the share icon is dimmed to 30% opacity. Its click
            // listener from initViews stays attached.
            icShare.alpha = if (news.canShare()) 1.0f else 0.3f
            bindLikeCount(news, ivLike, tvLikeCount)
            bindCommentCount(news, tvCommentCount)
        }
    }

    /**
     * The like area is the view the emoji dock bar is anchored to.
     */
    override fun getEmojiDeckBarAnchorView(): View? = binding?.llLike

    // Opens the comment list with the keyboard up.
    fun onInputCommentClick() = ClickListenerDispatcher(this, 0).invoke(this)

    // Opens the comment list without the keyboard.
    fun onCommentClick() = UiActionHandler(this, 25).invoke(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
