/*
 * Displays a news item's like, comment, share and reaction row. initAttributes inflates the layout
 * and applies an optional bottom padding and the detail flag; initViews wires debounced clicks;
 * bindContent maps a News onto the row. The mapping covers up to three top reaction emojis and the
 * total emoji count. commentClickListener is a public field that callers set before binding, as
 * InteractionHotCommentView does.
 */
package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import ui.binding.InteractionViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.getEmojiRes
import app.callbacks.ClickHandlerFunction
import app.interaction.BaseInteractionView
import app.meltevan.UiCallback
import app.util5.formatCount
import app.util5.setDebouncedClickListener

class InteractionView(context: Context, attrs: AttributeSet?) :
    BaseInteractionView(context, attrs, 0) {
    interface OnCommentClickListener {
        fun onCommentClick()
    }

    private var binding: InteractionViewBinding? = null
    var commentClickListener: OnCommentClickListener? = null

    override fun initAttributes(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_interaction, this, false)
        addView(rootView)
        binding = InteractionViewBinding.bind(rootView)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InteractionView)
        try {
            // -1f marks a missing attribute, which leaves the layout's own padding. A value such
            // as 31.5 px is cut to 31 by toInt, and the other three paddings are kept.
            val dimension = typedArray.getDimension(R.styleable.InteractionView_interaction_padding_bottom, -1f)
            if (dimension != -1f) {
                binding?.root?.apply {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        dimension.toInt()
                    )
                }
            }

            // mIsDetail is true only when the attribute equals 1.
            mIsDetail = typedArray.getInt(R.styleable.InteractionView_interaction_view_style, 0) == 1
        } finally {
            typedArray.recycle()
        }
    }

    override fun initViews() {
        binding?.apply {
            // The listener is told, then the news' comments open.
            llComment.setDebouncedClickListener(UiCallback(this@InteractionView, 18))
            llShare.setDebouncedClickListener { share() }
            llReaction.setDebouncedClickListener(ClickHandlerFunction(5, this@InteractionView, this))
        }
    }

    override fun bindContent(news: News) {
        binding?.run {
            // A news item that cannot be shared gets its share icon at 30% opacity.
            icShare.alpha = if (news.canShare()) 1.0f else 0.3f
            bindLikeCount(news, ivLike, tvLikeCount)

            // When comments are closed, the comment area is hidden, but the comment count is still
            // bound below.
            if (news.isCommentClosed()) {
                llComment.visibility = View.GONE
            } else {
                llComment.visibility = View.VISIBLE
            }

            bindCommentCount(news, tvCommentCount)

            binding?.run {
                val emojiList = news.getTop3InteractionEmoji()
                // With no top emojis, the hint text replaces all three emoji icons.
                if (emojiList.isEmpty()) {
                    tvHintReact.visibility = View.VISIBLE
                    ivEmojiFirst.visibility = View.GONE
                    ivEmojiSecond.visibility = View.GONE
                    ivEmojiThird.visibility = View.GONE
                } else {
                    tvHintReact.visibility = View.GONE
                    // The list is known to be non-empty here. Size 2 shows the first two icons and
                    // hides the third; the else branch covers three or more items and uses only
                    // indexes 0 to 2.
                    when (emojiList.size) {
                        1 -> {
                            ivEmojiFirst.visibility = View.VISIBLE
                            emojiList[0].apply { setEmojiImage(ivEmojiFirst) }

                            ivEmojiSecond.visibility = View.GONE
                            ivEmojiThird.visibility = View.GONE
                        }
                        2 -> {
                            ivEmojiFirst.visibility = View.VISIBLE
                            emojiList[0].apply { setEmojiImage(ivEmojiFirst) }

                            ivEmojiSecond.visibility = View.VISIBLE
                            emojiList[1].apply { setEmojiImage(ivEmojiSecond) }

                            ivEmojiThird.visibility = View.GONE
                        }
                        else -> {
                            ivEmojiFirst.visibility = View.VISIBLE
                            emojiList[0].apply { setEmojiImage(ivEmojiFirst) }

                            ivEmojiSecond.visibility = View.VISIBLE
                            emojiList[1].apply { setEmojiImage(ivEmojiSecond) }

                            ivEmojiThird.visibility = View.VISIBLE
                            emojiList[2].apply { setEmojiImage(ivEmojiThird) }
                        }
                    }
                }
                // A count of 0 or less gives an empty label rather than "0".
                val emojiCount = news.getEmojiCount()
                tvEmoji.text =
                    if (emojiCount > 0) emojiCount.formatCount() else ""
            }
        }
    }

    override fun getEmojiDeckBarAnchorView(): View? = binding?.llLike

    /**
     * Maps the emoji to its drawable through getEmojiRes and sets it on the given icon.
     */
    private fun DockEmojiEnum.setEmojiImage(view: AppCompatImageView) {
        view.setImageResource(getEmojiRes(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
