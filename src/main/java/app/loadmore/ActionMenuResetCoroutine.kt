/*
 * After a one-second pause, animates the layout back to its unshifted, fully opaque state.
 */
package app.loadmore

import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.delay

class ActionMenuResetCoroutine(
    private val layout: ConstraintLayout,
) {
    suspend fun resetActionMenu() {
        // Cancelling the calling coroutine during this pause skips the animation.
        delay(1000)
        layout.animate().translationX(0F).alpha(1f).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}
