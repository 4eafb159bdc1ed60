/*
 * MotionLayout listener for the video subscription guide dialog. It reacts only to completed
 * transitions, and its start, change and trigger callbacks are empty.
 */
package app.ui.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.media3.exoplayer.drm.f_2
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideDialogFragment
import ui.binding.DialogVideoSubscriptionGuideBinding

class VideoGuideTransitionListener(
    private val fragment: VideoSubscriptionGuideDialogFragment,
    private val binding: DialogVideoSubscriptionGuideBinding
): MotionLayout.TransitionListener {
    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(layout: MotionLayout?, state: Int) {
        // Ignores a null layout and any completion at a state other than endState, such as
        // settling back at the start.
        if (layout == null || state != layout.endState) return
        // The work is posted to the layout's queue, so it runs after this callback returns. f_2
        // receives the fragment, the layout, the binding and 2.
        layout.post(f_2(fragment, layout, binding, 2))
    }
}
