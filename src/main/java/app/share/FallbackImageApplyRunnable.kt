/*
 * On the UI handler, marks the fallback image ready, sets the story icon from the loaded drawable
 * and posts the shared readiness check.
 */
package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class FallbackImageApplyRunnable(
    private val fallbackReady: Ref.BooleanRef,
    private val drawable: Drawable?,
    private val activity: ShareAppActivity,
    private val tryCreateUri: ShareBlackUriRunnable,
) : Runnable {

    override fun run() {
        fallbackReady.element = true
        drawable?.let {
            activity.storyBinding.ivIcon.setImageDrawable(it)
        } ?: let {
            // Null means the load gave nothing, so a bundled icon background is used.
            activity.storyBinding.ivIcon.setImageResource(R.drawable.menu_icon_bg)
        }
        activity.uiHandler.post(tryCreateUri)
    }
}
