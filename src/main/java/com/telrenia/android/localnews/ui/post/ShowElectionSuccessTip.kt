package com.telrenia.android.localnews.ui.post

import app.loadmore.BaseActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import kotlinx.coroutines.delay
import app.popup.PostSuccessTipPop

/**
 * Waits one second, then shows PostSuccessTipPop on the last recorded app activity. It does this
 * only if that reference still resolves to a BaseActivity; otherwise nothing is shown.
 */
internal suspend fun showElectionSuccessTip() {
    delay(1000L)
    ActivityLifecycleListener.lastAppActivity?.get().run {
        (this as? BaseActivity<*>)
    }?.also {
        PostSuccessTipPop.show(it, it.binding.root)
    }
}
