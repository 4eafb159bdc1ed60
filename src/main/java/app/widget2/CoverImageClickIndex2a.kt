package app.widget2

import android.view.View
import app.loadmore.ClickEventType
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.widget.CoverImageView

class CoverImageClickIndex2a(
    val positionIds: LinkedHashMap<Any, Int>,
    val urls: List<Any>,
    val onImageClick: (ShapeableImageView, Int, ClickEventType) -> Unit,
    val imageView: ShapeableImageView
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val startIndex = CoverImageView.START_INDEX
        // Needs at least three urls, or this throws. A url missing from positionIds makes the
        // click do nothing.
        positionIds[urls[2]]?.let {
            onImageClick(imageView, it, ClickEventType.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
        }
    }
}
