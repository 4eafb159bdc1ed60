/*
 * Shared click listener whose kind selects the target type. Kind 0 logs a follow-add click and
 * forwards it through a CardViewHolder's callback. Kind 1 relays the click to a card's close
 * button, and any other kind fills a footer's two inputs.
 */
package ui.home.holder

import android.view.View
import app.loadmore.ClickEventType
import app.util5.Analytics
import ui.binding.ButtonFooterBinding
import ui.binding.NewsCardBinding5

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {


    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                target as CardViewHolder
                Analytics.instance.logSimpleEvent("Home_Follow_Add_Click")
                // The payload is an empty string; only the event type tells the receiver which
                // action this is.
                target.onClickListener.invoke(view!!, "", ClickEventType.CLICK_GO_TO_FOLLOWING_PAGE)
            }
            1 -> {
                target as NewsCardBinding5
                // performClick runs whatever listener the close button has, so both views act the
                // same.
                target.actionClose.performClick()
            }
            else -> {
                target as ButtonFooterBinding
                // Fill the two inputs with preset coordinates
                target.inputSecond.setText("-76.2486")
                target.inputFirst.setText("43.08508")
            }
        }
    }
}
