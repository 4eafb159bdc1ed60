package nordator

import androidx.constraintlayout.motion.widget.MotionLayout

/** Plays the loading animation back and forth: each finished transition starts the way back. */
class NordaTorTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        motionLayout ?: return
        if (currentId == motionLayout.endState) motionLayout.transitionToStart() else motionLayout.transitionToEnd()
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
}
