/*
 * Integer wheel that fills itself with sample numbers and refuses direct data outside the layout
 * editor.
 */
package com.telrenia.android.localnews.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a new list on each call holding 1 to 10, ten items.
     */
    @Override
    public final ArrayList<Integer> createItems() {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            items.add(i);
        }
        return items;
    }

    @Override
    @Deprecated
    public void setData(List<?> data) {
        // In the editor the passed list is ignored and the sample items are shown; at runtime
        // every call throws.
        if (isInEditMode()) {
            super.setData(createItems());
        } else {
            throw new UnsupportedOperationException("Use setRange instead");
        }
    }
}
