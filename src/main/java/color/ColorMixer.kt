package color

import android.animation.ArgbEvaluator

object ColorMixer {
    /** The colour fraction of the way from startColor (0) to endColor (1), channel by channel. */
    fun colorBlend(fraction: Float, startColor: Int, endColor: Int): Int =
        ArgbEvaluator().evaluate(fraction, startColor, endColor) as Int
}
