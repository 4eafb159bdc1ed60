package app.util5

import android.view.View
import android.widget.ImageView
import app.loadmore.ClickEventType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import ui.binding.NewsStyleNormalBinding

/**
 * Loads a news cover (the thumbnail, else the original image) into [image] and clears [imageTop],
 * so a reused view keeps no earlier picture. [typeIcon], when given, shows the video badge. A
 * failed load goes to [onFailLoadImage] (see ImageLoadFallbackListener).
 */
fun loadNewsCoverImage(
    image: ImageView,
    imageTop: ImageView?,
    typeIcon: ImageView?,
    news: News,
    onFailLoadImage: ((View, Any, ClickEventType) -> Unit)?
) {
    typeIcon?.visibility = if (news.isVideoNews()) View.VISIBLE else View.GONE
    imageTop?.let { Glide.with(it).clear(it) }
    val url = news.imgUrl.ifEmpty { news.orgImgUrl }
    var request = Glide.with(image.context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
    if (onFailLoadImage != null && image is ShapeableImageView) {
        request = request.listener(ImageLoadFallbackListener(false, news, onFailLoadImage, image))
    }
    request.into(image)
}

@JvmName("loadNewsCoverImageExt")
fun ImageView.loadNewsCoverImage(
    imageTop: ImageView?,
    typeIcon: ImageView?,
    news: News,
    onFailLoadImage: ((View, Any, ClickEventType) -> Unit)?
) = loadNewsCoverImage(this, imageTop, typeIcon, news, onFailLoadImage)

/**
 * Shows the cover of [news] in a normal-style row: the image container is made visible and the
 * cover loads with the video badge; a failed load goes to [onFailLoadImage].
 */
fun bindNewsMedia(
    news: News,
    binding: NewsStyleNormalBinding,
    onFailLoadImage: ((View, Any, ClickEventType) -> Unit)?
) {
    binding.newsImageViewContainer.visibility = View.VISIBLE
    loadNewsCoverImage(binding.newsImageView, binding.newsImageTopView, binding.videoIconView, news, onFailLoadImage)
}
