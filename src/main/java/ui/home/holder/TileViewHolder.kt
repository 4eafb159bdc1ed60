/*
 * Holds the avatar and text binding for a media tile, plus the callback that NewsItemClickListener
 * kind 0 invokes.
 */
package ui.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.NewsApplication
import app.loadmore.ClickEventType
import app.util5.getScreenSize
import ui.binding.AvatarTextBinding

/**
 * View holder for a media source tile.
 */
class TileViewHolder(
    val binding: AvatarTextBinding,
    val onClickListener: Function3<View, Any?, ClickEventType, Unit>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The width is the x of getScreenSize on the application instance, taken once when the holder
     * is built.
     */
    val screenWidth = getScreenSize(NewsApplication.getInstance()).x

}
