package com.telrenia.android.localnews.ui.post

import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import kotlinx.coroutines.delay
import app.popup.PostSuccessTipPop
import kotlin.time.Duration.Companion.milliseconds

/**
 * After a 1000 ms delay, anchors PostSuccessTipPop to the root view of the last app activity. It
 * does nothing if that activity is gone or is not a BaseActivity.
 */
internal suspend fun showPostSuccessTip() {
    delay(1000.milliseconds)
    ActivityLifecycleListener.lastAppActivity?.get().run {
        (this as? BaseActivity<*>)
    }?.also {
        PostSuccessTipPop.show(it, it.binding.root)
    }
}
