/*
 * Makes a MotionLayout play its transition back: once it completes at its end state, the layout is
 * sent back to its start.
 */
package app.news.detail

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionEndListener : MotionLayout.TransitionListener {
    override fun onTransitionCompleted(loadOffset: MotionLayout?, motionId: Int) {
        if (loadOffset != null && motionId == loadOffset.endState) {
            // This is posted rather than called directly, so the reverse starts after the
            // completion callback has returned.
            loadOffset.post { loadOffset.transitionToStart() }
        }
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
