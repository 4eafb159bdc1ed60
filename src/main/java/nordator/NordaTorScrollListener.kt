package nordator

import android.view.View
import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity

/** Each scroll of the missing-child detail checks whether the ad slot came on screen. */
class NordaTorScrollListener(private val activity: ChildDetailActivity) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        activity.checkAdVisibility()
    }
}
