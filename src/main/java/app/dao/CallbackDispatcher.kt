/*
 * Routes many unrelated callbacks through one Function1. The constructor's kind picks a branch in
 * invoke, which casts target and the argument p1 to the types that branch expects and acts on
 * them. The branches delete a stored push row, sync reaction counts into list items, close
 * dialogs, show loaded news lists, launch screens and react to network changes. A target or
 * argument of another type fails at its cast with ClassCastException. Kinds outside 0 to 28 all
 * fall into the final branch.
 */
package app.dao

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import ad.control.AdController
import election.ElectionSelect as PoliticalParty
import app.chat.NewsApi
import app.home.NoticeViewModel
import app.json.JsonUtil
import app.network.isNetworkConnected
import app.popup.showWeatherUnitMenu
import app.post.PostDetailViewModel
import androidx.sqlite.SQLiteConnection
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import app.util5.showToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.model.NewsModel
import ui.binding.FragmentNewsListBinding
import app.viewmodel.EventBus as EventBusCore
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.network.rsp.game.GuessWordStats
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipAdListener
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment
import com.telrenia.android.localnews.ui.home.bonus.BonusEarnFragment
import com.telrenia.android.localnews.ui.home.en.MissingChildFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.ZalneLixNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import share.ShareItem

// A single Function1 whose behaviour is chosen by [kind]; [target] is the receiver captured by that callback.
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            // Kind 0: target is the push id and p1 an open SQLite connection; it removes the
            // matching fcm_push row.
            0 -> {
                val id = target as String
                val db = p1 as SQLiteConnection
                // The id is bound as parameter 1 rather than joined into the SQL text. The finally
                // block closes the statement even when step throws, so a failed delete does not
                // leave it open.
                val statement = db.prepare("DELETE FROM fcm_push where push_id = ?")
                try {
                    statement.bindText(1, id)
                    statement.step()
                } finally {
                    statement.close()
                }
            }

            // Kind 1: merges a LikeShareEvent's reaction data into the fragment's news and into
            // every list item that shows the same newsId.
            1 -> {
                val e = p1 as LikeShareEvent
                val fragment = target as BaseNewsContentFragment<*>
                fragment.news?.apply {
                    if (e.news.newsId == newsId) {
                        updateReactionInfo(e.news)
                    }
                }
                // Each match is rebound with a payload string so the adapter can do a partial
                // update. For example, an event for newsId 7 that matches a recommended item at
                // index 3 calls notifyItemChanged(3, "commentUpdate").
                fragment.adapter?.currentList?.forEachIndexed { index, it ->
                    if (it is ParagraphModel.NewsLastParagraph) {
                        // The closing paragraph item is skipped for events from
                        // FROM_DETAIL_INTERACTION_VIEW_END and FROM_DETAIL_EMOJI. Recommended
                        // items update whatever the event's source.
                        if (e.news.newsId == it.news.newsId
                            && e.from != LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_END
                            && e.from != LikeShareEventFromEnum.FROM_DETAIL_EMOJI
                        ) {
                            it.news.updateReactionInfo(e.news)
                            fragment.adapter?.notifyItemChanged(index, "interaction_update")
                        }
                    } else if (it is ParagraphModel.RecommendCommonNews) {
                        if (e.news.newsId == it.news.newsId) {
                            it.news.updateReactionInfo(e.news)
                            fragment.adapter?.notifyItemChanged(index, "commentUpdate")
                        }
                    }
                }
            }

            // Kind 2: reloads the font setting in the adapter and redraws item 0 with the
            // "changeFont" payload, but only once news is loaded.
            2 -> {
                val fragment = target as ZalneLixNewsContentFragment
                if (fragment.news != null) {
                    fragment.adapter?.reloadFontGear()
                    fragment.adapter?.notifyItemChanged(0, "changeFont")
                }
            }

            // Kind 3: closes the detail screen when the blocked user wrote the shown item. Discuss
            // items compare against the election content's user and Post items against the post
            // content's user; any other type never closes the screen.
            3 -> {
                val blockUserEvent = p1 as BlockUserEvent
                val activity = target as NewsDetailActivity
                val objType = activity.news?.objType
                when (objType) {
                    ObjTypeEnum.Discuss.type -> {
                        if (blockUserEvent.userId == activity.news?.realElectionContent?.userId) {
                            activity.finish()
                        }
                    }

                    ObjTypeEnum.Post.type -> {
                        if (blockUserEvent.userId == activity.news?.realPostContent?.userId) {
                            activity.finish()
                        }
                    }
                }
            }

            4 -> {
                (target as AddWeatherWidgetTipDialog).dismissAllowingStateLoss()
            }

            // Kind 5: logs the close click with the dialog's source. If the dialog is still
            // attached it asks BlockAdsDialogFragment to launch from the host activity, then
            // dismisses this dialog.
            5 -> {
                val fragment = target as BlockAdsDialogFragment
                UpEventUtils.logEventWithPair("NoADCumulative_Pop_Close_Click1", "From", fragment.from)
                fragment.activity?.run {
                    BlockAdsDialogFragment.launchFromActivity(this)
                }
                fragment.dismissAllowingStateLoss()
            }

            6 -> {
                val it = p1 as View
                (target as LocationPermissionDialog).handleActionClick(it)
            }

            7 -> {
                (target as NewsTagsDialogFragment).dismissAllowingStateLoss()
            }

            // Kind 8: while the reward block has not expired it only shows a toast. Otherwise it
            // shows a reward ad and logs the two monthly-window events.
            8 -> {
                val fragment = target as RewardVipDialogFragment
                UpEventUtils.logEventWithPair("NoAD30min_Pop_Click", "From", fragment.fromSource)
                if (fragment.activity != null) {
                    fragment.activity?.run {
                        // The BooleanRef is handed to RewardVipAdListener together with the
                        // activity and this fragment; that listener is what uses it.
                        val rewardState = Ref.BooleanRef()
                        if (!AdController.isRewardBlockExpired()) {
                            showToast(getString(R.string.App_NoADpop_Working))
                        } else {
                            AdController.showRewardAd(this, "Reward", RewardVipAdListener(this, rewardState, fragment))
                            val period = ReportPeriod.MONTH
                            UpEventUtils.logEventIfWithinWindow("s_101", period, "watch ads")
                            UpEventUtils.logEventIfWithinWindow("s_103", period, "watch ads")
                        }
                    }
                }
            }

            9 -> {
                (target as ShareDialog).onShareItemClicked(ShareItem.ITEM_TEXT_MESSAGE)
            }

            // Kind 10: passes STORIES to the dialog's query callback before dismissing it.
            10 -> {
                val dialog = target as TimeTrendsTypeSelectDialog
                dialog.readNewsQuery.invoke(RealtimeNewsType.STORIES)
                dialog.dismissAllowingStateLoss()
            }

            // Kind 11: p1 is the loaded news list for the election schedule screen and may be
            // null.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val news = p1 as List<News>?
                val fragment = target as ElectionScheduleFragment
                val binding = fragment.binding as FragmentNewsListBinding?
                val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                if (!news.isNullOrEmpty()) {
                    fragment.showNewsList()
                    // Native ads in the adapter are paused before the list is replaced. The scroll
                    // runs in submitList's commit callback, so it happens after the new items are
                    // applied.
                    fragment.adapter?.pauseNativeAds()
                    fragment.adapter?.submitList(news.map { NewsModel.CommonNewsItem(it) }) {
                        if (isRefresh) {
                            binding?.newsList?.scrollToPosition(0)
                        }
                    }
                } else if (!fragment.requireContext().isNetworkConnected) {
                    fragment.showLoading()
                } else {
                    fragment.showNetworkError()
                }
            }

            // Kind 12 is the only branch with its own return value. Target holds the stats in an
            // ObjectRef, and p1 is the API that sends them.
            12 -> {
                val statsRef = target as Ref.ObjectRef<*>
                return (p1 as NewsApi).wordGuessStatUpdate(statsRef.element as GuessWordStats)
            }

            // Kinds 13 and 21 ignore a null result. Here true shows a success toast and clears the
            // recommend input, and false shows a failure toast.
            13 -> {
                val isSuccess = p1 as Boolean?
                if (isSuccess != null) {
                    val fragment = target as SearchMediasFragment
                    if (isSuccess) {
                        showToast(fragment.getString(R.string.App_Common_Action_Success))
                        fragment.recommendView?.setDefaultInput("")
                    } else {
                        showToast(fragment.getString(R.string.App_Common_Action_Fail))
                    }
                }
            }

            // Kind 14: opens the candidate's source URL with ACTION_VIEW.
            14 -> {
                val v = p1 as View
                val context: Context = v.context
                val sourceUrl = (target as ElectionCandidateDetail).sourceUrl
                try {
                    // The flag is set before startActivity and stays set if the launch throws; the
                    // exception is only printed.
                    ActivityLifecycleListener.adLaunch = true
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceUrl))
                    // A view's context need not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Kind 15: postValue lets this clear the notices from any thread, and observers
            // receive an empty list.
            15 -> {
                (target as NoticeViewModel).noticesLiveData.postValue(ArrayList())
            }

            16 -> {
                (target as BonusEarnFragment).refreshReadTask()
            }

            // Kind 17 toggles the camp. Democracy becomes NULL, and any other value, NULL
            // included, becomes Democracy; the check UI is then refreshed.
            17 -> {
                val activity = target as PostActivity
                activity.electionCamp = if (activity.electionCamp == PoliticalParty.Democracy) {
                    PoliticalParty.NULL
                } else {
                    PoliticalParty.Democracy
                }
                activity.updateElectionCheck()
            }

            // Kind 18 posts the loaded news to the detail view model.
            18 -> {
                val it = p1 as News
                (target as PostDetailViewModel).newsLiveData.postValue(it)
            }

            // Kind 19 works like kind 11 for the missing child list, with two differences: a null
            // list does nothing, and a refresh also posts RefreshEndEvent.
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val news = p1 as List<News>?
                if (news != null) {
                    val fragment = target as MissingChildFragment
                    val binding = fragment.binding as FragmentNewsListBinding?
                    val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
                    binding?.swipeRefresh?.isRefreshing = false
                    if (isRefresh) {
                        // Tell listeners that the pull-to-refresh has finished
                        val event = RefreshEndEvent()
                        val eventBus = SharedViewModels.eventBus()
                        // The event is posted under its class name as the key. If eventBus is
                        // null, nothing is posted.
                        eventBus?.postEvent(false, RefreshEndEvent::class.java.name, event)
                    }
                    // For an empty list, the network status picks between the loading and error
                    // states. A non-empty list is shown and, after a refresh, scrolled to the top
                    // once applied.
                    if (news.isEmpty()) {
                        if (!fragment.requireContext().isNetworkConnected) {
                            fragment.showLoading()
                        } else {
                            fragment.showNetworkError()
                        }
                    } else {
                        fragment.showNewsList()
                        fragment.adapter?.submitList(news.map { NewsModel.CommonNewsItem(it) }) {
                            if (isRefresh) {
                                binding?.newsList?.scrollToPosition(0)
                            }
                        }
                    }
                }
            }

            // Kind 20: logs the click and opens the block list from the settings activity.
            20 -> {
                UpEventUtils.logSimpleEvent("Me_Setup_BlockList_Click")
                val context: Context = target as AppSettingActivity
                val intent = Intent(context, BlackListActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            // Kind 21: true closes the city settings screen, and false keeps it open with a
            // failure toast.
            21 -> {
                val isSuccess = p1 as Boolean?
                if (isSuccess != null) {
                    val activity = target as LocalFollowCitySettingsActivity
                    if (isSuccess) activity.finish()
                    else showToast(activity.getString(R.string.App_Preference_Failed_Content))
                }
            }

            // Kind 22: stores false under key_save_preference_success and swallows any MMKV error.
            // It then posts false to the target LiveData, if one was given.
            22 -> {
                try {
                    MMKV.defaultMMKV().encode("key_save_preference_success", false)
                } catch (e: Exception) {
                    e.toString()
                }
                @Suppress("UNCHECKED_CAST")
                val liveData = target as MutableLiveData<Boolean>?
                liveData?.postValue(false)
            }

            // Kind 23: clears the keyword and city filters before onReady, so the reload runs
            // without them.
            23 -> {
                val fragment = target as ForyouFragment
                val viewModel = fragment.viewModel
                viewModel.keyword = ""
                viewModel.cityId = ""
                fragment.onReady()
            }

            24 -> {
                (target as CommentNoticeFragment).removeRecommendNotices()
            }

            // Kind 25: forwards the bitmap, or null, to the callback held in target.
            25 -> {
                val it = p1 as Bitmap?
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Bitmap?) -> Unit
                if (it != null) {
                    callback(it)
                } else {
                    callback(null)
                }
            }

            26 -> {
                (target as HomeVideoFragment).openTopNews()
            }

            // Kind 27: logs the click and opens the temperature unit menu anchored on the clicked
            // view.
            27 -> {
                val it = p1 as View
                UpEventUtils.logSimpleEvent("Weather_Setting_Click")
                val fragment = target as HomeWeatherFragment
                fragment.activity?.run {
                    // Inside this lambda, it is the chosen unit, not the view. When no current
                    // weather is loaded, the lambda returns early and neither updates the unit nor
                    // calls onReady.
                    showWeatherUnitMenu(this@run, it) {
                        fragment.viewModel.updateWeatherTempUnit(
                            fragment.viewModel.currentWeather.value ?: return@showWeatherUnitMenu,
                            it
                        )
                        fragment.onReady()
                    }
                }
            }

            // Kind 28 builds a Bundle with the city as JSON, its coordinates, the report type and
            // the city flag, tagged with the source event name. It launches the report screen
            // through the activity's launcher.
            28 -> {
                val activity = target as SafetyMapActivity
                val launcher = activity.reportLauncher
                val city = activity.city
                val lat = city.lat
                val lng = activity.city.lng
                val reportType = activity.reportType
                val forCity = activity.forCity
                val bundle = Bundle()
                bundle.putString("KEY_CITY", JsonUtil.toJson(city))
                bundle.putDouble("KEY_LAT", lat)
                bundle.putDouble("KEY_LON", lng)
                bundle.putInt("KEY_REPORT_TYPE", reportType)
                bundle.putInt("KEY_FOR_CITY", forCity)
                bundle.putString("KEY_FROM_EVENT", "FullRepost_Click")
                launcher.launch(bundle, null)
            }

            else -> {
                // Every kind outside 0 to 28 reaches this branch, which expects a
                // NetworkChangeEvent as p1 and a SafetyReportActivity as target.
                val netChange = p1 as NetworkChangeEvent
                val activity = target as SafetyReportActivity
                // needReload stays set while the network is unavailable, so a later change event
                // with isAvailable true starts loading.
                if (activity.needReload && netChange.isAvailable) {
                    // The flag is cleared before loading starts, so later availability events do
                    // not start a second load.
                    activity.needReload = false
                    activity.startLoadingReports()
                }
            }
        }
        // Every branch except kind 12 ends here and returns Unit.
        return Unit
    }
}
