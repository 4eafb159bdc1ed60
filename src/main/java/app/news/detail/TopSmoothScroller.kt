/*
 * Smooth scroller that brings the target item to the list's start edge at a fixed speed per pixel.
 */
package app.news.detail

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        // 将目标 View 对齐到起始位置
        return -1
    }

    override fun getHorizontalSnapPreference(): Int {
        // 将目标 View 对齐到起始位置
        return -1
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // 控制滚动速度（值越小滚动越快）
        return 100f / displayMetrics.densityDpi
    }
}
