package app.news.detail

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionEndListener : MotionLayout.h {
    override fun a(motionId: Int, loadOffset: MotionLayout?) {
        // Reaching the end state schedules a transition back to start, posted so it runs after
        // this callback returns.
        if (loadOffset != null && motionId == loadOffset.endState) {
            loadOffset.post { loadOffset.transitionToStart() }
        }
    }
}
