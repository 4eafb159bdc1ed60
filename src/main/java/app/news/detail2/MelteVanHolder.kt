package app.news.detail2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType

/**
 * The news desk widget tip row of a news list: its add and more buttons report through onClick.
 */
class MelteVanHolder(view: View, val onClick: (View, String, ClickEventType) -> Unit) :
    RecyclerView.ViewHolder(view)
