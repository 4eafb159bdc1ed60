/*
 * Runnable that only sets its shared done flag to true and posts the ready callback through the
 * activity's UI handler.
 */
package com.telrenia.android.localnews.ui.share

import kotlin.jvm.internal.Ref.BooleanRef

class FlagAndPostTask(
        private val done: BooleanRef,
        private val activity: ShareAppActivity,
        private val callback: ShareAppActivity.ReadyPostRunnable
) : Runnable {

    override fun run() {
        done.element = true
        activity.uiHandler.post(callback)
    }
}
