/*
 * Drives RecyclerView diffing for article paragraph rows built from ParagraphModel subtypes.
 * areItemsTheSame picks identity per subtype, mostly by plain equality, while isContentSame
 * compares only the fields each subtype displays; areContentsTheSame and getChangePayload both
 * delegate to it. When DiffUtil pairs two rows as the same item but their contents differ,
 * getChangePayload returns a "changeItem" string, so the row is rebound with a payload instead of
 * being removed and re-inserted. Any pair of different subtypes, or a subtype with no branch,
 * falls to false in both checks.
 */
package diff

import ad.control.AdController
import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {

    /**
     * Both items must be the same subtype, and each branch compares only the fields it lists, so
     * two NewsParagraph rows with equal paragraph text count as unchanged even if other fields
     * differ. Subtypes without a branch, such as HotNewsItem or AddNewsMelteVanTipModel, return
     * false, so once matched they are always reported as changed.
     */
    fun isContentSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return when {
            oldItem is ParagraphModel.ElectionCandidateH2hModel && newItem is ParagraphModel.ElectionCandidateH2hModel -> {
                newItem.candidates == oldItem.candidates
            }
            oldItem is ParagraphModel.ShortsVideoItem && newItem is ParagraphModel.ShortsVideoItem -> {
                newItem.list == oldItem.list
            }
            oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                // FirstParagraph also checks status, so a change in status alone triggers a
                // rebind.
                newItem.paragraph == oldItem.paragraph && newItem.status == oldItem.status
            }
            oldItem is ParagraphModel.NewsParagraph &&  newItem is ParagraphModel.NewsParagraph -> {
                newItem.paragraph == oldItem.paragraph
            }
            oldItem is ParagraphModel.NewsLastParagraph &&  newItem is ParagraphModel.NewsLastParagraph -> {
                newItem.paragraph == oldItem.paragraph && newItem.total == oldItem.total
            }
            oldItem is ParagraphModel.RecommendCommonNews &&  newItem is ParagraphModel.RecommendCommonNews -> {
                // Delegates to the news model's own getContentSame rather than to equality.
                newItem.news.getContentSame(oldItem.news)
            }
            oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                oldItem.id == newItem.id
            }
            oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                oldItem.id == newItem.id
            }
            oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                oldItem.imageUrl == newItem.imageUrl
            }
            oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                oldItem.positionId == newItem.positionId
            }
            oldItem is ParagraphModel.HtmlParagraph && newItem is ParagraphModel.HtmlParagraph -> {
                oldItem.news.content == newItem.news.content
            }
            oldItem is ParagraphModel.PostDiscussItem && newItem is ParagraphModel.PostDiscussItem -> {
                // With ?. on both sides, two posts that both lack userContentFromJson compare null
                // to null and count as unchanged.
                oldItem.news.userContentFromJson?.imgList == newItem.news.userContentFromJson?.imgList
            }
            oldItem is ParagraphModel.ZalneLixSourceHeaderItem && newItem is ParagraphModel.ZalneLixSourceHeaderItem -> {
                oldItem.count == newItem.count
            }
            oldItem is ParagraphModel.ZalneLixSourceNewsItem && newItem is ParagraphModel.ZalneLixSourceNewsItem -> {
                newItem.news.getContentSame(oldItem.news)
            }
            else -> {
                false
            }
        }
    }


    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return isContentSame(oldItem, newItem)
    }

    /**
     * Identity here is mostly whole-object equality (==), so any field change in those subtypes
     * makes DiffUtil treat the row as removed and inserted rather than changed. NewsParagraph is
     * keyed by index instead, and RecommendCommonNews by newsId, so their content can change in
     * place.
     */
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return when {
            oldItem is ParagraphModel.AddNewsMelteVanTipModel && newItem is ParagraphModel.AddNewsMelteVanTipModel -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.ElectionCandidateH2hModel && newItem is ParagraphModel.ElectionCandidateH2hModel -> {
                newItem.candidates == oldItem.candidates
            }
            oldItem is ParagraphModel.ShortsVideoItem && newItem is ParagraphModel.ShortsVideoItem -> {
                newItem.list == oldItem.list
            }
            oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph -> {
                // Example: old index 3 with text A and new index 3 with text B match here;
                // isContentSame then fails and the row gets the changeItem payload.
                newItem.index == oldItem.index
            }
            oldItem is ParagraphModel.RecommendCommonNews &&  newItem is ParagraphModel.RecommendCommonNews -> {
                newItem.news.newsId == oldItem.news.newsId
            }
            oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                newItem == oldItem
            }
            oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                // With ads disabled, no two ad rows ever match, so every AdItem is removed and
                // re-inserted.
                if (AdController.isAdsDisabled()) {
                    false
                } else {
                    oldItem.positionId == newItem.positionId
                }
            }
            oldItem is ParagraphModel.HotNewsItem && newItem is ParagraphModel.HotNewsItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.RelatedNewsItem && newItem is ParagraphModel.RelatedNewsItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.HtmlParagraph && newItem is ParagraphModel.HtmlParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.HtmlFirstParagraph && newItem is ParagraphModel.HtmlFirstParagraph -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.PostDiscussItem && newItem is ParagraphModel.PostDiscussItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.ZalneLixSourceHeaderItem && newItem is ParagraphModel.ZalneLixSourceHeaderItem -> {
                oldItem == newItem
            }
            oldItem is ParagraphModel.ZalneLixSourceNewsItem && newItem is ParagraphModel.ZalneLixSourceNewsItem -> {
                oldItem == newItem
            }
            else -> {
                false
            }
        }
    }

    override fun getChangePayload(oldItem: ParagraphModel, newItem: ParagraphModel): Any? {
        // DiffUtil calls this for matched items whose contents differ, which is the same
        // isContentSame test, so in that flow this branch is the one taken.
        if (!isContentSame(oldItem, newItem)) {
            return "changeItem"
        }
        // The base implementation returns null, which means a full rebind without a payload.
        return super.getChangePayload(oldItem, newItem)
    }
}
