/*
 * Runs one of sixteen no-argument actions chosen by an integer code fixed at construction. Each
 * action casts the stored target to the type it needs, then either returns a value read from it
 * (fragment arguments, intent extras, new objects) or performs a side effect and returns Unit. One
 * instance therefore always repeats the same action, and a code paired with a target of another
 * type fails with a ClassCastException when invoked. Codes outside 0–14 fall to the last branch,
 * which tracks a click, posts a bottom-navigation switch, finishes the reading activity and posts
 * a more-news event.
 */
package app.dao

import android.app.Activity
import androidx.core.view.isVisible
import app.loader.ContentLoader
import app.content.ContentSource
import app.ads5.BannerAdapter2 as StateHolder
import ui.binding.ActivityPostBinding
import ui.binding.FragmentMyContentBinding
import app.viewmodel.EventBus
import app.json.JsonUtil
import app.viewmodel.SharedViewModels
import app.ui.callbacks2.CategoryClickHandler as CitySearchCallback
import app.ui.callbacks2.LocationViewModel as CityViewModel
import app.util.AppChecks
import app.util.EventTracker
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.db.NewsDb_Impl
import app.dao.MarkNewsDao as NewsDao_Impl
import com.telrenia.android.localnews.network.rsp.points.UserPointsResp
import com.telrenia.android.localnews.ui.dialog.AddRewardsCenterWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment

/** Bundles several no-argument callbacks bound to [target]; [opcode] selects which one runs. */
class DbCallbackFunction(@JvmField val target: Any?, @JvmField val opcode: Int) : () -> Any? {
    /**
     * Every branch yields a value so the when works as an expression; side-effect branches end in
     * Unit to fit the Any? result of the function type.
     */
    override fun invoke(): Any? {
        return when (opcode) {
            0 -> NewsDao_Impl(target as NewsDb_Impl)
            // Null arguments give 0L through the elvis operator, and a missing key gives 0 through
            // the Bundle default.
            1 -> (target as MyContentCommentFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            2 -> {
                val fragment = target as MyContentLikeNorFragment
                // A null binding skips the load entirely.
                val binding = fragment.binding as FragmentMyContentBinding?
                if (binding != null) {
                    val swipeRefresh = binding.swipe
                    // A page loads only when no pull-to-refresh is running and the fragment
                    // reports more data, so two loads cannot overlap through this path.
                    if (swipeRefresh != null && !swipeRefresh.isRefreshing && fragment.hasMore) {
                        fragment.loadContent(false)
                    }
                }
                Unit
            }
            // Null arguments or a missing key yield null without parsing; otherwise the stored
            // JSON string is parsed into a UserPointsResp.
            3 -> (target as AddRewardsCenterWidgetTipDialog).arguments
                ?.getString("EX_KEY_USER_POINTS")
                ?.let { JsonUtil.fromJson(it, UserPointsResp::class.java) as UserPointsResp? }
            // Gives false both when the key is missing and when the dialog has no arguments.
            4 -> (target as CommentListBottomDialog).arguments?.getBoolean("soft", false) ?: false
            5 -> {
                (target as StateHolder).unregisterAdId()
                Unit
            }
            6 -> {
                val activity = target as PostActivity
                val binding = activity.binding as ActivityPostBinding
                // Shows the picture list and link button and hides both link previews, then clears
                // currentNews so no linked news stays attached to the post.
                binding.listPic.isVisible = true
                binding.mbLink.isVisible = true
                binding.viewLinkVideo.isVisible = false
                binding.viewLinkNews.isVisible = false
                activity.viewModel.currentNews = null
                Unit
            }
            7 -> ContentLoader(target as ContentSource)
            8 -> {
                val dialog = SearchCityNoFindDialog()
                // The dialog's submit listener is another code-dispatched callback, bound to the
                // same activity with code 0.
                dialog.submitListener = CitySearchCallback(target as CitySearchActivity, 0)
                dialog
            }
            9 -> {
                (target as CityViewModel).reportSubmitted.postValue(true)
                Unit
            }
            10 -> {
                val activity: Activity = target as EarthquakeInfoActivity
                var detailId: String? = null
                try {
                    // An intent without the extra gives an empty string; detailId stays null only
                    // if reading the intent throws, in which case the trace is printed and null is
                    // returned.
                    detailId = activity.intent?.getStringExtra("KEY_EX_EARTHQUAKE_DETAIL_ID") ?: ""
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                detailId
            }
            11 -> {
                // When shouldSkip returns true nothing loads and only Unit is returned.
                if (!AppChecks.shouldSkip()) {
                    (target as CommentNoticeFragment).loadData(false)
                }
                Unit
            }
            // Falls back to an empty string when the extra is absent.
            12 -> (target as ShareAppActivity).intent.getStringExtra("EXTRA_KEY_WEATHER_CITY_ID") ?: ""
            13 -> {
                if (AppChecks.shouldSkip()) {
                    Unit
                } else {
                    val fragment = target as TopicFragment
                    // An unset topic tag loads with an empty name.
                    fragment.viewModel.loadTopicNews(fragment.selectedTopicTag?.name ?: "")
                    Unit
                }
            }
            14 -> {
                target as androidx.room.c_2
                Unit
            }
            else -> {
                // The navigation switch is posted before the activity finishes and the more-news
                // event after it; either post is skipped when the shared event bus is null.
                EventTracker.track("Me_Read_OthersNews_Click")
                val switchEvent = SwitchNavBottomEvent(0)
                val bus = SharedViewModels.getEventBus()
                if (bus != null) {
                    bus.postEvent(false, SwitchNavBottomEvent::class.java.name, switchEvent)
                }
                (target as ReadNewsFragment).requireActivity().finish()
                val moreNewsEvent = MoreNewsEvent()
                val moreBus = SharedViewModels.getEventBus()
                moreBus?.postEvent(false, MoreNewsEvent::class.java.name, moreNewsEvent)
                Unit
            }
        }
    }
}
