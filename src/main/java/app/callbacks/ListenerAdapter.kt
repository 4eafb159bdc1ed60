/*
 * One class serves as many single-method callbacks, each set by what it is registered as. Only
 * onApplyWindowInsets and onRefresh branch on kind. Every other method ignores kind and casts
 * target to the one type it needs. So each instance must be built with a target that matches the
 * callback it is handed to. A mismatched target throws ClassCastException when the callback fires,
 * not at construction. The two constructor values are the only state, and nothing is changed
 * between calls.
 */
package app.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.AnalyticsDeferredProxyLambdas
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.maticoo.sdk.utils.ThreadSwitcher
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.view.ExoVideoAdView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import ui.binding.NewsDetailFragmentBinding
import ui.binding.ActivityNewsCommentBinding
import app.news.adapter.LoadMoreScrollListener
import app.util5.dpToPx
import androidx.arch.core.util.Function
import storage.GuardedStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.concurrent.Callable

/**
 * The unchecked casts of target are what tie each callback to its expected receiver type.
 */
@Suppress("UNCHECKED_CAST")
class ListenerAdapter(val target: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    OnApplyWindowInsetsListener,
    Function<Any?, Any?>,
    Deferred.DeferredHandler<Any>,
    Continuation<Any?, Any?>,
    ObjectConstructor<Any?>,
    ThreadSwitcher.Supplier<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    com.maticoo.sdk.video.exo.util.q_2<Any?>,
    OnSuccessListener<Any?>,
    TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Kind 2 sets margins on the news detail bars, kind 13 pads a binding root, and kind 14 pads a
     * ViewGroup; any other kind treats target as NewsCommentActivity.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            2 -> {
                val activity = target as NewsDetailActivity
                try {
                    // The top inset comes from the status bar and the bottom inset from the
                    // navigation bar; the IME is not counted in this branch.
                    val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    val layoutParams = (activity.viewBinding() as NewsDetailFragmentBinding).topBar.layoutParams
                    // The margin is changed only when the params are MarginLayoutParams; any other
                    // params type leaves the top bar as it is.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = top
                        (activity.viewBinding() as NewsDetailFragmentBinding).topBar.layoutParams = layoutParams
                    }
                    val layoutParams1 = (activity.viewBinding() as NewsDetailFragmentBinding).bottomBar.root.layoutParams
                    if (layoutParams1 is ViewGroup.MarginLayoutParams) {
                        layoutParams1.bottomMargin = bottom
                        (activity.viewBinding() as NewsDetailFragmentBinding).bottomBar.root.layoutParams = layoutParams1
                    }
                    val layoutParams2 =
                        (activity.viewBinding() as NewsDetailFragmentBinding).commentView.layoutParams
                    if (layoutParams2 is ViewGroup.MarginLayoutParams) {
                        // The comment view's margin is the navigation bar height plus 114 dp
                        // converted to pixels, so it sits that far above the bar.
                        layoutParams2.bottomMargin = bottom + dpToPx(114).toInt()
                        (activity.viewBinding() as NewsDetailFragmentBinding).commentView.layoutParams =
                            layoutParams2
                    }
                } catch (e: Throwable) {
                    // Any exception, including a bad cast of the binding, is only printed, and the
                    // insets are still consumed below.
                    e.printStackTrace()
                }
                // Returning CONSUMED stops the insets from being passed on to child views.
                WindowInsetsCompat.CONSUMED
            }

            13 -> {
                val binding = target as ViewBinding
                try {
                    val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    // Left and right padding are set to zero, so any horizontal padding already on
                    // the root is replaced.
                    binding.root.setPadding(0, top, 0, bottom)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                WindowInsetsCompat.CONSUMED
            }

            14 -> {
                val container = target as ViewGroup
                try {
                    container.setPadding(
                        0,
                        insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                        0,
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Unlike kinds 2 and 13, the insets are returned unchanged, so views further down
                // still receive them.
                insets
            }

            else -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val mBinding = (target as NewsCommentActivity).viewBinding as ActivityNewsCommentBinding
                // Only the top padding is applied to the root content; the bottom is handled
                // through the margin of the view the listener is attached to.
                mBinding.clRootContent.setPadding(0, top, 0, 0)
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Here there is no try block: if the view's params are not MarginLayoutParams, the
                // cast throws out of the listener.
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // The keyboard takes priority when it is shown. For example, ime 800 and nav 48
                // give a margin of 800, and with the keyboard hidden, ime 0 gives 48.
                marginLayoutParams.bottomMargin = Math.max(imeBottom, navigationBottom)
                view.layoutParams = marginLayoutParams
                insets
            }
        }
    }

    /**
     * Kind 0 reloads liked content, kind 8 refreshes top news, kind 15 restarts the video list,
     * and any other kind reloads replies.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val myContentLikeNorFragment = target as MyContentLikeNorFragment
                myContentLikeNorFragment.loadContent(true)
                return
            }

            8 -> {
                (target as TopNewsFragment).refreshData()
                return
            }

            15 -> {
                val newsVideoListFragment = target as NewsVideoListFragment
                // The paging state is reset before onReady, so the reload starts from a fresh
                // load-more position instead of the old one.
                newsVideoListFragment.loadMoreListener.resetState()
                newsVideoListFragment.onReady()
                return
            }

            else -> {
                val repliesListActivity = target as RepliesListActivity
                // The true argument is passed the same way as in kind 0's loadContent call.
                repliesListActivity.loadReplies(true)
                return
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // The target Callable runs synchronously inside the continuation, and its result is
        // wrapped in an already-completed Task; the incoming task is not read.
        return com.google.android.gms.tasks.Tasks.forResult((target as Callable<Any?>).call())
    }

    override fun apply(input: Any?): Any? {
        // Forwards target and input, with casts only, to the helper call, and returns whatever
        // that call returns.
        return com.applovin.impl.sdk.ad.b_2.f(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
    }

    override fun get(): Any? {
        // The supplied value is the ad view's current cache percent.
        return (target as ExoVideoAdView).getCachePercent()
    }

    override fun construct(): Any? {
        // Never constructs anything: every call throws, using target as the exception message, so
        // target must be a String.
        throw JsonIOException(target as String)
    }

    override fun handle(provider: Provider<Any>) {
        // The provider is passed straight on together with target; nothing is done with it here.
        AnalyticsDeferredProxyLambdas.a(target as AnalyticsDeferredProxy, provider)
    }

    /**
     * Position 1 gets the App_Post_24 title, and every other position, including 0, gets
     * App_Me_Reaction.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = target as UserHomePageActivity
        tab.setText(
            if (position != 0) {
                if (position != 1) context.getString(R.string.App_Me_Reaction) else context.getString(R.string.App_Post_24)
            } else {
                context.getString(R.string.App_Me_Reaction)
            }
        )
    }

    override fun a(value: Any?) {
        // Forwards target as a mutable list and value, with casts only.
        com.maticoo.sdk.video.exo.x.a(target as MutableList<Any?>, value as A0)
    }

    /**
     * Target must be a one-argument function; the success result is handed to it unchanged.
     */
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Unit).invoke(result)
    }

    override fun execute(): Any? {
        // Returns whatever the target store's runGuarded produces.
        return (target as GuardedStore).runGuarded()
    }
}
