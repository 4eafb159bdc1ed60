/*
 * Row holder for a feed entry that keeps an optional render view in ad, next to a
 * DeferredActionSupplier built around the holder itself.
 */
package news.holder

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DeferredActionSupplier
import com.jalvator.ads.optAdApi.renderview.IRenderView
import ui.binding.FrameLinearBinding

class AdFeedViewHolder(val binding: FrameLinearBinding) : RecyclerView.ViewHolder(binding.rootView) {

    var ad: IRenderView? = null

    val adListener = DeferredActionSupplier(this, 4)
}
