/*
 * Forwards every touch to dock.handleTouch and returns true, consuming the whole gesture.
 */
package app.widget2

import android.view.MotionEvent
import android.view.View

class DockTouchListener(val dock: EmojiDockView) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        dock.handleTouch(event!!)
        return true
    }
}
