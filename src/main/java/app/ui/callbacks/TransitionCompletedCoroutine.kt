package app.ui.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import ui.binding.DialogVideoSubscriptionGuideBinding

/**
 * Progress is reset on every call; transitionToEnd runs only while guideView is enabled.
 */
suspend fun TransitionCompletedCoroutine(layout: MotionLayout, binding: DialogVideoSubscriptionGuideBinding) {
    layout.progress = 0f
    if (binding.guideView.isEnabled) {
        layout.transitionToEnd()
    }
}
