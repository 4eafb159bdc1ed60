/*
 * Posted by ShareBlackUriRunnable each time an image step finishes; several posts may arrive, and
 * only the one that finds both image flags true and creation not yet started launches
 * createShareUri.
 */
package app.share

import android.net.Uri
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UriCreateRunnable(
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
        synchronized(shareBinding) {
            // Start creating the share image only once, when both images are in place.
            if (!createStarted.element && imageReady.element && fallbackReady.element) {
                // Set before the launch so later posts skip; the coroutine runs in the activity's
                // lifecycleScope and ends with it.
                createStarted.element = true
                activity.lifecycleScope.launch { createShareUri(activity, helper, callback, contentBinding, sizePair) }
            }
        }
    }
}
