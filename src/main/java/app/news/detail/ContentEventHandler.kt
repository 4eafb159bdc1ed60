/*
 * Routes a value sent to the news content fragment according to a type code. Code 0 passes a
 * Boolean to the adapter's line-hiding setting. Any other code treats the value as an image click
 * and opens the image viewer for the fragment's current news.
 */
package app.news.detail

import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ContentEventHandler(
    private val fragment: BaseNewsContentFragment<*>,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a Boolean for code 0, or this cast throws.
                val hideLines = value as Boolean
                val adapter = this.fragment.adapter
                if (adapter != null) {
                    adapter.setHideLines(hideLines)
                }
            }
            else -> {
                val imageClickEvent = value as HtmlImageClickEvent
                val news = this.fragment.news
                // Clicks whose newsId differs from the shown news are ignored.
                if (news != null && imageClickEvent.newsId == news.newsId) {
                    // The news gets its own copy of the event's image URLs before the viewer
                    // opens.
                    news.imageContents = ArrayList(imageClickEvent.imageUrls)
                    val activity = this.fragment.activity
                    if (activity != null) {
                        val index = imageClickEvent.index
                        ImageViewerActivity.ImageViewerHelper.startViewer(activity, index, news, 0)
                    }
                }
            }
        }
    }
}
