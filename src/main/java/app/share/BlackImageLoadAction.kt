/*
 * Receives the header load result, possibly null, and posts a BlackImageApplyRunnable to the UI
 * handler so the view is changed only on that handler's thread.
 */
package app.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class BlackImageLoadAction(
    private val activity: ShareAppActivity,
    private val helper: ShareCard,
    private val imageReady: Ref.BooleanRef,
    private val tryCreateUri: ShareBlackUriRunnable,
) : (Drawable?) -> Unit {

    override fun invoke(drawable: Drawable?) {
        activity.uiHandler.post(BlackImageApplyRunnable(drawable, activity, helper, imageReady, tryCreateUri))
    }
}
