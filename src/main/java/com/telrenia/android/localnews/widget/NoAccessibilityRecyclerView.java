/*
 * RecyclerView that drops out of accessibility: it sends no events, populates none, passes no
 * subtree changes upward and fills no node info, since no override calls super.
 */
package com.telrenia.android.localnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoAccessibilityRecyclerView extends RecyclerView {

    public NoAccessibilityRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return false;
    }

    @Override
    public final void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
    }

    @Override
    public final void sendAccessibilityEvent(int eventType) {
    }

    /**
     * Changes from children stop here instead of reaching this view's own parent.
     */
    @Override
    public final void notifySubtreeAccessibilityStateChanged(View child, View source, int changeType) {

    }

    /**
     * The node keeps only what the caller set, with nothing added for this view.
     */
    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    }
}
