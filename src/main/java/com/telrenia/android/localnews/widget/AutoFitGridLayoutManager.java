/*
 * Subclasses GridLayoutManager with a protected constructor that sets one span.
 */
package com.telrenia.android.localnews.widget;

import androidx.recyclerview.widget.GridLayoutManager;

public class AutoFitGridLayoutManager extends GridLayoutManager
{

    protected AutoFitGridLayoutManager() {
        // Passes a null Context and a span count of one.
        super(null, 1);
    }
}
