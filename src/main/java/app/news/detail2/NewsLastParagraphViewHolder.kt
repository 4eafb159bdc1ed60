/*
 * Runs the closing block of a news article: the extra text, the comment divider and the five emoji
 * reaction chips with their counts. onReactionClick changes the news' reaction counts and may ask
 * for the rating prompt through the shared event bus. It then pushes the news to the like/share
 * widgets and redraws the chips with refreshReactionCounts, which the sync callbacks also call on
 * their own. The companion offers a short pop animation for an icon and its count label.
 */
package app.news.detail2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.news.detail.NewsActionListener
import app.util5.UpEventUtils
import app.util5.formatCount
import util.setScaledTextSize
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.getEmojiEventName
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import ui.binding.NewsLastParagraphBinding

class NewsLastParagraphViewHolder(
    val context: FragmentActivity, val binding: NewsLastParagraphBinding,
    val onClickLister: NewsActionListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last bound paragraph; updateCommentLine reads it and does nothing while it is null.
     */
    var paragraph: ParagraphModel.NewsLastParagraph? = null


    /**
     * Sets the extra text, then lets setScaledTextSize size it from the translate flag with a base
     * of 17.
     */
    fun showMoreContent(isTranslate: Int, newsContent: String) {
        binding.moreContent.text = newsContent
        setScaledTextSize(binding.moreContent, isTranslate, 17)
    }

    fun updateCommentLine() {
        paragraph?.let {
            if (it.hideLine) {
                binding.commentLayout.commentLine.visibility = View.GONE
            } else {
                binding.commentLayout.commentLine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Treats a tap as a toggle over the news' single reaction. The earlier reaction, found by
     * matching interactionType to an emoji type, loses one count first. The tapped emoji gains one
     * only when it differs, so tapping the current emoji again just removes it. For example,
     * interactionType 0 matches nothing, so the tapped emoji is logged, counted and reported.
     */
    fun onReactionClick(reactionEmoji: DockEmojiEnum, news: News) {
        val interactionType = news.interactionType
        var lastEnum: DockEmojiEnum? = null
        if (interactionType > 0) {
            // If several emojis shared a type, the first one declared wins.
            val matched = DockEmojiEnum.values().filter { it.type == interactionType }
            if (matched.isNotEmpty()) {
                lastEnum = matched[0]
                // 撤销之前的反应计数
                news.reactionCountAdd(-1, lastEnum)
            }
        }
        if (lastEnum != reactionEmoji) {
            UpEventUtils.instance.logEventWithParams(
                "NewsDetail_Reaction_Click",
                "Reaction",
                getEmojiEventName(reactionEmoji),
                "From",
                if (news.isHistoryNews()) "History" else if (news.isAiNews()) "TrendingEvent" else "News"
            )
            news.reactionCountAdd(1, reactionEmoji)
            NewsEvent.onNewsEvent(news, getEmojiEventName(reactionEmoji))

            // The like/unlike flag is written true just before it is read back. So when both
            // storage calls succeed and the done flag is true or unset, the rating prompt event is
            // posted. On storage errors the done flag falls back to true and the source flag to
            // false.
            val rateSource = RateDialogFragment.RateSource.LIKE_UNLIKE
            try {
                MMKV.defaultMMKV().encode("grade_review_from_like_unlike_action", true)
            } catch (e: Exception) {
                e.toString()
            }
            val likeUnlikeDone = try {
                MMKV.defaultMMKV().decodeBool("grade_review_like_unlike_done", true)
            } catch (e: Exception) {
                e.toString()
                true
            }
            if (likeUnlikeDone) {
                val fromLikeUnlike = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_from_like_unlike_action", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (fromLikeUnlike) {
                    // 通知弹出评分
                    val event = RateInvokeEvent(rateSource)
                    // No event is sent when no event bus is available.
                    val eventBus: EventBus? = SharedViewModels.getEventBus()
                    if (eventBus != null) {
                        eventBus.postEvent(true, RateInvokeEvent::class.java.name, event)
                    }
                }
            }
        }

        val reportDialog = LikeShareView.reportDialogFragment
        // These widget updates and the redraw run on every tap, whether the reaction was added or
        // only removed.
        LikeShareView.updateLikeShare(
            news,
            LikeShareEventFromEnum.FROM_DETAIL_EMOJI,
            true
        )
        // Uploads with the interactionType read before this tap, that is, the previous reaction's
        // type.
        LikeShareView.upLoadNewsLike(news, interactionType)

        refreshReactionCounts(news)
        binding.likeShareView.setContentData(news)
        binding.likeShareBottomView.setContentData(news)
    }


    /**
     * Redraws the five reaction chips from the news' shown counts.
     */
    fun refreshReactionCounts(news: News) {
        // 获取反应数量
        with(news) {
            val countLike = getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
            val countAngry = getShowReactionCountByEnum(DockEmojiEnum.ANGRY)
            val countHappy = getShowReactionCountByEnum(DockEmojiEnum.HAPPY)
            val countSweat = getShowReactionCountByEnum(DockEmojiEnum.SWEAT)
            val countSurprise = getShowReactionCountByEnum(DockEmojiEnum.SURPRISED)

            // 更新视图显示反应数量 & 背景变化
            with(binding.tvLike) {
                // Each chip first goes back to the default background, so a recycled holder loses
                // any old highlight. A count of zero or less hides the chip; otherwise it shows
                // the formatted count.
                setBackgroundResource(R.drawable.bg_radius26_58697b)
                if (countLike > 0) {
                    visibility = View.VISIBLE
                    text = countLike.formatCount()
                } else {
                    visibility = View.GONE
                }
            }

            with(binding.tvAngry) {
                setBackgroundResource(R.drawable.bg_radius26_58697b)
                if (countAngry > 0) {
                    visibility = View.VISIBLE
                    text = countAngry.formatCount()
                } else {
                    visibility = View.GONE
                }
            }

            with(binding.tvHappy) {
                setBackgroundResource(R.drawable.bg_radius26_58697b)
                if (countHappy > 0) {
                    visibility = View.VISIBLE
                    text = countHappy.formatCount()
                } else {
                    visibility = View.GONE
                }
            }

            with(binding.tvSweat) {
                setBackgroundResource(R.drawable.bg_radius26_58697b)
                if (countSweat > 0) {
                    visibility = View.VISIBLE
                    text = countSweat.formatCount()
                } else {
                    visibility = View.GONE
                }
            }

            with(binding.tvSurprise) {
                setBackgroundResource(R.drawable.bg_radius26_58697b)
                if (countSurprise > 0) {
                    visibility = View.VISIBLE
                    text = countSurprise.formatCount()
                } else {
                    visibility = View.GONE
                }
            }

            // 更新视图显示背景变化
            when (reactionEmojiEnum()) {
                // Only the chip of the news' current reaction gets the highlighted background; any
                // other value leaves all five at the default.
                DockEmojiEnum.THUMBS -> with(binding.tvLike) {
                    setBackgroundResource(R.drawable.bg_radius22_c5)
                }

                DockEmojiEnum.HAPPY -> with(binding.tvHappy) {
                    setBackgroundResource(R.drawable.bg_radius22_c5)
                }

                DockEmojiEnum.SWEAT -> with(binding.tvSweat) {
                    setBackgroundResource(R.drawable.bg_radius22_c5)
                }

                DockEmojiEnum.SURPRISED -> with(binding.tvSurprise) {
                    setBackgroundResource(R.drawable.bg_radius22_c5)
                }

                DockEmojiEnum.ANGRY -> with(binding.tvAngry) {
                    setBackgroundResource(R.drawable.bg_radius22_c5)
                }

                else -> {
                    // 如果都未命中，没有做处理
                }
            }
        }
    }


    /**
     * Pops an icon and its count label. For 200 ms with an overshoot, the icon grows from 1.0 to
     * 1.5 while the label scales up from zero and rises 30 pixels. The icon then shrinks back, and
     * after that the label shrinks and drops back over 200 ms with a further 200 ms start delay.
     */
    companion object {
        @JvmStatic
        fun playLikeAnimation(iv: AppCompatImageView, tv: TextView) {
            val set = AnimatorSet()
            val set1 = AnimatorSet()
            set1.play(ObjectAnimator.ofFloat(iv, "scaleX", 1.0f, 1.5f))
                .with(ObjectAnimator.ofFloat(iv, "scaleY", 1.0f, 1.5f))
            val set2 = AnimatorSet()
            set2.play(ObjectAnimator.ofFloat(tv, "scaleX", 0.0f, 1.0f))
                .with(ObjectAnimator.ofFloat(tv, "scaleY", 0.0f, 1.0f))
                .with(ObjectAnimator.ofFloat(tv, "translationY", 0.0f, -30.0f))
            set.playTogether(set1, set2)
            set.duration = 200L
            set.interpolator = OvershootInterpolator(1.5f)

            val set3 = AnimatorSet()
            set3.play(ObjectAnimator.ofFloat(iv, "scaleX", 1.5f, 1.0f))
                .with(ObjectAnimator.ofFloat(iv, "scaleY", 1.5f, 1.0f))
            val set4 = AnimatorSet()
            set4.play(ObjectAnimator.ofFloat(tv, "scaleX", 1.0f, 0.0f))
                .with(ObjectAnimator.ofFloat(tv, "scaleY", 1.0f, 0.0f))
                .with(ObjectAnimator.ofFloat(tv, "translationY", -30.0f, 0.0f))
            set4.duration = 200L
            set4.startDelay = 200L

            val set5 = AnimatorSet()
            // set5 fixes the order: set, then set3, then set4.
            set5.play(set).before(set3)
            set5.play(set4).after(set3)
            set5.start()
        }
    }
}
