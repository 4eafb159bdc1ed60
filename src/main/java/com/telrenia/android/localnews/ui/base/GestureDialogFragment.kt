/*
 * Base for dialog fragments that paint the system bars black and close on a vertical fling.
 * onViewCreated attaches a GestureDetector to the root view, except in
 * VideoFullNativeDialogFragment, where the detector is built but never attached. A qualifying
 * fling dismisses the dialog and then calls onSwipeDismissed.
 */
package com.telrenia.android.localnews.ui.base

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.dialog.VideoFullNativeDialogFragment

abstract class GestureDialogFragment<T: ViewBinding>: BaseBindingDialogFragment<T>() {
    lateinit var gestureDetector: GestureDetector
    var contentView: View ?= null

    override fun onStart() {
        super.onStart()
        // runCatching stops a failure while styling the window from crashing onStart; the failure
        // is otherwise ignored.
        dialog?.window?.let {
            runCatching {
                // 设置状态栏颜色为黑色
                it.statusBarColor = resources.getColor(android.R.color.black, null)

                // 设置导航栏颜色为黑色
                it.navigationBarColor = resources.getColor(android.R.color.black, null)
                val decor = it.decorView
                WindowInsetsControllerCompat(it, decor).isAppearanceLightStatusBars = false
                WindowInsetsControllerCompat(it, decor).isAppearanceLightNavigationBars = false
            }.onFailure {
                it.message
            }
        }
    }

    open fun onSwipeDismissed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView = view
        gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            // Returning true here lets the detector keep tracking the gesture so it can later
            // report onFling.
            override fun onDown(e: MotionEvent): Boolean {
                e.toString()
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                if (e1 == null) {
                    return false
                }
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                Math.abs(diffY)
                Math.abs(diffX)
                // Either direction counts if the fling is mostly vertical, longer than 100 px and
                // faster than 100 px/s. For example, dy 300, dx 40, vy 900 dismisses, while dy
                // 300, dx 400 does not.
                if (Math.abs(diffY) > Math.abs(diffX) &&
                    Math.abs(diffY) > 100 &&
                    Math.abs(velocityY) > 100) {
                    dismissAllowingStateLoss()
                    onSwipeDismissed()
                    return true
                }
                return false
            }
        })
        // 设置触摸事件处理
        if (this is VideoFullNativeDialogFragment) {
            return
        }
        // The listener returns the detector's result, so every down is consumed here rather than
        // by the view.
        contentView?.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }
}
