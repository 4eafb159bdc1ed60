/*
 * Moves a MotionLayout to the end state of its transition when run. Both values of kind do the
 * same, so the view must be a MotionLayout, or run throws ClassCastException.
 */
package app.news.detail;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.telrenia.android.localnews.ui.home.en.ChildDetailActivity;

public final class MotionLayoutRunnable implements Runnable {

    public final int kind;
    public final View view;

    public MotionLayoutRunnable(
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
                final int $flag = ChildDetailActivity.ZERO;

                (((MotionLayout) view)).transitionToEnd();
                break;
        }
    }
}
