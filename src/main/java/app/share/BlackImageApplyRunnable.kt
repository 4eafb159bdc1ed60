/*
 * Runs on the UI handler to put the header drawable into the story header view, then flags it
 * ready and requests the readiness check.
 */
package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class BlackImageApplyRunnable(
    private val drawable: Drawable?,
    private val activity: ShareAppActivity,
    private val helper: ShareCard,
    private val imageReady: Ref.BooleanRef,
    private val tryCreateUri: ShareBlackUriRunnable,
) : Runnable {

    override fun run() {
        drawable?.let {
            activity.storyBinding.ivHeader.setImageDrawable(it)
        } ?: let {
            // A null drawable falls back to the card's own header resource.
            activity.storyBinding.ivHeader.setImageResource(helper.headerResId())
        }
        imageReady.element = true
        activity.uiHandler.post(tryCreateUri)
    }
}
