package app.widget2

import android.animation.ValueAnimator
import com.telrenia.android.localnews.widget.WaveTextView

class WaveTextAnimListener(
    val waveText: WaveTextView,
    val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Each animator drives one letter's offset, so index must lie within letterOffsets.
        waveText.letterOffsets[index] = animation.animatedValue as kotlin.Float
        waveText.invalidate()
    }

}
