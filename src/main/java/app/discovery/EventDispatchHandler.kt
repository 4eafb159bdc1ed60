/*
 * Serves as one callback for many unrelated screens: kind picks a branch, which casts target and
 * arg to the types that branch expects and acts on them. A target or argument of another type
 * makes the cast throw ClassCastException, so each instance must be created with a matching pair.
 * Every branch returns Unit except kind 1, which returns the Boolean from matchesLocale, so the
 * same object can serve as an action or as a predicate. Any kind outside 0 to 11 falls to the
 * comment-deletion branch.
 */
package app.discovery

import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.lifecycleScope
import app.dao.SwitchFunction1 as NewsPopAction
import app.loadmore.BaseActivity
import ui.binding.ProfileDetailBinding
import app.viewmodel.EventBus
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels
import app.locale.LocaleInfo
import app.news.ui.ReadMode
import app.popup.RecommendNewsPop
import app.util5.AppScopes
import app.weather.UnitChangeRefreshCoroutine
import c4.d_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.base.filterBlockedMedia
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity.DelCommentHandler
import com.telrenia.android.localnews.ui.game.word.GuessWordActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem.SelectCountryListItem as SelectableLanguageItem
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import kotlinx.coroutines.launch
import u3.b0_2

/**
 * Callback shared by several screens; [kind] selects what is done with [target].
 */
class EventDispatchHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val t = arg as Throwable?
                val vm = target as MediaViewModel
                // MediaViewModel uses this as its error callback: the throwable is ignored and the
                // current items are reposted, with postValue so the call works from a background
                // thread.
                vm.liveData.postValue(vm.items)
                return Unit
            }
            1 -> {
                val info = arg as LocaleInfo
                val item = target as SelectableLanguageItem
                // Acts as a predicate: true when the locale info matches the item's language
                // model.
                return info.matchesLocale(item.languageModel)
            }
            2 -> {
                val t = arg as Int
                val fragment = target as HomeWeatherFragment
                fragment.binding?.tvCurTempUnit?.text = WeatherConst.unit
                // The refresh runs in the app-wide default scope, so it is not tied to the
                // fragment's lifecycle.
                AppScopes.defaultScope.launch { UnitChangeRefreshCoroutine.run() }
                val event = RefreshWeatherUnitEvent()
                val core = SharedViewModels.get()
                // The event is posted only when a shared instance exists, keyed by the event's
                // class name.
                if (core != null) {
                    val name = RefreshWeatherUnitEvent::class.java.name
                    core.postEvent(false, name, event)
                }
                return Unit
            }
            3 -> {
                val view = arg as View
                // Hides the bottom sheet attached to the binding's contentLayout; the clicked view
                // is not used.
                BottomSheetBehavior.from((target as ProfileDetailBinding).contentLayout).state =
                    BottomSheetBehavior.STATE_HIDDEN
                return Unit
            }
            4 -> {
                val rs = arg as d_2
                val c = target as b0_2
                val n = c.A
                // Indices run from 1 through A inclusive; a code outside 1 to 5 makes no call for
                // that index, and codes 4 and 5 throw IllegalArgumentException when the stored
                // value is null.
                var i = 1
                // Bind each argument according to its stored type
                while (i <= n) {
                    when (c.z[i]) {
                        1 -> rs.g(i)
                        2 -> rs.c(i, c.v[i])
                        // This call takes the stored value first and the index second, unlike the
                        // other four calls.
                        3 -> rs.e(c.w[i], i)
                        4 -> rs.i(i, requireNotNull(c.x[i]))
                        5 -> rs.d(i, requireNotNull(c.y[i]))
                    }
                    i += 1
                }
                return Unit
            }
            5 -> {
                val pair = arg as Pair<*, *>?
                if (pair != null) {
                    val news = pair.first as News?
                    val required = pair.second as Boolean?
                    val activity = target as MainActivity
                    val fn = activity.pendingAction
                    news.toString()
                    news.toString()
                    // The pop-up is shown only when pendingAction exceeds 1, the flag is true and
                    // news is present; it is created once, made non-focusable and cached on the
                    // activity for reuse.
                    if (activity.pendingAction > 1 && required == true && news != null) {
                        val newsPop = activity.newsPop ?: RecommendNewsPop(activity).apply {
                            activity.newsPop = this
                            isFocusable = false
                        }
                        newsPop.setNews(news, "HomeBack", NewsPopAction(4))
                        if (activity.newsPop != null) {
                            // No window is shown on a finishing or destroyed activity, and a
                            // pop-up that is already visible is not shown again.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                val window: PopupWindow = activity.newsPop!!
                                if (!window.isShowing) {
                                    activity.newsPop?.showAsDropDown(activity.binding.rootView)
                                }
                            }
                        } else {
                            activity.finish()
                        }
                    } else {
                        news.toString()
                    }
                }
                return Unit
            }
            6 -> {
                val v = arg as View
                val activity = target as FullScreenOpenScreenNativeAdActivity
                // Closes the ad screen when called; the view argument is not used.
                activity.finish()
                return Unit
            }
            7 -> {
                val t = arg as FavorNewsEvent
                (target as FavorVideoFragment).onReady()
                return Unit
            }
            8 -> {
                val event = arg as RewardBlockedAdEvent
                val activity = target as BaseActivity<*>
                // ProductionActivity and GuessWordActivity ignore the event entirely.
                if (!(activity is ProductionActivity || activity is GuessWordActivity)) {
                    if (activity is NewsDetailActivity || activity is HotNewsActivity
                        || activity is MainActivity || activity is NewsLinkActivity
                    ) {
                        event.activityName
                        activity.javaClass
                        // Example: a NewsDetailActivity receiving an event whose activityName is
                        // its own class name only sets isStarted; any other activity name, or any
                        // activity type not listed above, sets adLaunch and recreates the
                        // activity.
                        if (event.activityName == activity.javaClass.name) {
                            activity.isStarted = true
                        } else {
                            ActivityLifecycleListener.adLaunch = true
                            activity.recreate()
                        }
                    } else {
                        ActivityLifecycleListener.adLaunch = true
                        activity.recreate()
                    }
                }
                return Unit
            }
            9 -> {
                val event = arg as BlockMediaEvent
                val fragment = target as NewsVideoListFragment
                // Runs in the view lifecycle scope, so filtering is cancelled when the fragment's
                // view is destroyed; viewLifecycleOwner throws if the fragment has no view.
                fragment.viewLifecycleOwner.lifecycleScope.launch { filterBlockedMedia(fragment, event) }
                return Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val map = arg as Map<String, Int>?
                val fragment = target as ChatFragment
                // A null map throws NullPointerException inside the launched coroutine.
                fragment.lifecycleScope.launch { fragment.onSendFailed(map!!) }
                return Unit
            }
            11 -> {
                val view = arg as View
                val activity = target as ReadNewsActivity
                val mode = ReadMode.NORMAL_MODE
                // Both the activity and its fragment receive NORMAL_MODE.
                activity.changeMode(mode)
                activity.fragment.updateReadMode(mode)
                return Unit
            }
            else -> {
                val event = arg as DelCommentEvent
                val activity = target as RepliesListActivity
                // The deletion work runs in DelCommentHandler inside the activity's lifecycle
                // scope.
                activity.lifecycleScope.launch(block = DelCommentHandler(event, activity))
                return Unit
            }
        }
    }
}
