package app.vip.product

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.media3.common.util.n_2
import com.telrenia.android.localnews.ui.vip.ProductFragment
import ui.binding.ProductBinding

class ProductTransitionListener(
    private val productFragment: ProductFragment,
    private val container: ProductBinding
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    /**
     * A null layout is ignored. Only reaching the end state posts work.
     */
    override fun onTransitionCompleted(motionLayout: MotionLayout?, i: Int) {
        val mainLayout: MotionLayout = motionLayout ?: return
        if (i == mainLayout.endState) {
            // Posted rather than run inline, so it runs after this callback returns.
            mainLayout.post(n_2(productFragment, mainLayout, container, 8))
        }
    }
}
