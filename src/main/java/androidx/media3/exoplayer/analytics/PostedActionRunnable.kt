package androidx.media3.exoplayer.analytics

import androidx.appcompat.widget.AppCompatEditText
import androidx.media3.exoplayer.source.preload.PreloadMediaSource
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.ViewActionRunnable
import app.util5.hideKeyboard
import ad.loader.PlacementLoaderV3
import com.applovin.impl.s1_2
import com.applovin.impl.v1_2
import com.applovin.impl.y3_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.tradplus.ads.mgr.AdShareMgr
import ui.binding.ActivityNewsCommentBinding
import ui.binding.FragmentNewsListBinding

/**
 * Runnable that casts u according to n. A mismatched pair of n and u is only caught as a
 * ClassCastException when run() executes, not when the object is built.
 */
class PostedActionRunnable(@JvmField val u: Any?, @JvmField val n: Int) : Runnable {

    override fun run() {
        // Any n not listed, including negatives and values above 14, falls to the last branch, so
        // u must then be a NewsCommentActivity.
        when (n) {
            0 -> {
                (u as DefaultAnalyticsCollector).release()
            }
            1 -> {
                (u as PreloadMediaSource).releasePreloadMediaSource()
            }
            2 -> {
                (u as com.applovin.impl.adview.a).a()
            }
            3 -> {
                s1_2.E(u as s1_2)
            }
            4 -> {
                v1_2.K(u as v1_2)
            }
            5 -> {
                y3_2.i(u as y3_2)
            }
            6 -> {
                com.applovin.impl.z0_2.d(u as com.applovin.impl.z0_2)
            }
            7 -> {
                AdShareMgr.b(u as AdShareMgr)
            }
            8 -> {
                val targetFragment = u as ElectionDiscussFragment
                val binding = targetFragment.binding as FragmentNewsListBinding?
                // If the binding is already null when this runs, nothing happens, and a null list
                // is skipped too.
                if (binding != null) {
                    val newsList: RecyclerView? = binding.newsList
                    newsList?.scrollToPosition(0)
                }
            }
            9 -> {
                val function = u as kotlin.jvm.functions.Function0<*>
                function.invoke()
            }
            12 -> {
                (u as com.maticoo.sdk.video.exo.drm.i).c()
            }
            11 -> {
                (u as PlacementLoaderV3).load(true)
            }
            10 -> {
                (u as CitySearchFragment).requireActivity().hideKeyboard()
            }
            13 -> {
                val fragment = u as HeadlinesFragment
                val binding = fragment.binding
                if (binding != null) {
                    val contentView = binding.root
                    // Queues a second step 500 ms after this one runs. Nothing is queued when the
                    // binding or contentView is null.
                    contentView?.postDelayed(ViewActionRunnable(fragment, 18), 500L)
                }
            }
            14 -> {
                val activity = u as MainActivity
                // The bottom tab switches only while the weather fragment exists, so the weather
                // item is never selected without a fragment behind it.
                if (activity.homeWeatherFragment != null) {
                    activity.binding.bottomNav.setSelectedItemId(R.id.navigation_weather)
                }
            }
            else -> {
                val activity = u as NewsCommentActivity
                val etComment: AppCompatEditText = (activity.binding as ActivityNewsCommentBinding).etComment
                activity.showKeyboard(etComment)
            }
        }
    }

}
