/*
 * Renders the media block at the top of a news detail list: a cover image loaded through Glide, or
 * a non-YouTube video page shown in a web view placed inside mediaContainer, plus the
 * first-paragraph text and its loading row. updateStatus stores isExpanded and reacts to the
 * paragraph's status string; bindNews reads isExpanded later, so calling updateStatus first lets
 * the expanded state decide cover visibility. webViewAttached makes bindNews attach and load the
 * web view once; later binds only retry autoplay until changeWebView swaps in a new view and
 * clears the flag.
 */
package app.news.detail2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dao.UiActionHandler
import app.news.detail.NewsActionListener
import app.news.detail.ViewEventHandler
import app.util5.dpToPx
import app.util5.getPlaceholderDrawable
import app.util5.getScreenSize
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.widget.SafeShapeImageView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import ui.binding.NewsDetailBinding2

class NewsMediaViewHolder(
    val context: FragmentActivity,
    val binding: NewsDetailBinding2,
    val onClickLister: NewsActionListener,
    private val onFailLoadImage: ViewEventHandler,
    private val container: ConstraintLayout?,
    private var webView: NewsWebView?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by updateStatus and read by bindNews, where it shows the cover even when the stored read
     * mode is 2.
     */
    private var isExpanded = false
    /**
     * True once the web view sits in mediaContainer; bindNews then skips cover and video setup and
     * only retries autoplay.
     */
    private var webViewAttached = false

    init {
        // Forwards the first-paragraph view's click callbacks to the row's action listener.
        binding.firstParagraph.onClickLister = { v, d, t -> onClickLister(v, d, t) }
    }

    /**
     * Fits the bitmap to the screen width minus 16dp on each side, keeping its aspect ratio.
     */
    fun createScaledDrawable(view: SafeShapeImageView, bitmap: Bitmap): BitmapDrawable? {
        val aspectRatio = bitmap.height.toFloat() / bitmap.width
        // On a 1080px screen where 16dp is 48px this is 984px, so a bitmap 800 wide and 600 high
        // (ratio 0.75) scales to 984x738.
        val containerWidth =
            getScreenSize(view.context).x.toFloat() - (dpToPx(16) * 2.0f)
        val scaledHeight = (containerWidth * aspectRatio).toInt()
        val scaledWidth = containerWidth.toInt()
        // Null only when both the width and the derived height are zero.
        return if (containerWidth == 0.0f && scaledHeight == 0) {
            null
        } else {
            // The false argument turns filtering off, so scaling samples pixels without smoothing.
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
            val resources = NewsApplication.instance.resources
            BitmapDrawable(resources, resizedBitmap)
        }
    }
    fun bindParagraph(paragraph: ParagraphModel.FirstParagraph) {
        val text = paragraph.paragraph
        if (TextUtils.isEmpty(text)) {
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = text
        }
    }

    /**
     * Unrecognised status strings change nothing except isExpanded, which is stored first for the
     * next bindNews.
     */
    fun updateStatus(paragraph: ParagraphModel.FirstParagraph, expanded: Boolean) {
        isExpanded = expanded
        when (paragraph.status) {
            "full_is_loaded" -> {
                // Full content is in: drop the loading row, show the whole paragraph with no line
                // cap, and notify the first-paragraph view.
                binding.actionsRow.visibility = View.GONE
                bindParagraph(paragraph)
                binding.subtitleText.maxLines = Int.MAX_VALUE
                binding.firstParagraph.onFullContentLoaded(paragraph.news)
            }

            "loading_full" -> {
                // While the full text loads, the row shows the loading label with the animation in
                // place of the icon.
                binding.actionsRow.visibility = View.VISIBLE
                binding.titleText.text =
                    context.getString(R.string.App_Full_Content_Loading)
                binding.lottieView.visibility = View.VISIBLE
                binding.icon.visibility = View.GONE
            }

            "read_source" -> {
                binding.actionsRow.visibility = View.GONE
            }

            "change_follow" -> {
                binding.firstParagraph.onFollowChanged(paragraph.news)
            }

            "status_compliance" -> {
                // Replaces the last three characters with an ellipsis, keeping the length: "Hello
                // world" becomes "Hello wo...". Text of three characters or fewer stays as is, and
                // subtitle visibility is not touched.
                binding.actionsRow.visibility = View.GONE
                binding.subtitleText.text = paragraph.paragraph.run {
                    if(length>3){
                        subSequence(0,length-3).toString()+"..."
                    }else{
                        this
                    }
                }
            }
        }
    }

    /**
     * Builds a placeholder sized like the final image, a rounded background with the loading icon
     * centred, and sets mediaContainer's height as a side effect so the row reserves the image's
     * space before the bitmap arrives.
     */
    fun createLoadingPlaceholder(context: Context?, width: Int, height: Int): LayerDrawable? {
        if (context == null) return null
        // A missing context or zero dimension returns null and leaves the container height alone.
        if (height == 0 || width == 0) return null
        val resource = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
        val containerWidth =
            getScreenSize(context).x.toFloat() - (dpToPx(16) * 2.0f)
        val aspectRatio = height.toFloat() / width
        val scaledHeight = (containerWidth * aspectRatio).toInt()
        binding.mediaContainer.layoutParams.height = scaledHeight
        val background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, UiR.color.c1_1))
            cornerRadius = dpToPx(4)
        }
        // If the icon drawable is missing, null is returned even though the height was already
        // set.
        return resource?.let {
            // Insets centre an 80dp icon box: with 80dp as 240px, a 984x492 box gives 372px left
            // and right and 126px top and bottom.
            val offsetY = (scaledHeight - dpToPx(80)) / 2.0f
            val offsetX = (containerWidth - dpToPx(80)) / 2.0f
            LayerDrawable(
                arrayOf(
                    background,
                    it
                )
            ).apply {
                // Layer 1 is the icon; layer 0, the background, fills the whole box.
                setLayerInset(1, offsetX.toInt(), offsetY.toInt(), offsetX.toInt(), offsetY.toInt())
            }
        }
    }

    /** Takes the page's new web view in place of the attached one, which leaves the media box; the next bind attaches it. */
    fun changeWebView(view: NewsWebView?) {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView = view
        webViewAttached = false
    }

    fun bindNews(news: News) {
        // The cover click is registered on every bind, before the attached check.
        binding.coverImage.setDebouncedClickListener(UiActionHandler(8, news, this))
        if (!webViewAttached) {
            // When isNotYoutubeVideoNews() is true the cover goes into the card with a progress
            // indicator; w and h are 0 here, so the sized placeholder is never built.
            if (news.isNotYoutubeVideoNews()) {
                binding.cardView.visibility = View.VISIBLE
                binding.cardView.bringToFront()
                binding.progressIndicator.visibility = View.VISIBLE
                loadCoverImage(
                    binding.coverImage,
                    0,
                    0,
                    news,
                    onFailLoadImage
                )
            } else {
                if (!news.hasCover()) {
                    binding.mediaContainer.visibility = View.GONE
                } else {
                    // Media stays hidden only when the stored read mode is 2 and the row is not
                    // expanded.
                    val readMode: Int = BrowserModeActivity.ModeStore.loadMode()

                    if (readMode != 2 || isExpanded) {
                        binding.mediaContainer.visibility = View.VISIBLE
                        val size = news.getCoverImageSize() ?: Point(0, 0)
                        loadCoverImage(
                            binding.coverImage,
                            size.x,
                            size.y,
                            news,
                            onFailLoadImage
                        )
                    } else {
                        binding.mediaContainer.visibility = View.GONE
                    }
                }
                binding.progressIndicator.visibility = View.GONE
            }
            if (news.isVideoNews()) {
                val player = ListenNewsPlayer.getInstance()
                player.pause(false)
                val url = news.videoId
                // Matched case-insensitively: YouTube links only get the overlay, other links play
                // inside the web view.
                if (!url.contains("youtube", ignoreCase = true)) {
                    binding.overlayContainer.visibility = View.GONE
                    if (!webViewAttached) {
                        val h = ImageLoadCallback(this, url)
                        webView?.setProgressListener(h)
                        // A view can have only one parent, so it is detached from any previous one
                        // before addView; failures are printed and setup continues.
                        try {
                            val view = webView
                            if (view != null && view.parent != null) {
                                (view.parent as ViewGroup).removeView(view)
                            }
                            binding.mediaContainer.addView(
                                webView,
                                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Marked attached even if addView failed, so later binds won't try again.
                        webViewAttached = true
                        webView?.loadUrl(url)
                        // Raised again so the card stays drawn above the newly added web view.
                        binding.cardView.bringToFront()
                    }
                    autoPlayVideo(url)
                } else {
                    binding.overlayContainer.visibility = View.VISIBLE
                }
            }
        } else {
            // Already attached: no cover or video setup, only another autoplay attempt.
            autoPlayVideo(news.videoId)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadCoverImage(
        view: SafeShapeImageView,
        w: Int, h: Int,
        news: News?,
        failHandler: ViewEventHandler
    ) {
        if (news == null) return
        try {
            // With neither URL the image view is hidden and nothing is requested.
            if (TextUtils.isEmpty(news.orgImgUrl) && TextUtils.isEmpty(news.imgUrl)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                val orgCoverUrl: String
                val isFallbackUrl: Boolean
                // Prefers orgImgUrl; falling back to imgUrl is reported to NewsImageTarget through
                // isFallbackUrl.
                if (news.orgImgUrl.isEmpty()) {
                    orgCoverUrl = news.imgUrl
                    isFallbackUrl = true
                } else {
                    orgCoverUrl = news.orgImgUrl
                    isFallbackUrl = false
                }
                val application = NewsApplication.instance
                // Requested with the application context, so the load is not tied to this
                // activity's lifecycle.
                val request = com.bumptech.glide.Glide.with(application).asBitmap()
                    .load(orgCoverUrl)
                val size = news.getCoverImageSize()
                // No cover size gives the generic placeholder; otherwise the sized one, which is
                // null when w or h is 0 and then falls back to big_news_loading.
                val placeholder = if (size == null) {
                    getPlaceholderDrawable(view.context)
                } else {
                    createLoadingPlaceholder(view.context, w, h)
                }
                if (placeholder == null) {
                    request.placeholder(R.drawable.big_news_loading)
                } else {
                    request.placeholder(placeholder)
                }
                // DiskCacheStrategy.ALL caches both the source data and the decoded result on
                // disk.
                val options = request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                options.into(
                    NewsImageTarget(
                        news,
                        view,
                        isFallbackUrl,
                        orgCoverUrl.toString(),
                        failHandler,
                        size,
                        this
                    )
                )
            }
        } catch (cause: Throwable) {
        }
    }

    /**
     * Runs a javascript: URL in the web view: links containing "youtube" (case-sensitive) click
     * the first large YouTube play button; any other link sets autoplay on the page's first video
     * element.
     */
    fun autoPlayVideo(videoLink: String) {
        // 自动播放视频
        if (videoLink.contains("youtube")) {
            try {
                webView?.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                webView?.loadUrl("javascript:(function() { var videoList = document.getElementsByTagName('video');videoList[0].setAttribute('autoplay', true) })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
