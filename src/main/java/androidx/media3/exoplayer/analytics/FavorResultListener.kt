package androidx.media3.exoplayer.analytics

import app.callbacks.UiDeferredAction
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import app.util5.AppScopes
import coroutine.DispatcherProvider
import app.coroutine.CoroutineLauncher as Launcher
import ui.binding.FragmentNewsListBinding
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.ArrayList
import java.util.HashMap
import app.callbacks2.FavorActionRevokePop as ActionPop
import i9.i as Uploader
import com.google.android.datatransport.runtime.TransportContext

/**
 * n is read only by invoke(). The other callbacks use u and v alone.
 */
class FavorResultListener(@JvmField val n: Int, @JvmField val u: Any?, @JvmField val v: Any?) : ListenerSet.Event<Any?>,
    Continuation<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>, FragmentResultListener {

    // androidx.media3.common.util.ListenerSet.Event
    override fun invoke(obj: Any) {
        when (n) {
            0 -> (obj as AnalyticsListener).onPlayerErrorChanged(
                u as AnalyticsListener.EventTime,
                v as PlaybackException?
            )

            else -> (obj as AnalyticsListener).onCues(
                u as AnalyticsListener.EventTime,
                v as CueGroup
            )
        }
    }

    override fun execute(): Any? {
        return (u as Uploader).c.loadBatch(v as TransportContext)
    }

    // Removes the un-favored item from the list and offers a revoke popup.
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // Results under any other key are ignored.
        if (requestKey == "favor_dialog_request_news_key") {
            val news = FavorNewsDialogFragment.cachedNews
            val favorNewsFragment = u as FavorNewsFragment
            val refreshJob = favorNewsFragment.refreshJob
            // An active job is cancelled first. The job launched below then takes its place.
            if (refreshJob != null && refreshJob.isActive) {
                refreshJob.cancel(null)
            }
            favorNewsFragment.fetchPendingNews(null)
            favorNewsFragment.pendingNews = news
            val adapter = favorNewsFragment.adapter
            val currentList = if (adapter != null) adapter.currentList else null
            val list = ArrayList<NewsModel>()
            if (currentList != null) {
                @Suppress("UNCHECKED_CAST")
                for (item in currentList) {
                    if (item != null && item is NewsModel.CommonSmallItem) {
                        // Only CommonSmallItem entries survive, and other item types are dropped.
                        // If no news was cached, every such item is kept.
                        if (news == null || item.news.newsId != news.newsId) {
                            list.add(item)
                        }
                    }
                }
            }
            favorNewsFragment.adapter?.submitList(list)
            // The popup is created once and reused on later results.
            if (favorNewsFragment.popupWindow == null) {
                val requireActivity = favorNewsFragment.requireActivity()
                val actionPop = ActionPop(requireActivity)
                actionPop.setRevokeClickListener { UiDeferredAction(favorNewsFragment, 15).invoke() }
                favorNewsFragment.popupWindow = actionPop
            }
            // postValue delivers on the main thread later, so this is safe from any thread.
            favorNewsFragment.favorViewModel.newsLiveData.postValue(list)
            val fragmentNewsListBinding = favorNewsFragment.binding as FragmentNewsListBinding?
            if (fragmentNewsListBinding != null) {
                val popupWindow = favorNewsFragment.popupWindow
                // The popup is shown only while a binding exists to anchor it.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(fragmentNewsListBinding.root)
                }
            }
            val fragmentActivity = v as FragmentActivity
            val lifecycleCoroutineScopeImpl = fragmentActivity.lifecycleScope
            val context = DispatcherProvider.background + AppScopes.handler
            favorNewsFragment.refreshJob = Launcher.launch(
                lifecycleCoroutineScopeImpl,
                context,
                null,
                FavorNewsFragment.PopupDismissCoroutine(favorNewsFragment),
                2
            )
            fragmentActivity.supportFragmentManager.clearFragmentResult("favor_dialog_request_news_key")
        }
      }

      override fun then(it: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val t = v as HashMap<String, String>?
        return ConfigFetchHandler.d(u as ConfigFetchHandler?, t, it)
    }

}
