/*
 * Binds a user post or discussion item. Clicks on the avatar and the author name report
 * DETAIL_CLICK_USER with the news to the listener. The rest depends on news.objType. Discuss items
 * take their time and author from realElectionContent and clear the covers. Post items take them
 * from realPostContent, may show a quoted news or video, and load image covers unless browser mode
 * 2 turns them off. The text ends up in the content field and is written to newsContent last.
 */
package app.news.detail2

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.n_2
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.detail.NewsActionListener
import app.util5.setDebouncedClickListener
import util.setScaledTextSize
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import ui.binding.QuotePostBinding

class PostDiscussViewHolder(private val context: FragmentActivity, val binding: QuotePostBinding, val onClickLister: NewsActionListener) : RecyclerView.ViewHolder(binding.root) {



    /**
     * Kept across binds of a recycled holder. An item of another type, or with null sub-content,
     * shows the text left from the previous bind.
     */
    private var content: String = ""

    /** The news of the last bind, for exposure reports. */
    var news: News? = null

    /**
     * position is passed to setScaledTextSize together with a base size of 17.
     */
    fun bind(news: News, position: Int, loadNewsImage: Boolean) = binding.run {
        this@PostDiscussViewHolder.news = news


        // avatar
        avatarView.setDebouncedClickListener { v -> onClickLister(v, news, ClickEventType.DETAIL_CLICK_USER) }

        // source name
        sourceName.setDebouncedClickListener { v -> onClickLister(v, news, ClickEventType.DETAIL_CLICK_USER) }

        // content by object type
        if (news.objType == ObjTypeEnum.Discuss.type) {
            clQuote.visibility = View.GONE
            // If realElectionContent is null, none of these views are updated and they keep their
            // previous values.
            news.realElectionContent?.run {
                this@PostDiscussViewHolder.content = this.content
                timeText.text = this.getPublish(context)

                sourceName.text = this.author
                avatarView.setData(news)
                coverContent.setCovers(arrayListOf())
            }
        } else if (news.objType == ObjTypeEnum.Post.type) {
            news.realPostContent?.run {
                // A null or empty quoteId hides the quote block. Otherwise quoteType picks news or
                // video; any other quoteType leaves both inner views as they were.
                if (TextUtils.isEmpty(this.quoteId)) {
                    clQuote.visibility=View.GONE
                } else {
                    clQuote.visibility=View.VISIBLE
                    if (this.quoteType == ObjTypeEnum.New.type) {
                        viewQuoteVideo.visibility = View.GONE
                        viewQuoteNews.visibility = View.VISIBLE
                        // 相关新闻的着陆页
                        viewQuoteNews.bindNews(this.quoteNews(), true)
                    } else if (this.quoteType == ObjTypeEnum.Video.type) {
                        viewQuoteVideo.visibility = View.VISIBLE
                        viewQuoteNews.visibility = View.GONE
                        // 相关视频的着陆页
                        viewQuoteVideo.bindVideo(this.quoteVideo(), true)
                    }
                }

                this@PostDiscussViewHolder.content = this.getShowTitle()

                timeText.text = this.getPublish(context)
                sourceName.text = this.author
                avatarView.setData(news)

                val browserMode = BrowserModeActivity.ModeStore.loadMode()
                // Browser mode 2 hides post images unless the caller passes loadNewsImage = true.
                // For example, mode 2 with false clears the covers.
                if (loadNewsImage || browserMode != 2) {
                    // The two lists are mapped from the same imgList, so they have the same size
                    // and order.
                    val bigImages = this.imgList.map {
                        it.bigUrl
                    }
                    val smallImages = this.imgList.map {
                        it.thumbUrl
                    }
                    coverContent.visibility = View.VISIBLE
                    // The covers are set through a Runnable posted to coverContent, so it runs
                    // later on the main thread, not during this bind.
                    coverContent.post(n_2(this@PostDiscussViewHolder, bigImages, smallImages, 5))
                } else {
                    coverContent.setCovers(arrayListOf())
                }
            }
        }

        // The size is set before the text, and the text is set for every object type.
        newsContent.setScaledTextSize(position, 17)
        newsContent.text = content
    }
}
