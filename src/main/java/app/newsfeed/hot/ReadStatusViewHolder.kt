/*
 * Wraps a row binding and colors its subtitle by read state: an item with isRead 1 gets color t3,
 * and every other item gets t1.
 */
package app.newsfeed.hot

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.UserItemBinding2 as UserItemBinding
import app.loadmore.ClickEventType
import kotlinx.coroutines.Job

    class ReadStatusViewHolder internal constructor(val context: Context, val binding: UserItemBinding, val onClickLister: (View, Any, ClickEventType) -> Unit, val onFailLoadImage: (View, Any, ClickEventType) -> Unit) : RecyclerView.ViewHolder(binding.rootView){
        var news: News? = null
        var job: Job? = null

        fun bindReadStatus(new: News){
            // SearchTopNewsBindCoroutine calls this on the main thread after it sets isRead to 1,
            // so a row only changes color after that lookup.
            binding.subtitleText.setTextColor(ContextCompat.getColor(context,if (new.isRead==1) R.color.t3 else R.color.t1))
        }
    }
