/*
 * Click listener that runs its action only when enough time has passed since the last accepted
 * click; listeners given the same LongRef share one debounce window.
 */
package app.util5

import android.view.View
import kotlin.jvm.internal.Ref

class ClickDebounceListener(
    private val lastClickTime: Ref.LongRef,
    private val intervalMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val previousClickTime = lastClickTime.element
        val delta = currentTime - previousClickTime

        // Zero means no click yet, and a delta at or below zero (same millisecond or clock moved
        // back) also passes; with interval 500 and last click at 1000, a click at 1300 is dropped.
        if (previousClickTime == 0L || delta <= 0 || delta >= intervalMillis) {
            lastClickTime.element = currentTime
            action(v)
        }
    }
}
