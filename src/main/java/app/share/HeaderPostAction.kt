/*
 * Callback given to the weather header background step; when invoked it posts a FlagPostRunnable
 * carrying both readiness flags and the shared check to the UI handler.
 */
package app.share

import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class HeaderPostAction(
    private val activity: ShareAppActivity,
    private val imageReady: Ref.BooleanRef,
    private val fallbackReady: Ref.BooleanRef,
    private val tryCreateUri: ShareBlackUriRunnable,
) : () -> Unit {

    override fun invoke() {
        activity.uiHandler.post(
            FlagPostRunnable(
                activity,
                imageReady,
                fallbackReady,
                tryCreateUri,
            ),
        )
    }
}
