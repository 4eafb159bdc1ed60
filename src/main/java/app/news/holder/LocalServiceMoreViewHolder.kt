package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.CommonMoreModel

/** The "more" row of the local services list; a click goes to [onItemClick]. */
class LocalServiceMoreViewHolder(
    itemView: View,
    val onItemClick: (View, CommonMoreModel, ClickEventType) -> Unit,
) : RecyclerView.ViewHolder(itemView)
