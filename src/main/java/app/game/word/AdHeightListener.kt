/*
 * Ad listener for the word-stats activity that acts only when an ad has loaded, letting the
 * activity's frame wrap its content height; every other callback does nothing.
 */
package app.game.word

import android.view.ViewGroup
import android.widget.LinearLayout
import ad.control.AdListener2
import com.telrenia.android.localnews.ui.game.word.GuessWordStatActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class AdHeightListener(private val activity: GuessWordStatActivity) : AdListener2 {

    override fun onAdShown(opt: OptAdInfo?) {
    }

    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onAdReward(ad: OptAdInfo?, countType: Int) {
    }

    override fun onRevenue(ecpm: Double, precision: Int) {
    }

    override fun onAdLoaded() {
        activity.binding.frame.layoutParams.let {
            // Other layout param types are left unchanged.
            if (it is LinearLayout.LayoutParams) {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
