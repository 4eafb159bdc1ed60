/*
 * Shared readiness check, posted by each image step when it finishes; every run posts a fresh
 * UriCreateRunnable onto the root view's message queue, passing the same flag objects so all runs
 * see one state.
 */
package app.share

import android.net.Uri
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref

class ShareBlackUriRunnable(
    private val rootView: View,
    private val shareBinding: ViewBinding,
    private val createStarted: Ref.BooleanRef,
    private val imageReady: Ref.BooleanRef,
    private val fallbackReady: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val helper: ShareCard,
    private val callback: (Uri) -> Unit,
    private val contentBinding: ViewBinding,
    private val sizePair: Pair<Int, Int>,
) : Runnable {

    override fun run() {
        // Going through rootView.post defers the check until work already queued ahead of it has
        // run.
        rootView.post(
            UriCreateRunnable(
                shareBinding,
                createStarted,
                imageReady,
                fallbackReady,
                activity,
                helper,
                callback,
                contentBinding,
                sizePair,
            ),
        )
    }
}
