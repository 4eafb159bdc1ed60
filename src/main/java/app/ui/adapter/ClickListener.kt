package app.ui.adapter

import android.view.View
import app.loadmore.ClickEventType
import androidx.fragment.app.DialogFragment

/**
 * kind 0 expects a CardViewHolder and reports a header click; any other kind dismisses a
 * DialogFragment.
 */
class ClickListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner as CardViewHolder
                owner.onClickLister.invoke(view, "header", ClickEventType.CLICK_HEADER_WEATHER)
            }
            else -> {
                owner as DialogFragment

                owner.dismiss()
            }
        }
    }
}
