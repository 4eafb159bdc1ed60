/*
 * Configures a LinearLayoutManager for RecyclerView that turns off predictive item animations and
 * catches IndexOutOfBoundsException during child layout, while vertical scrolling follows the base
 * class.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWrapper : LinearLayoutManager {

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor() : super(null)

    /**
     * Returning false makes RecyclerView skip the predictive pre-layout pass.
     */
    override fun supportsPredictiveItemAnimations() = false;

    val isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // isScrollEnabled is always true, so this returns whatever super.canScrollVertically() returns.
        return super.canScrollVertically() && isScrollEnabled
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        // When super throws, children from this pass may be left partly laid out, and the
        // exception is neither rethrown nor logged.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Layout inconsistencies are ignored instead of crashing
        }
    }
}
