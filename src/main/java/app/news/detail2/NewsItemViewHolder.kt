/*
 * Holds a news row view and switches its text colour by read state.
 */
package app.news.detail2

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.UserAvatarBinding
import kotlinx.coroutines.Job

class NewsItemViewHolder(
    val context: FragmentActivity,
    val binding: UserAvatarBinding
) : RecyclerView.ViewHolder(binding.root) {

    var pendingJob: Job? = null

    /**
     * Only isRead equal to 1 picks colour t3; 0 or any other value picks t1, so a recycled holder
     * is reset either way.
     */
    fun updateReadState(news: News) {
        if (news.isRead == 1) {
            binding.contentView.run {
                setTextColor(ContextCompat.getColor(this@NewsItemViewHolder.context, R.color.t3))
            }
        } else {
            binding.contentView.run {
                setTextColor(ContextCompat.getColor(this@NewsItemViewHolder.context, R.color.t1))
            }
        }
    }

}
