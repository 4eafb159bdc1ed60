package com.telrenia.android.localnews.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel pickers: holds the items the wheel offers. Only what its subclasses use.
 */
public class WheelView extends View {
    private List<?> data = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sample items for the layout editor; none by default. */
    protected List<?> createItems() {
        return new ArrayList<>();
    }

    /** Replaces the items; null leaves the wheel empty. */
    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        requestLayout();
        invalidate();
    }
}
