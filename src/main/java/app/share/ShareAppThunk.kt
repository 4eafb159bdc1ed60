package app.share

import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV

/**
 * Actions of [ShareAppActivity], chosen by [kind]:
 *   0 — posts a [RateInvokeEvent] when the share grade-review flags allow it,
 *       then finishes the activity;
 *   else — reads the weather city latitude from the intent.
 */
class ShareAppThunk(val activity: ShareAppActivity, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Case 0 — RateInvokeEvent poster.
                val cfg = ShareAppActivity.ZERO_FLAG
                val source = RateDialogFragment.RateSource.SHARE
                // A failed read counts as done, matching the default used when the key is missing.
                val alreadyDone = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_share_DONE", true)
                } catch (e: Exception) {
                    e.toString(); true
                }
                // The event needs both flags: review done, which defaults to true, and from-share
                // action, which defaults to false.
                if (alreadyDone) {
                    val fromShare = try {
                        MMKV.defaultMMKV().decodeBool("grade_review_from_share_action", false)
                    } catch (e: Exception) {
                        e.toString(); false
                    }
                    if (fromShare) {
                        val event = RateInvokeEvent()
                        val busHost = SharedViewModels.createViewModel()
                        // No event is posted when createViewModel returns null.
                        busHost?.postEvent(
                            true, RateInvokeEvent::class.java.name, event
                        )
                    }
                }
                // The activity finishes whether or not an event was posted.
                activity.finish()
            }
            else -> {
                // Double getter via getDoubleExtra("EXTRA_KEY_WEATHER_CITY_LAT") + 0.0 default.
                val cfg = ShareAppActivity.ZERO_FLAG
                // Returns 0.0 when the extra is absent.
                activity.intent.getDoubleExtra("EXTRA_KEY_WEATHER_CITY_LAT", 0.0)
            }
        }
    }
}
