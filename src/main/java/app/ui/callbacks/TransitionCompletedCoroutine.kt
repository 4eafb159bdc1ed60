package app.ui.callbacks

import androidx.constraintlayout.motion.widget.MotionLayout
import ui.binding.DialogVideoSubscriptionGuideBinding

/**
 * Progress is reset on every call; transitionToEnd runs only while the action card is enabled.
 */
suspend fun TransitionCompletedCoroutine(layout: MotionLayout, binding: DialogVideoSubscriptionGuideBinding) {
    layout.progress = 0f
    if (binding.cardAction.isEnabled) {
        layout.transitionToEnd()
    }
}
