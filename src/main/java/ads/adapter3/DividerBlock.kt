package ads.adapter3

import java.util.TimerTask

/**
 * The show timer of a full-screen ad: a show that has not started when it fires is reported as
 * failed. A show that starts cancels the ad's expire timer first, so this never runs.
 */
class DividerBlock(private val ad: BaseAd) : TimerTask() {
    override fun run() {
        ad.handleError(-3, "show timeout")
    }
}
