/*
 * Holds two callable classes that are used as lambdas. NewsOpenLambda builds a NewsOpenReq for the
 * opened news and returns the statisticsOpen flow from NewsApi. It encodes the content type and
 * the source tab as small integers. CoverImageClickLambda forwards a cover image click to
 * onImageClick, along with an index taken from indexMap.
 */
package app.news.detail

import android.view.View
import app.chat.NewsApi
import app.loadmore.ClickEventType
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsOpenReq
import kotlinx.coroutines.flow.Flow

/**
 * Request update news open source information network .
 */
class NewsOpenLambda(
    private val news: News,
    private val model: NewsDetailViewModel,
    private val tab: String,
    private val title: String
) : (NewsApi) -> Flow<*> {
    override fun invoke(it: NewsApi): Flow<*> {
        // The checks run in order, so news that is both voice and video gets 4. Anything that
        // matches none of them gets 2.
        val tag = when {
            news.isVoiceNews() -> 4
            news.isVideoNews() -> 3
            news.isTextNews() -> 1
            else -> 2
        }
        // Push tabs send 2, or 10 when the title is "15". Unknown tabs send 0. For example, tab
        // "local" sends 6.
        return it.statisticsOpen(
            NewsOpenReq(
                news.newsId,
                news.objType,
                tag,
                news.categoryId,
                news.tags,
                when (tab) {
                    "Push", "FcmPush", "News_mostdiscussed_Push", "CustomizePush" -> if (title == "15") 10 else 2
                    "Local", "local" -> 6
                    "Topic", "topic" -> 5
                    "Foryou", "foryou" -> 4
                    "Search", "search" -> 3
                    "NotificationBar" -> 1
                    "Weather", "weather" -> 7
                    "ForYou-Top", "top" -> 8
                    else -> 0
                }
            )
        )
    }
}

/**
 * Opens the big image view for the clicked cover image.
 */
class CoverImageClickLambda(
    private val indexMap: LinkedHashMap<String, Int>,
    private val images: List<String>,
    private val onImageClick: (ShapeableImageView, Int, ClickEventType) -> Unit,
    private val imageView: ShapeableImageView
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Looks up the second image URL. If it has no mapped index, the callback is not invoked.
        indexMap[images[1]]?.let { index ->
            onImageClick(imageView, index, ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
