/*
 * Runnable that marks its shared done flag, fills the menu icon view only when showIcon is false,
 * and posts the ready callback on the activity's UI handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.R
import kotlin.jvm.internal.Ref.BooleanRef

class ApplyMenuIconTask(
        private val done: BooleanRef,
        private val showIcon: Boolean,
        private val icon: Drawable?,
        private val activity: ShareAppActivity,
        private val callback: ShareAppActivity.ReadyPostRunnable
) : Runnable {

    override fun run() {
        done.element = true
        if (!showIcon) {
            // A null drawable falls back to the menu_icon_bg resource.
            icon?.let { drawable ->
                activity.shareImageBinding.menuIconView.setImageDrawable(drawable)
            } ?: activity.shareImageBinding.menuIconView.setImageResource(R.drawable.menu_icon_bg)
        }
        activity.uiHandler.post(callback)
    }
}
