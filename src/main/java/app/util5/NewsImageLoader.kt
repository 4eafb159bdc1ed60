package app.util5

import android.view.View
import android.widget.ImageView
import app.loadmore.ClickEventType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

/**
 * Loads a news cover (the thumbnail, else the original image) into [image]. A failed load goes to
 * [onFailLoadImage] through ImageLoadFallbackListener, whose host loads the original instead.
 * [typeIcon], when given, shows the video badge for video news.
 */
fun loadNewsImage(
    image: ShapeableImageView,
    typeIcon: ImageView?,
    news: News,
    onFailLoadImage: (View, Any, ClickEventType) -> Unit
) {
    typeIcon?.visibility = if (news.isVideoNews()) View.VISIBLE else View.GONE
    val url = news.imgUrl.ifEmpty { news.orgImgUrl }
    Glide.with(image.context)
        .load(url)
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(ImageLoadFallbackListener(false, news, onFailLoadImage, image))
        .into(image)
}
