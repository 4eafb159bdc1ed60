package actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.detail.NewsActionListener
import app.news.detail.ViewEventHandler
import app.news.detail2.ImpressionViewHolder
import app.news.detail2.NewsContentViewHolder
import app.news.detail2.NewsDetailHeaderHolder
import app.news.detail2.PostDiscussViewHolder
import app.news.detail2.NewsLastParagraphBind
import app.news.detail2.NewsLastParagraphViewHolder
import app.news.detail2.NewsMediaViewHolder
import app.news.detail2.WebViewHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import diff.ParagraphDiffCallback
import election.holder.ElectionPostViewHolder
import kotlinx.coroutines.launch
import util.setScaledTextSize
import news.holder.AdSlotViewHolder
import news.holder.NorPostItemHolder
import ui.binding.DividerListBinding
import ui.binding.ItemNewsDetailStyleBinding
import ui.binding.ElectionDiscussItemBinding as ElectionPostBinding
import ui.binding.NewsDetailBinding2
import ui.binding.NewsLastParagraphBinding
import ui.binding.NewsPostItemBinding
import ui.binding.ParagraphContentBinding
import ui.binding.QuotePostBinding
import ui.binding.VipGuideDialogBinding
import ui.binding.WebViewBinding3

/**
 * Adapter of a news detail page: the article's paragraphs, its closing paragraph, ad slots and the
 * recommended news below. rootView (the voice player, if any) and webView belong to the page; a
 * new web view is handed over through webView with webViewChanged set.
 */
class NewsDetailAdapter(
    val rootView: View?,
    var webView: NewsWebView?,
    val activity: FragmentActivity,
    val onClickLister: NewsActionListener,
    val onFailLoadImage: ViewEventHandler
) : ListAdapter<ParagraphModel, RecyclerView.ViewHolder>(ParagraphDiffCallback()) {

    /** The native ad slot of the page; position is -1 until an ad row is bound. */
    class NativeAdSlot {
        var isResumed = false
        var loadedPosition = -1
        var position = -1
    }

    var webViewChanged = false
    /** Position of the last row a news holder touched, -1 for none. */
    var lastAttachedPosition = -1
    /** Position of the next ad row below the last one shown, -1 for none. */
    var nextAttachedPosition = -1
    val nativeAdSlot = NativeAdSlot()
    /** Run by the fragment's onDestroy. */
    val destroyCallbacks = arrayListOf<() -> Unit>()
    private val recommendNews = arrayListOf<News>()
    private var fontGear = readFontGear()

    private val clickListener: (View?, Any?, ClickEventType) -> Unit =
        { view, data, type -> if (view != null && data != null) onClickLister.invoke(view, data, type) }

    fun setRecommendNews(list: List<News>) {
        recommendNews.clear()
        recommendNews.addAll(list)
    }

    /** Submits the paragraphs followed by the recommended news set before. */
    fun setData(list: List<ParagraphModel>) {
        val items = ArrayList<ParagraphModel>(list)
        for (news in recommendNews) {
            items.add(
                if (news.objType == ObjTypeEnum.Post.type) ParagraphModel.NorPostItem(news)
                else ParagraphModel.RecommendCommonNews(news)
            )
        }
        submitList(items)
    }

    /** Reads the article font gear again after the reader changed it. */
    fun reloadFontGear() {
        fontGear = readFontGear()
    }

    private fun readFontGear(): Int = try {
        MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
    } catch (e: Exception) {
        1
    }

    /** Shows or hides the divider lines of the closing paragraph and the related news row. */
    fun setHideLines(hide: Boolean) {
        currentList.forEachIndexed { index, item ->
            if (item is ParagraphModel.NewsLastParagraph) {
                item.hideLine = hide
                notifyItemChanged(index)
            } else if (item is ParagraphModel.RelatedNewsItem) {
                item.hideLine = hide
                notifyItemChanged(index)
            }
        }
    }

    /** Rebinds the rows that show [news] after its media follow state changed. */
    fun updateFollowState(news: News) {
        currentList.forEachIndexed { index, item ->
            val shown = when (item) {
                is ParagraphModel.FirstParagraph -> item.news
                is ParagraphModel.HtmlFirstParagraph -> item.news
                is ParagraphModel.NewsLastParagraph -> item.news
                else -> null
            }
            if (shown != null && shown.newsId == news.newsId) notifyItemChanged(index)
        }
    }

    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        // The HTML article's head is the text article's head without its paragraph.
        is ParagraphModel.FirstParagraph, is ParagraphModel.HtmlFirstParagraph -> R.layout.item_news_first_paragraph_content
        is ParagraphModel.HtmlParagraph -> R.layout.item_news_html_paragraph_content
        is ParagraphModel.NewsParagraph -> R.layout.item_news_paragraph_content
        is ParagraphModel.NewsLastParagraph -> R.layout.news_last_paragraph
        is ParagraphModel.RelatedNewsItem -> R.layout.item_news_related_list
        is ParagraphModel.NorPostItem -> R.layout.item_nor_post_default
        is ParagraphModel.RecommendCommonNews -> R.layout.item_news_detail_style
        // A user's post has no election content: it shows as a post.
        is ParagraphModel.PostDiscussItem -> if (item.news.objType == ObjTypeEnum.Post.type) R.layout.item_post_discuss_paragraph_content else R.layout.election_post
        is ParagraphModel.AdItem, is ParagraphModel.AdItemParagraph, is ParagraphModel.AdItemRecommendNews -> R.layout.item_ad_style_detail_recommend
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_news_first_paragraph_content ->
                NewsMediaViewHolder(activity, NewsDetailBinding2.inflate(inflater, parent), onClickLister, onFailLoadImage, null, webView)
            R.layout.item_news_html_paragraph_content ->
                WebViewHolder(activity, WebViewBinding3.bind(inflater.inflate(viewType, parent, false)), onClickLister)
            R.layout.item_news_paragraph_content ->
                NewsContentViewHolder(activity, ParagraphContentBinding.inflate(inflater, parent))
            R.layout.item_news_related_list ->
                ImpressionViewHolder(activity, DividerListBinding.inflate(inflater, parent), onFailLoadImage, onClickLister)
            R.layout.item_post_discuss_paragraph_content ->
                PostDiscussViewHolder(activity, QuotePostBinding.inflate(inflater, parent), onClickLister)
            R.layout.news_last_paragraph ->
                NewsLastParagraphViewHolder(activity, NewsLastParagraphBinding.inflate(inflater, parent, false), onClickLister)
            R.layout.item_nor_post_default ->
                NorPostItemHolder(activity, NewsPostItemBinding.inflate(inflater, parent), clickListener, false)
            R.layout.item_news_detail_style ->
                NewsDetailHeaderHolder(activity, ItemNewsDetailStyleBinding.inflate(inflater, parent), clickListener, onFailLoadImage)
            R.layout.election_post ->
                ElectionPostViewHolder(ElectionPostBinding.inflate(inflater, parent), clickListener, true)
            // The article's native ad row: the page loads its ad once the row shows (checkVisibleItems).
            R.layout.item_ad_style_detail_recommend ->
                AdSlotViewHolder(VipGuideDialogBinding.inflate(inflater, parent, false))
            // Rows without a layout of their own keep an empty slot.
            else -> object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            if (webViewChanged) (holder as? NewsMediaViewHolder)?.changeWebView(webView)
            webViewChanged = false
        }
        when (val item = getItem(position)) {
            is ParagraphModel.FirstParagraph -> (holder as NewsMediaViewHolder).apply {
                binding.firstParagraph.bindNews(item.news, fontGear, false) {}
                setScaledTextSize(binding.subtitleText, fontGear, 17)
                bindNews(item.news)
                bindParagraph(item)
            }
            is ParagraphModel.HtmlFirstParagraph -> (holder as NewsMediaViewHolder).apply {
                binding.firstParagraph.bindNews(item.news, fontGear, false) {}
                binding.subtitleText.visibility = View.GONE
                bindNews(item.news)
            }
            is ParagraphModel.HtmlParagraph -> (holder as WebViewHolder).bind(item)
            is ParagraphModel.RelatedNewsItem -> (holder as ImpressionViewHolder).bind(item)
            is ParagraphModel.NewsParagraph -> (holder as NewsContentViewHolder).apply { news = null }.setMoreContent(fontGear, item.paragraph)
            is ParagraphModel.NewsLastParagraph -> {
                holder as NewsLastParagraphViewHolder
                holder.paragraph = item
                holder.showMoreContent(fontGear, item.paragraph)
                holder.updateCommentLine()
                holder.binding.likeShareView.setContentData(item.news)
                activity.lifecycleScope.launch { NewsLastParagraphBind(item.news, holder).bind() }
            }
            is ParagraphModel.NorPostItem -> (holder as NorPostItemHolder).bind(item.news, false)
            is ParagraphModel.RecommendCommonNews -> (holder as NewsDetailHeaderHolder).bind(item.news, item.subNewTypeEnum)
            is ParagraphModel.PostDiscussItem -> if (holder is PostDiscussViewHolder) holder.bind(item.news, fontGear, true)
                else (holder as ElectionPostViewHolder).bindNews(item.news)
            is ParagraphModel.AdItem, is ParagraphModel.AdItemParagraph, is ParagraphModel.AdItemRecommendNews -> {
                if (position > nativeAdSlot.position) nextAttachedPosition = position
                nativeAdSlot.position = position
                nativeAdSlot.loadedPosition = position
                nativeAdSlot.isResumed = false
            }
            else -> {}
        }
    }
}
