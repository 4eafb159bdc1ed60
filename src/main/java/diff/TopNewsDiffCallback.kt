/*
 * Diffs the top-news list for a RecyclerView. News rows are identified by newsId and checked for
 * content with the news model's getContentSame, while small ad rows are keyed by positionId.
 * Mismatched subtypes never match, and a matched row that has changed gets a "changeItem" payload
 * so it is rebound in place.
 */
package diff

import ad.control.AdController
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.TopNewsModel

class TopNewsDiffCallback : DiffUtil.ItemCallback<TopNewsModel>() {

    fun isContentSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return when {
            oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> {
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is TopNewsModel.SmallAdItem && newItem is TopNewsModel.SmallAdItem -> {
                newItem.positionId == oldItem.positionId
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return isContentSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean {
        return when {
            oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> {
                newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> {
                newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> {
                // Search results also key on index, so the same story moving from index 2 to index
                // 5 is a remove plus an insert, not a move.
                newItem.news.newsId == oldItem.news.newsId && newItem.index == oldItem.index
            }
            oldItem is TopNewsModel.SmallAdItem && newItem is TopNewsModel.SmallAdItem-> {
                // With ads disabled, every pair of ad rows is distinct, so ad rows are dropped and
                // re-added on each diff.
                if (AdController.isAdsDisabled()) {
                    false
                } else {
                    oldItem.positionId == newItem.positionId
                }
            }
            else -> false
        }
    }

    override fun getChangePayload(oldItem: TopNewsModel, newItem: TopNewsModel): Any? {
        // This is only reached for matched rows whose content differs, so the string payload is
        // returned there; super yields null.
        if (!isContentSame(oldItem, newItem)) {
            return "changeItem"
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
