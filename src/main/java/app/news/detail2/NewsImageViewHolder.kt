package app.news.detail2

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.election.ClickDispatcher
import app.loadmore.ClickEventType
import app.util5.setDebouncedClickListener
import ui.binding.ItemAvatarBinding

/**
 * An image paragraph of a news detail. The image is loaded while the row is on screen
 * (loadState 0) and cleared when it leaves it, so long articles keep few bitmaps in memory. A tap
 * opens the image viewer with the scaled bitmap.
 */
class NewsImageViewHolder(
    val binding: ItemAvatarBinding,
    val onClick: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var imageUrl: String = ""
    var imageId = 0
    /** 0 once a load was started for the current image, 1 while none is. */
    var loadState = 1
    var scaledBitmap: Bitmap? = null

    fun bind(imageId: Int, imageUrl: String) {
        if (this.imageUrl != imageUrl) {
            clearImage()
        }
        this.imageId = imageId
        this.imageUrl = imageUrl
        binding.avatarImage.setDebouncedClickListener { ClickDispatcher(imageId, 1, this).invoke(it) }
    }

    fun clearImage() {
        loadState = 1
        binding.avatarImage.setImageDrawable(null)
        scaledBitmap = null
    }
}
