/*
 * Waits until the web view's scroll offset stops changing, then fades the bottom action bar back
 * in on the main thread. The loop runs while the activity's unusedFlag is set. Once more than 1000
 * ms have passed since lastTimeRef, it samples scrollY into scrollRef and restarts the timer. The
 * flag clears when a sample equals activity.unusedIndex. After a further 300 ms, a second sample
 * must still equal unusedIndex before the animation runs.
 */
package app.news.detail

import android.view.animation.DecelerateInterpolator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import ui.binding.ActivityNewsLinkBinding

/**
 * 滚动空闲检测
 */
class DetectIdleScrollJob(
    private val activity: NewsLinkActivity,
    private val lastTimeRef: Ref.LongRef,
    private val scrollRef: Ref.IntRef
) {
    suspend operator fun invoke() {
        while (activity.unusedFlag) {
            val currentTime = System.currentTimeMillis()
            val isIdle = currentTime - lastTimeRef.element > 1000
            if (!isIdle) continue
            val webView = activity.webView
            // A missing web view reads as offset 0, so it is compared against unusedIndex like any
            // real offset.
            val currentOffset = webView?.scrollY ?: 0
            scrollRef.element = currentOffset
            lastTimeRef.element = System.currentTimeMillis()
            if (scrollRef.element == activity.unusedIndex) {
                activity.unusedFlag = false
            }
        }
        var suspendTime: Long = System.currentTimeMillis()
        delay(300)
        suspendTime = System.currentTimeMillis()
        val webView = activity.webView
        val currentOffset = webView?.scrollY ?: 0
        scrollRef.element = currentOffset
        val shouldCheckHeader = scrollRef.element == activity.unusedIndex
        if (!shouldCheckHeader) return
        withContext(Dispatchers.Main) {
            RestoreHeaderAnimation(activity).invoke()
        }
    }

    private class RestoreHeaderAnimation(
        private val activity: NewsLinkActivity
    ) {
        operator fun invoke() {
            val firstLoad = activity.firstLoad
            // The fade runs only while firstLoad is set and clears it afterwards, so it plays at
            // most once per activity until firstLoad is set again.
            if (!firstLoad) return
            val alphaBinding = activity.binding as ActivityNewsLinkBinding
            alphaBinding.bottomActions.rootView
                .animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()
            activity.firstLoad = false
        }
    }
}
