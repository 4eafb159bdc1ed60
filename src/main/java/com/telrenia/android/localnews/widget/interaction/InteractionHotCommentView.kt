/*
 * Shows an interaction bar for a news item and, below it, an optional hot comment held in a
 * ViewStub. The init block inflates the layout and registers an inflate listener, so
 * hotCommentBinding stays null until bindHotComment first inflates the stub. After that the same
 * binding is reused and only its visibility changes. bindHotComment stores the news, passes it and
 * the comment listener to the inner InteractionView, then fills the avatar, name, time, city and
 * text from the parsed hot comment. Setting showHotComment to false hides the comment section on
 * each bind.
 */
package com.telrenia.android.localnews.widget.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.AvatarItemBinding2
import ui.binding.InteractionStubBinding
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import app.util5.BlockUserHelper
import app.util5.headerBackgroundRes
import app.util5.timeAgo

class InteractionHotCommentView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    val binding: InteractionStubBinding?
    var hotCommentBinding: AvatarItemBinding2? = null

    var news: News? = null

    // True where the comment list opened from here must not lead on to the news detail.
    var readOnly = false
    private var loaded = false

    var showHotComment = true

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_interaction_hot_comment_view, this, false)
        addView(rootView)
        val stubBinding = InteractionStubBinding.bind(rootView)
        binding = stubBinding
        // ViewStub.inflate calls this listener before it returns, so hotCommentBinding is already
        // set when bindHotComment goes on to fill it.
        stubBinding.stub.setOnInflateListener(ViewStub.OnInflateListener { _, inflated ->
            hotCommentBinding = AvatarItemBinding2.bind(inflated)
        })
    }

    fun bindHotComment(news: News, onCommentClick: InteractionView.OnCommentClickListener) {
        this.news = news
        binding?.run {
            interactionView.apply {
                // Card news hides only the interaction bar; the hot comment is still handled
                // below.
                visibility = if (news.isCardNews()) View.GONE else View.VISIBLE
                commentClickListener = onCommentClick
                setContentData(news)
            }
            if (showHotComment) {
                if (news.getHotCommentFromJson() == null) {
                    // If the stub was never inflated, hotCommentBinding is null and this does
                    // nothing, so nothing is shown.
                    hotCommentBinding?.root?.visibility = View.GONE
                } else {
                    // The stub is inflated on first use; its inflate listener creates the binding.
                    if (hotCommentBinding == null) {
                        stub.inflate()
                    } else {
                        hotCommentBinding?.root?.visibility = View.VISIBLE
                    }

                    // Parses the hot comment again, through the news stored at the top of this
                    // method, which is the same object as the parameter.
                    val hotComment = this@InteractionHotCommentView.news?.getHotCommentFromJson()
                    hotComment?.run {
                        hotCommentBinding?.apply {
                            val headerBackgroundRes = userId.headerBackgroundRes()
                            avatarView.setAvatar(
                                headerBackgroundRes,
                                avatar,
                                17f,
                                userName
                            )
                            // timeText receives the user name, and nameText (below) receives the
                            // relative time.
                            timeText.text = userName
                            val user = UserCenter.getCurrentUser()
                            // The firstText marker is shown only when someone is signed in and
                            // that user wrote the comment. With no current user it stays hidden.
                            firstText.visibility =
                                if (user != null && userId == user.id) View.VISIBLE else View.GONE

                            // With city "X" the text is the timeAgo string followed by "  ·  X".
                            // With an empty city it is the timeAgo string alone.
                            nameText.text =
                                if (city.isEmpty().not()) {
                                    createTime.timeAgo(nameText.context) + "  ·  $city"
                                } else {
                                    createTime.timeAgo(nameText.context)
                                }

                            secondText.text = content
                            if (secondText.text.isEmpty() || BlockUserHelper.isUserBlocked(userId)) {
                                root.visibility = View.GONE
                            } else {
                                root.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            } else {
                hotCommentBinding?.root?.visibility = View.GONE
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
