/*
 * A zero-argument callback that runs one UI action on a particular screen, ad holder or player,
 * chosen by caseIndex. target is cast to the type that case needs, so a mismatched pair throws
 * ClassCastException. Results differ by case: adapters, strings, an Int, a Boolean or Unit, so
 * callers cast the Any? result. Any caseIndex below 0 or above 16 reads the reply flag from
 * RepliesListActivity.
 */
package app.dao

import android.content.Intent
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import news.holder.AdSlotViewHolder
import app.ads.banner.AdStyleView
import app.news.detail2.WebViewHolder
import app.speech.PlaybackStatus
import app.util5.isRapidTap
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.ReportPostDialog
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.home.weather.HourlyWeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import kotlinx.coroutines.launch
import app.splash.BaseSplashActivity

/** Runs one of several UI callbacks on [target], chosen by [caseIndex]. */
class UiCallbackFunction(
    private val target: Any,
    private val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> MarkNewsDao(target as NewsDb_Impl)
        // Loads more comments only when the swipe view is not refreshing and more remain. A null
        // binding makes the comparison false, so nothing loads.
        1 -> Unit.also { ((target as MyContentCommentVideoFragment)).let { f ->
        if ((f.binding as ui.binding.FragmentMyContentBinding?)?.swipe?.isRefreshing == false && f.hasMore) f.loadComments(false)
    } }
        2 -> ((target as MyContentLikeVideoFragment)).LikeVideoAdapter()
        3 -> ((target as ReportPostDialog)).arguments?.getString("arg_post_id") ?: ""
        // Destroys the current ad if there is one, then clears it and the rewarded flag.
        4 -> (target as AdSlotViewHolder).let { adSlot ->
            adSlot.ad?.destroy(); adSlot.rewarded = false; adSlot.ad = null
        }
        5 -> (target as WebViewHolder).run {
            // Each AdStyleView child has its pending callback removed, its ad destroyed and its
            // flags reset before the web view's children are removed.
            for (i in 0 until binding.webView.childCount)
                if (binding.webView[i] is AdStyleView) {
                    val adView = binding.webView[i] as AdStyleView
                    adView.adOwner?.let { adView.mainHandler.removeCallbacks(it) }
                    adView.adOwner = null
                    adView.adHandle?.destroy()
                    adView.adHandle = null
                    adView.isLoaded = false
                    adView.exposed = false
                }
            // Passing null removes every pending callback and message on the holder's handler. The
            // web view is then emptied, its history cleared, and it is destroyed last.
            mainHandler.removeCallbacksAndMessages(null)
            binding.webView.run { removeAllViews(); tag = null; clearHistory(); destroy() }
        }
        // Posts a state update, then reports PAUSED to the service only if one is attached.
        6 -> (target as ListenNewsPlayer).run { postStateUpdate(); service?.onPlaybackStateChanged(PlaybackStatus.PAUSED); Unit }
        7 -> ((target as PostActivity)).SubjectAdapter(true)
        // isRapidTap drops repeated taps. Otherwise loadData runs in the fragment's
        // lifecycleScope, which cancels it when the fragment is destroyed.
        8 -> if (isRapidTap()) Unit else {
        val fragment = target as CardNewsFragment
        fragment.lifecycleScope.launch { fragment.loadData(false) }
        Unit
    }
        9 -> Unit.also {
        if (!isRapidTap()) {
            val fragment = target as NorLocalFragment
            fragment.viewModel.loadNewsByCity(1, fragment.cityId, fragment.cityName)
        }
    }
        10 -> Unit.also {
        // requireActivity throws if the fragment is not attached to an activity.
        val host = ((target as ForyouFragment)).requireActivity()
        LocalSettingActivity.Starter.start(host, LocationSettingFragment.LocationSettingType.LOCATED_CITY)
    }
        11 -> ((target as BaseSplashActivity)).proceed()
        12 -> ((target as SelectCountryActivity)).CountryAdapter()
        13 -> Unit.also { (target as HomeWeatherFragment).activity?.run {
        // clickEvent is a static field set before the activity starts. Nothing happens when the
        // fragment has no activity.
        HourlyWeatherDetailActivity.clickEvent = "HourlyForecast_Click2"; startActivity(Intent(this, HourlyWeatherDetailActivity::class.java))
    } }
        14 -> (target as TopicFragment).TagAdapter()
        // Falls back to 1 only when there are no arguments; a bundle without the key gives
        // Bundle.getInt's default of 0.
        15 -> (target as EventNewsListFragment).arguments?.getInt("KEY_REPORT_TYPE") ?: 1
        16 -> ((target as SafetyReportActivity)).intent?.getStringExtra("KEY_FROM_EVENT") ?: ""
        else -> ((target as RepliesListActivity)).intent.getBooleanExtra("extra_key_is_open_reply", false)
    }
}
