/*
 * Performs a deferred view update when run. Kind 0 moves a MotionLayout to the end of its
 * transition, and any other kind asks the view to lay itself out again.
 */
package app.news.detail;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ViewRunnable implements Runnable {

    public final int kind;
    public final View view;

    public ViewRunnable(
            final View v,
            final int k) {
        kind = k;
        view = v;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((MotionLayout) view).transitionToEnd();
                break;
            default:
                // BottomAppBar's default style (its DEF_STYLE_RES is private).
                final int $flag = com.google.android.material.R.style.Widget_MaterialComponents_BottomAppBar;
                // Works on any View, so this path needs no cast and cannot fail on the view's
                // type.
                view.requestLayout();
                break;
        }
    }
}
