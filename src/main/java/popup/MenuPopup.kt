package popup

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.popup.BasePopup
import com.telrenia.android.localnews.model.News

/**
 * The one-time guide to the main menu, queued by MainActivity's dialog queue and shown under the
 * anchor the queue gives it.
 */
class MenuPopup(activity: FragmentActivity) : BasePopup(activity) {

    companion object {
        /** Set once the guide has been shown, so MainActivity queues it no more. */
        var hasShown = false
    }

    /** The news the guide points at, set by MainMapCallback once it has loaded. */
    var news: News? = null

    init {
        contentView = FrameLayout(activity)
        isOutsideTouchable = true
    }

    override fun showAsDropDown(view: View?) {
        hasShown = true
        super.showAsDropDown(view)
    }
}
