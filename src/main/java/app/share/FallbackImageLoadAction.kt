/*
 * Receives the icon load result, possibly null, and posts a FallbackImageApplyRunnable to the UI
 * handler, which sets the icon and the fallback-ready flag there.
 */
package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class FallbackImageLoadAction(
    private val activity: ShareAppActivity,
    private val fallbackReady: Ref.BooleanRef,
    private val tryCreateUri: ShareBlackUriRunnable,
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        activity.uiHandler.post(FallbackImageApplyRunnable(fallbackReady, drawable, activity, tryCreateUri))
    }
}
