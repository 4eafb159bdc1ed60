/*
 * Runnable that fills the share image's icon view, then marks its shared done flag and posts the
 * ready callback through the activity's UI handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable
import app.share.ShareCard
import kotlin.jvm.internal.Ref.BooleanRef

class ApplyIconTask(
        private val icon: Drawable?,
        private val activity: ShareAppActivity,
        private val shareBean: ShareCard,
        private val done: BooleanRef,
        private val callback: ShareAppActivity.ReadyPostRunnable
) : Runnable {

    override fun run() {
        // A null drawable falls back to the card's header resource.
        icon?.let { drawable ->
            activity.shareImageBinding.iconView.setImageDrawable(drawable)
        } ?: activity.shareImageBinding.iconView.setImageResource(shareBean.headerResId())
        done.element = true
        activity.uiHandler.post(callback)
    }
}
