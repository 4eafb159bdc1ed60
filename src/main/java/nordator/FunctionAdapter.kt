package nordator

import android.view.ViewGroup
import android.widget.LinearLayout
import ad.control.AdListener2
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity

/** Listener of the person detail's native ad: once loaded, the ad slot wraps the ad's height. */
class FunctionAdapter(private val activity: PersonDetailActivity) : AdListener2 {
    override fun onAdLoaded() {
        (activity.binding.layoutAd.layoutParams as? LinearLayout.LayoutParams)?.height =
            ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
