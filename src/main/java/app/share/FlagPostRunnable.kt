package app.share

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

/** Sets two flags to true, then posts a callback. */
class FlagPostRunnable(
    val activity: ShareAppActivity,
    val flag1: Ref.BooleanRef,
    val flag2: Ref.BooleanRef,
    val callback: Runnable,
) : Runnable {
    override fun run() {
        // Both flags are set before the post, so the callback sees them true when it later runs on
        // the UI handler.
        flag1.element = true
        flag2.element = true
        ShareAppActivity.getUiHandler(activity).post(callback)
    }
}
