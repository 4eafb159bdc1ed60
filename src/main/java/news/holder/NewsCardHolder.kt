/*
 * Wraps a card binding, a Context and a click callback as a RecyclerView row holder; it sets no
 * views and registers no listeners.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import ui.binding.ItemElectionBannerBinding as RelativeCardBinding2

class NewsCardHolder(
    val context: Context,
    val binding: RelativeCardBinding2,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

}
