/*
 * Consumes every touch event on the view it is attached to, so that view's own touch handling
 * never runs.
 */
package news;

import android.view.MotionEvent;
import android.view.View;

public final class TouchBlocker implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
