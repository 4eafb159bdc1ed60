/*
 * Binds one news row: read state picks the background and title colours, like and comment counts
 * pick which counters show, and the news type picks a video or audio badge.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.UiEventHandler
import app.news.detail.NewsActionListener
import app.util5.formatCount
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R.color
import ui.binding.ItemPushNewsBinding

class NewsListViewHolder(
    val context: Context,
    val binding: ItemPushNewsBinding,
    val onClickLister: UiEventHandler,
    val onFailLoadImage: NewsActionListener
) : RecyclerView.ViewHolder(binding.root) {


    fun bind(news: News) {
        // Read rows get a transparent background (colour 0), and unread rows get c5_7.
        if (news.isRead == 1) {
            binding.viewSmall.setBackgroundColor(0)
        } else {
            binding.viewSmall.setBackgroundColor(ContextCompat.getColor(context, color.c5_7))
        }

        // Example: with 0 likes and 5 comments, both icons show, the like text turns INVISIBLE so
        // it keeps its space, and the comment text shows the formatted 5.
        if (!(news.likeCount == 0  && news.commentCount == 0)) {
            binding.ivSmallLike.visibility = View.VISIBLE
            binding.ivSmallComment.visibility = View.VISIBLE
            if (news.likeCount != 0) {
                binding.tvSmallLike.visibility = View.VISIBLE
                binding.tvSmallLike.text = news.likeCount.formatCount()
            } else {
                binding.tvSmallLike.visibility = View.INVISIBLE
            }

            when {
                // Closed comments win over any count and hide both comment views, even when
                // commentCount is non-zero.
                news.isCommentClosed() -> {
                    binding.tvSmallComment.visibility = View.INVISIBLE
                    binding.ivSmallComment.visibility = View.INVISIBLE
                }
                news.commentCount != 0 -> {
                    binding.tvSmallComment.visibility = View.VISIBLE
                    binding.tvSmallComment.text = news.commentCount.formatCount()
                }
                else -> binding.tvSmallComment.visibility = View.INVISIBLE
            }
        } else {
            // With both counts zero, all four views are GONE and free their space.
            binding.tvSmallLike.visibility = View.GONE
            binding.ivSmallLike.visibility = View.GONE
            binding.tvSmallComment.visibility = View.GONE
            binding.ivSmallComment.visibility = View.GONE
        }

        when {
            // Video is tested first, so a row that is both video and voice shows the video icon.
            news.isVideoNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.icon_video)
            }
            news.isVoiceNews() -> {
                binding.ivType.visibility = View.VISIBLE
                binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            }
            else -> binding.ivType.visibility = View.GONE
        }

        if (news.isRead == 1) {
            // Read titles use t3, and unread ones use t1.
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, color.t3))
        } else {
            binding.newsTitleSmall.setTextColor(ContextCompat.getColor(context, color.t1))
        }
    }
}
