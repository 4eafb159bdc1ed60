package ads.adapter3

import java.util.TimerTask

/**
 * The load timer of an ad: a load still running when it fires fails with a timeout. A load that
 * ends first cancels the timer.
 */
class SessionTimerTask(private val ad: BaseAd) : TimerTask() {
    override fun run() {
        ad.onLoadFailed(-1, "load timeout")
    }
}
