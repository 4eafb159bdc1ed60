/*
 * Holds a tag row that switches between a selected and an unselected look, and keeps a click
 * callback and an event string for whoever binds it. Drawables come from the app's R and colours
 * from the UI module's R.
 */
package news.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import ui.binding.OperableTagBinding

class SelectableHolder(
    val binding: OperableTagBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val event: String
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each branch sets the icon, the icon tint and the card background. A recycled holder
     * therefore shows only the state passed in, whatever it showed before.
     */
    fun setSelected(isSelected: Boolean) {
        binding.apply {
            // Selected shows icon_line_determine on a c5_7 card, and unselected shows
            // icon_line_add on a c2 card. The icon tint is c5 in both cases.
            if (isSelected) {
                followIcon.setImageResource(R.drawable.icon_line_determine)
                followIcon.setColorFilter(ContextCompat.getColor(this.root.context, UiR.color.c5))
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this.root.context,
                        UiR.color.c5_7
                    )
                )
            } else {
                followIcon.setImageResource(R.drawable.icon_line_add)
                followIcon.setColorFilter(
                    ContextCompat.getColor(
                        this.root.context,
                        UiR.color.c5
                    )
                )
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this.root.context,
                        UiR.color.c2
                    )
                )
            }
        }
    }
}
