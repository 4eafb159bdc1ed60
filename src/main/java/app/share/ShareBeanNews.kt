/*
 * Adapts a News item to the ShareBean contract. The title, share text, ids and source name come
 * straight from the news, while the artwork and the share count depend on its object type. Post
 * items use the user-content artwork, Discuss items use election artwork only when the current
 * language entry's country is US, and all other types use the loading artwork. Images load through
 * Glide: the source icon is circle-cropped, the cover is requested at 500 by 500 and delivered
 * through the caller's Handler, and the thumbnail is bound to the view. The share URL is fetched
 * on the IO dispatcher by ShareBeanNewsUrlCoroutine.
 */
package app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import share.ShareItem
import app.location.LocationUtils
import app.widget2.RoundedIconDrawable as PlaceholderDrawable
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.telrenia.android.localnews.widget.AvatarView
import com.telrenia.android.localnews.widget.LikeShareView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telrenia.android.localnews.ui.R as UiR

class ShareBeanNews(val news: News) : ShareBean() {

    /**
     * Picks the fallback artwork from the object type. For example, a Discuss item gets
     * small_election_share when the country is US and big_news_loading otherwise, the same choice
     * loadThumbnail makes for its Discuss error image.
     */
    override fun getPlaceholderRes(): Int {
        val objType = news.objType
        return if (objType == ObjTypeEnum.Post.type) {
            R.drawable.small_news_user_content
        } else if (objType == ObjTypeEnum.Discuss.type) {
            if (LocationUtils.getCurrentLanguageEntry().country == "US") R.drawable.small_election_share else R.drawable.big_news_loading
        } else {
            R.drawable.big_news_loading
        }
    }

    override fun getTitle(context: Context): String {
        return news.getShowTitle()
    }

    override fun getShareId(): String {
        return news.newsId.toString()
    }

    /**
     * The shared text is the display title whatever ShareItem or context is passed.
     */
    override fun getShareContent(context: Context, shareItem: ShareItem): String {
        return news.getShowTitle()
    }

    override fun getContentId(): Long {
        return news.newsId
    }

    override fun getSourceName(): String {
        return news.getShowMediaName()
    }

    override fun isVideo(): Boolean {
        return news.objType == ObjTypeEnum.Video.type
    }

    override fun loadAvatar(avatarView: AvatarView) {
        avatarView.setData(news)
    }

    /**
     * onLoadFinish runs only when the wrapped callback gets a non-null drawable, and unlike
     * loadCoverImage it is called without posting to a Handler.
     */
    override fun loadSourceIcon(context: Context, onLoadFinish: (Drawable) -> Unit) {
        // Integer.MIN_VALUE asks for the original image size
        Glide.with(context).`as`(Drawable::class.java).load(news.getShowMediaUrl())
            .transform(CircleCrop())
            .listener(ShareCard.wrapCallback { it?.let(onLoadFinish) })
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
    }

    /**
     * The 500 by 500 request bounds the size of the decoded cover.
     */
    override fun loadCoverImage(context: Context, handler: Handler, onLoadFinish: (Drawable) -> Unit) {
        Glide.with(context).`as`(Drawable::class.java).load(news.getFirstImg())
            .listener(ShareCard.wrapCallback { drawable ->
                // A failed load falls back to the placeholder artwork of this item's type.
                val result = drawable ?: ContextCompat.getDrawable(context, getPlaceholderRes())
                // Posting moves onLoadFinish onto the handler's thread. If both the image and the
                // placeholder resource are null, nothing is delivered.
                result?.let { handler.post { onLoadFinish(it) } }
            })
            .submit(500, 500)
    }

    /**
     * This request is bound to the view, so Glide shows a rounded placeholder while loading. Only
     * the error image differs by type, with Post using a white user-content icon tinted c5.
     */
    override fun loadThumbnail(imageView: ShapeableImageView) {
        val news = this.news
        val firstImg = news.getFirstImg()
        val objType = news.objType
        if (objType == ObjTypeEnum.Post.type) {
            Glide.with(imageView).load(firstImg)
                .placeholder(PlaceholderDrawable(imageView.context))
                .error(
                    PlaceholderDrawable(
                        imageView.context,
                        iconRes = R.drawable.small_news_user_content,
                        colorRes = UiR.color.white,
                        tintRes = UiR.color.c5
                    )
                )
                .into(imageView)
        } else if (objType == ObjTypeEnum.Discuss.type) {
            Glide.with(imageView).load(firstImg)
                .placeholder(PlaceholderDrawable(imageView.context))
                .error(if (LocationUtils.getCurrentLanguageEntry().country == "US") R.drawable.small_election_share else R.drawable.big_news_loading)
                .into(imageView)
        } else {
            Glide.with(imageView).load(firstImg)
                .placeholder(PlaceholderDrawable(imageView.context))
                .error(PlaceholderDrawable(imageView.context))
                .into(imageView)
        }
    }

    /**
     * Adds one to the share count of whatever backs the item's type: the election content for
     * Discuss, the post content for Post, and the news itself otherwise. It then reports the
     * change through LikeShareView.
     */
    override fun onShared() {
        val news = this.news
        try {
            val objType = news.objType
            if (objType == ObjTypeEnum.Discuss.type) {
                val realElectionContent = news.realElectionContent
                // A Discuss or Post item with no backing content leaves every count unchanged.
                if (realElectionContent != null) {
                    realElectionContent.shareCount = realElectionContent.shareCount + 1
                }
            } else if (objType == ObjTypeEnum.Post.type) {
                val realPostContent = news.realPostContent
                if (realPostContent != null) {
                    realPostContent.shareCount = realPostContent.shareCount + 1
                }
            } else {
                news.shareCount = news.shareCount + 1
            }
        } catch (e: Throwable) {
            // a failed count update does not stop the share event below
        }
        // This runs even when the count update throws, and it tags the event as coming from a
        // share.
        LikeShareView.updateLikeShare(news, LikeShareEventFromEnum.FROM_SHARE, false)
    }

    /**
     * The retrying network request runs on the IO dispatcher rather than the caller's thread, and
     * each call creates a new ShareBeanNewsUrlCoroutine.
     */
    override suspend fun realGetShareUrl(channel: String): String {
        return withContext(Dispatchers.IO) {
            ShareBeanNewsUrlCoroutine(this@ShareBeanNews, channel).realGetShareUrl()
        }
    }
}
