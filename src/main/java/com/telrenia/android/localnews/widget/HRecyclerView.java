/*
 * RecyclerView that, on each touch event reaching it, asks its parent to stop intercepting before
 * handling the event itself.
 */
package com.telrenia.android.localnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class HRecyclerView extends RecyclerView {

    public HRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeating the request on every event, ACTION_DOWN included, keeps it in force for the
        // whole gesture, so no ancestor can take the drag over.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
