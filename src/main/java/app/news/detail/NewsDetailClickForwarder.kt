/*
 * Forwards a click's view, item and ClickEventType to the current fragment's click callback, and
 * does nothing when there is no fragment or no callback.
 */
package app.news.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class NewsDetailClickForwarder(
    private val activity: FragmentActivity
) : Function3<View, Any, ClickEventType, Unit> {
    override fun invoke(view: View, any: Any, type: ClickEventType) {
        // The activity must be a NewsDetailActivity, or this cast throws.
        val detailActivity = this.activity as NewsDetailActivity
        val fragment = detailActivity.currentFragment
        if (fragment != null) {
            val callback = fragment.clickCallback
            if (callback != null) {
                callback.invoke(view, any, type)
            }
        }
    }
}
