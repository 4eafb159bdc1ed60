/*
 * Matches NewsMediaV2 entries for a RecyclerView diff: getContentSame decides item identity, full
 * equality decides content, and matched but changed items get one shared marker payload.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.NewsMediaV2

class NewsMediaDiffCallback : DiffUtil.ItemCallback<NewsMediaV2>() {

    @JvmField
    val changePayload = Any()

    override fun areContentsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: NewsMediaV2, newItem: NewsMediaV2): Boolean {
        return oldItem.getContentSame(newItem)
    }

    override fun getChangePayload(oldItem: NewsMediaV2, newItem: NewsMediaV2): Any? {
        return if (oldItem.getContentSame(newItem)) {
            // DiffUtil asks for a payload only for matched items, so this marker is what it passes
            // on.
            return changePayload
        } else null
    }
}
