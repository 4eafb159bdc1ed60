/*
 * Bundles many unrelated no-argument callbacks into one class, selected by index. invoke casts
 * target to the exact type that index expects and then builds an object, reads a launch argument
 * with a fallback, or acts on the UI and returns Unit. Only target and index are held. A target of
 * the wrong type for its index throws ClassCastException at the cast. Several branches read the
 * same argument keys that other branches or screens write, such as EX_KEY_USER_ID.
 */
package app.dao

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ads.adapter2.BannerAd
import androidx.room.c_2
import ui.binding.FeedPageBinding
import ui.binding.TagsHolderBinding
import app.callbacks.ValueSupplier
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.SelectSubjectActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import app.ui.dispatch.SwitchActionHandler
import news.holder.AdViewHolder
import news.holder.EarthquakeDetailViewHolder
import news.holder.HotKeyHolder
import app.home.DispatchHandler
import app.location.CityLocator
import news.CommentGuideController
import app.ui.callbacks.ListPop
import app.news.search.ViewEventHandler
import app.util5.isRapidTap

// Runs one of several no-argument callbacks against target, chosen by index.
class NullaryDispatcher(
    val target: Any,
    val index: Int,
) : () -> Any? {
    /**
     * The result type varies by branch: a DAO, a fragment, an adapter, a holder, a controller, a
     * string, a number or Unit. Callers must cast the result to whatever their index produces.
     */
    override fun invoke(): Any? =
        when (index) {
            // A new PushConfigDaoImpl is constructed on every call. Nothing is cached in this
            // class.
            0 -> PushConfigDaoImpl(target as NewsDb_Impl)
            1 -> {
                // The user id is copied into the new fragment's arguments under EX_KEY_USER_ID,
                // the same key that indexes 2 and 3 read back.
                val userId = (target as MyContentCommentFragment).userId
                MyContentCommentVideoFragment().apply {
                    arguments = Bundle().apply {
                        putLong("EX_KEY_USER_ID", userId)
                    }
                }
            }
            // Both a missing Bundle and a missing key yield 0. The elvis operator covers a null
            // Bundle, and Bundle.getLong returns 0 for an absent key.
            2 -> (target as MyContentLikeVideoFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            3 -> (target as UserReactionAndPostFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            4 -> {
                val f = target as NewsContentFragment
                // When player is null nothing happens and the branch still returns Unit.
                f.player?.let { p ->
                    if(p.isPlaying){
                        // pause
                        f.binding?.playAnimation?.pauseAnimation()
                        f.binding?.playAnimation?.visibility = View.GONE
                        f.binding?.pauseIcon?.visibility = View.VISIBLE
                        // The pause goes through f.player again rather than p; both refer to the
                        // same property read.
                        f.player?.pause()
                    }else{
                        // play
                        if (p.currentPosition >= p.duration) {
                            // When playback has reached its end (position at or past duration), it
                            // rewinds to 0 and resets the progress bar before play. Tapping after
                            // the end therefore restarts from the beginning.
                            p.seekTo(0)
                            f.voiceBinding?.playProgress?.setProgress(0)
                        }
                        f.binding?.pauseIcon?.visibility = View.GONE
                        f.player?.play()
                        f.binding?.playAnimation?.visibility = View.VISIBLE
                        f.binding?.playAnimation?.playAnimation()
                    }
                }
                Unit
            }
            // Falls back to the current city's displayCityName when the arguments Bundle is null
            // or lacks EX_KEY_LOCATION_NAME.
            5 -> (target as AddSafetyMapWidgetTipDialog).arguments?.getString("EX_KEY_LOCATION_NAME")
                ?: CityLocator.getCurrentCity().displayCityName
            6 -> (target as ListPop).ListAdapter()
            7 -> {
                with (target as AdViewHolder) {
                    // After destroying, the ad is cleared to null, so a repeated call reaches
                    // destroy() only through ?. and does nothing.
                    ad?.destroy()
                    ad = null
                }
            }
            8 -> (target as EarthquakeDetailViewHolder).InfoTableAdapter()
            9 -> (target as BannerAd).removeLoadedMark()
            10 -> {
                val f = target as TopNewsFragment
                // The tags layout is inflated with attachToRoot true, so it is added to the feed
                // container immediately. The holder wraps it with a ViewEventHandler bound to the
                // fragment.
                HotKeyHolder(
                    TagsHolderBinding.inflate(
                        LayoutInflater.from(f.context), (f.binding as FeedPageBinding?)?.container, true
                    ),
                    ViewEventHandler(f, 1)
                )
            }
            11 -> (target as SelectSubjectActivity).SubjectAdapter(true)
            12 -> (target as NewsNotificationCategorySettingsActivity).CategoryAdapter()
            13 -> {
                // isRapidTap() filters out repeated taps. A filtered tap skips the refresh but the
                // branch still returns Unit.
                if (!isRapidTap()) {
                    val f = target as ForyouFragment
                    f.adapter
                    // Loading is enabled on the exposure tracker before refreshData() is called on
                    // the view model.
                    f.exposureTracker?.loadEnabled = true
                    f.viewModel.refreshData()
                }
                Unit
            }
            // requireActivity() throws if the fragment is not attached. The settings screen opens
            // in LOCATED_CITY mode.
            14 -> (target as LocalFragment).requireActivity()
                .let { LocalSettingActivity.Starter.start(it, LocationSettingFragment.LocationSettingType.LOCATED_CITY) }
            15 -> {
                val f = target as HomeWeatherFragment
                // The controller receives eight callbacks, seven of them dispatchers bound to the
                // same weather fragment with different indexes. The casts to function types are
                // unchecked, so a mismatched index surfaces only when the controller invokes that
                // callback.
                CommentGuideController(
                    FragmentSupplier(f, 13) as () -> androidx.fragment.app.FragmentActivity?,
                    DispatchFunction0(f, 11) as () -> androidx.recyclerview.widget.RecyclerView?,
                    ValueSupplier(6) as () -> com.telrenia.android.localnews.model.News?,
                    MenuId(f, 12) as () -> Int,
                    DeferredActionFunction0(f, 14) as () -> Unit,
                    DispatchHandler(f, 17) as (Int) -> Long?,
                    ArgSupplier(f, 10) as () -> Unit,
                    SwitchActionHandler(f, 5) as (com.telrenia.android.localnews.model.News) -> Unit
                )
            }
            16 -> with (target as c_2) {
                !(a_5.o()) || a_5.s()
            }
            // An empty string is returned when the intent or the KEY_CITY_ID extra is absent.
            17 -> (target as EventNewsListActivity).intent?.getStringExtra("KEY_CITY_ID") ?: ""
            // The fallback 1 applies only when arguments is null. Bundle.getInt returns 0 for a
            // missing key, so a Bundle without KEY_FOR_CITY yields 0.
            18 -> (target as EventNewsListFragment).arguments?.getInt("KEY_FOR_CITY") ?: 1
            // Returns null when the INTENT_KEY_FROM extra is missing. The intent itself is read
            // without a null check.
            19 -> (target as SafetyMapSelectCityActivity).intent.getStringExtra("INTENT_KEY_FROM")
            else -> (target as RepliesListActivity).intent.getIntExtra("extra_key_comment_type", 0)
        }
}
