/*
 * Row holder for an avatar-row binding. ImpressionHolder reads its news field when it reports
 * fully visible rows. news stays null until code outside this class assigns it.
 */
package news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import ui.binding.AvatarRowBinding

class ShortsItemHolder(
    val context: Context,
    val binding: AvatarRowBinding,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val from: String,
) : RecyclerView.ViewHolder(binding.root) {

    var news: News? = null
}
