/*
 * Reacts to the share view's first layout change by detaching itself and posting
 * ShareHeaderUpdate, so header filling runs once, after layout.
 */
package app.share

import android.net.Uri
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.share.ShareAppActivity

class ShareLayoutChangeListener(
    private val binding: ViewBinding,
    private val showWeather: Boolean,
    private val activity: ShareAppActivity,
    private val helper: ShareCard,
    private val callback: (Uri) -> Unit,
    private val sizePair: Pair<Int, Int>,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        // The same binding serves as both share and content binding: the lock object and the view
        // that gets rendered.
        view.post(ShareHeaderUpdate(showWeather, activity, helper, view, binding, callback, binding, sizePair))
    }
}
