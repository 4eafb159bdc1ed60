package androidx.media3.exoplayer.drm

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.TransitionCompletedCoroutine
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideDialogFragment
import kotlinx.coroutines.launch
import ui.binding.DialogVideoSubscriptionGuideBinding

/**
 * The app's posted step that stands under this shrunk name (kind 2, the only one used): the video
 * guide's motion restarts in the dialog's lifecycle scope once it reached its end.
 */
class f_2(
    private val fragment: Any,
    private val layout: Any,
    private val binding: Any,
    private val kind: Int
) : Runnable {
    override fun run() {
        val dialog = fragment as VideoSubscriptionGuideDialogFragment
        dialog.lifecycleScope.launch {
            TransitionCompletedCoroutine(layout as MotionLayout, binding as DialogVideoSubscriptionGuideBinding)
        }
    }
}
