/*
 * Watches the direction of each gesture and, after a mainly horizontal move, asks the parent on
 * every event to stop intercepting, which keeps sideways swipes in this layout. ACTION_DOWN stores
 * the start point, and each ACTION_MOVE measures against it to set intercepting.
 */
package com.telrenia.android.localnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util5.CrashReporter;

public class HorizontalView extends LinearLayout {

    public float downX;

    public float downY;

    public HorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps its value between events of a gesture; ACTION_DOWN clears it and ACTION_MOVE sets it.
     */
    public boolean intercepting;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = ev.getX();
                    downY = ev.getY();
                    intercepting = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    float moveX = ev.getX();
                    float moveY = ev.getY();
                    float QxAbs = Math.abs(moveX - downX);
                    float QyAbs = Math.abs(moveY - downY);
                    // Q is the straight-line distance from the down point. With dx 30 and dy 40, Q
                    // is 50, giving angleY 53 and angleX 37, so the move counts as vertical.
                    double Q = Math.sqrt(QxAbs * QxAbs + QyAbs * QyAbs);
                    // If the pointer has not moved, Q is 0 and the ratios are NaN. Math.round then
                    // makes both angles 0, so no branch runs and intercepting keeps its value.
                    int angleY = Math.round((float) (Math.asin(QyAbs / Q) / Math.PI * 180));
                    int angleX = Math.round((float) (Math.asin(QxAbs / Q) / Math.PI * 180));
                    boolean isMoveUp = angleY > 45 && moveY < downY;
                    boolean isMoveDown = angleY > 45 && moveY > downY;
                    boolean isMoveLeft = angleX > 45 && moveX < downX;
                    boolean isMoveRight = angleX > 45 && moveX > downX;
                    // The two angles sum to about 90, so at most one exceeds 45. A move at exactly
                    // 45 degrees matches no branch and leaves intercepting unchanged.
                    if (isMoveUp) {
                        intercepting = false;
                    } else if (isMoveDown) {
                        intercepting = false;
                    } else if (isMoveLeft) {
                        intercepting = true;
                    } else if (isMoveRight) {
                        intercepting = true;
                    }
                    break;
            }
            if (getParent() != null && intercepting) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(ev);
        } catch (Throwable e) {
            CrashReporter.recordThrowable("HViewPager.dispatchTouchEvent", e);
        }
        // Reached only after a throwable is recorded; returning true marks the event as consumed.
        return true;
    }
}
