package nordator

import android.view.View
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/** Each scroll of the person detail checks whether the ad slot came on screen. */
class ScrollListener(private val activity: PersonDetailActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.checkAdVisibility()
    }
}
