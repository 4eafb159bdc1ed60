/*
 * Drives the article web view from its load progress and then checks which parts of it are on
 * screen. WebProgressListener updates the detail activity's progress bar and, through two
 * caller-owned flags, acts once when progress first reaches 30 and once when it first reaches 100.
 * The step at 30 registers a pre-draw listener whose runnable launches WebViewScreenCheck on the
 * activity's lifecycle scope. That check starts the ads once the web view is visible. While the
 * shared initialized flag is set, it also schedules tasks for visible ad children and expands the
 * view when its bottom marker appears.
 */
package app.news.detail2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import app.ads.banner.AdStyleView
import app.loadmore.ClickEventType
import app.ui.callbacks.DispatchRunnable
import app.webview.ProgressCallback
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import ad.control.AdController
import ui.binding.NewsDetailFragmentBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Each flag must be true for its step to run and is set false after that run, so later callbacks
 * at or above the threshold skip the step.
 */
class WebProgressListener(
    val holder: WebViewHolder,
    val loadedFlag: Ref.BooleanRef,
    val fullyLoadedFlag: Ref.BooleanRef,
) : ProgressCallback {
    override fun isReady() {

    }

    override fun onProgressChanged(progress: Int) {

        // 更新 loading
        val activity = holder.context
        // The progress bar is only driven when the host is a NewsDetailActivity, and it is hidden
        // at exactly 100.
        if (activity is NewsDetailActivity) {
            val dataBinding = activity.binding as NewsDetailFragmentBinding
            dataBinding.loadBar.progress = progress
            if (progress == 100) {
                val dataBinding = activity.binding as NewsDetailFragmentBinding
                dataBinding.loadBar.visibility = View.GONE
            }

        }

        val u = holder.binding
        if (progress >= 30) {
            // 首次加载完成
            if (loadedFlag.element) {
                u.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Resetting adsLoaded lets WebViewScreenCheck expand the view again when the
                // bottom marker shows; renderTask is posted 1.5 seconds later on the holder's
                // handler.
                holder.adsLoaded = false
                holder.onClickLister(u.webView, "", ClickEventType.DETAIL_SHOW_WEB_LOADED)
                loadedFlag.element = false
                OneShotPreDrawListener.add(u.webView, WebViewShownRunnable(u.webView, holder))
                holder.mainHandler.postDelayed(holder.renderTask, 1500L)

            }
        }

        // 判断当前加载完成状态

        if (progress >= 100) {
            // 完整加载完毕
            if (fullyLoadedFlag.element) {

                // Restores WRAP_CONTENT at full load, replacing any MATCH_PARENT height the screen
                // check set before this point.
                fullyLoadedFlag.element = false
                u.webView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    class WebViewShownRunnable(val view: View, val holder: WebViewHolder) : Runnable {

        override fun run() {
            val s = WebViewHolder.LogoEncoder.getLogoDataUri(holder.context)
            // Each pre-draw trigger launches one check pass, and that pass does not repeat on its
            // own.
            holder.context.lifecycleScope.launch { WebViewScreenCheck(holder, null).invoke(this) }
        }
    }

}

/**
 * Checks the web view on screen: starts the ad script once the view is visible, then tracks the
 * exposure of the ad views inside it and grows the view when its bottom marker shows.
 */
class WebViewScreenCheck(val holder: WebViewHolder, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {

        val rect = Rect()

        // 检查是否可以启动广告逻辑
        if (!holder.scriptReady.get() && holder.binding.webView.getGlobalVisibleRect(rect)) {
            // scriptReady keeps this block from running again while it stays true; initialized is
            // read through WebViewHolder rather than from this holder.
            holder.scriptReady.set(true)
            WebViewHolder.initialized.set(true)
            holder.scriptReady.get()
            holder.tryLoadAds()
        }

        val u = holder.binding

        // 如果广告初始化完成，则检查所有内部广告视图曝光状态
        if (WebViewHolder.initialized.get()) {
            val rect = Rect()
            var nativeInScreen = false
            for (i in 0 until u.webView.childCount) {
                if (u.webView[i] is AdStyleView) {
                    if (u.webView[i].getGlobalVisibleRect(rect)) {
                        val d_ = u.webView[i] as AdStyleView
                        nativeInScreen = true
                        val now = System.currentTimeMillis()
                        val delta = now - d_.lastExposureTime
                        d_.lastExposureTime = now
                        // lastExposureTime is updated on every pass that sees the view, so delta
                        // is the gap since the previous such pass: with a 500ms threshold, passes
                        // at 1000 and 1700 give 700 and schedule a task, while a pass at 1800
                        // gives 100 and does not.
                        if (delta >= d_.exposureThreshold) {
                            d_.toString()
                            // 未曝光且未加载

                            if (!d_.exposed && !d_.isLoaded) {
                                // 取消之前的任务
                                val e = d_.adOwner
                                val handler = d_.mainHandler
                                // Cancels the task stored in adOwner before the new one takes its
                                // place.
                                if (e != null) {
                                    handler.removeCallbacks(e)
                                }
                                // 创建并调度新任务，间隔由 pollIntervalMs 控制
                                val r = DispatchRunnable(d_, 13)
                                d_.adOwner = r
                                handler.postDelayed(r, d_.pollIntervalMs)
                            }
                        }

                    } else {
                        val d_ = u.webView[i] as AdStyleView
                        // Leaving the screen clears exposed so the view can be counted again.
                        if (d_.exposed) {
                            d_.toString()
                            d_.exposed = false
                        }


                    }
                }

                if (u.webView[i].tag == "bottomMarker") {
                    // Expands the view only the first time the marker is visible after each
                    // adsLoaded reset.
                    if (u.webView[i].getGlobalVisibleRect(rect) && !holder.adsLoaded) {
                        val layoutParams = u.webView.layoutParams
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        u.webView.layoutParams = layoutParams
                        holder.adsLoaded = true
                    }

                }
            }

            // Decremented only while positive and no ad view is on screen, once per pass rather than once per child.
            if (!nativeInScreen && AdController.insertShowCount > 0) {
                AdController.decrementInsertCount("html native not in screen")
            }

        }
    }
}
