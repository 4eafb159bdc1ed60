/*
 * Bundles many unrelated callbacks into one Function1 class: each instance carries a receiver
 * object and a kind number, and invoke casts both its argument and that receiver to the types the
 * chosen branch expects before acting on them. A mismatched pairing of kind, target and argument
 * therefore fails with a ClassCastException at call time rather than at compile time. Most
 * branches act only for their side effects and return Unit. Kinds 8 and 9 instead return whatever
 * the NewsApi call yields, so only callers of those two get a useful result.
 */
package app.news.feed

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.chat.NewsApi
import app.interaction.ClickListenerDispatcher
import app.loadmore.BaseActivity
import app.redemption.ui.BonusAdapter
import app.video.VideoItem
import com.telrenia.android.localnews.core.eventbus.FinishAcEvent
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ext.PushTaskFunction
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.bonus.MyPointsActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.tts.ListenNewsDialog
import share.ShareItem
import playlist.PlaylistCallbackHolder

/**
 * target is the object each branch works on, and kind picks the branch; any value outside 0 to 13
 * lands in the else branch.
 */
class EventCallback2(val target: Any, val kind: Int) : Function1<Any, Any> {
    override fun invoke(api: Any): Any {
        when (kind) {
            0 -> {
                api as NetworkChangeEvent
                target as ForyouFragment
                // The flag stays set while the network is still unavailable, so the first event
                // after waiting that reports it available reloads.
                if (target.waitingForNetwork && api.isAvailable()) {
                    target.waitingForNetwork = false
                    target.onReady()
                }
            }
            1 -> {
                api as FollowCityEvent
                target as LocalFragment
                // A followed-city change marks the city as changed and clears the keyword and city
                // id held by the view model before requesting page 0, so the list reloads from the
                // start instead of continuing the old city's results.
                target.cityChanged = true
                target.viewModel.keyword = ""
                target.viewModel.cityId = ""
                target.requestPage(0)
            }
            2 -> {
                api as View
                target as BanAppealActivity
                target.finish()
            }
            3 -> {
                api as Boolean
                target as CommentNoticeFragment
                // True shows the loading dialog only if it is not already showing and the fragment
                // still has an activity; false dismisses it only if it is showing, using the
                // dismiss that tolerates state loss.
                if (api) {
                    if (!target.loadingDialog.isDialogShowing()) {
                        target.activity?.run {
                            target.loadingDialog.showDialog(supportFragmentManager)
                        }
                    }
                } else {
                    if (target.loadingDialog.isDialogShowing()) {
                        target.loadingDialog.dismissAllowingStateLoss()
                    }
                }
            }
            4 -> {
                api as Uri
                target as ShareAppActivity
                // The share channel is launched only when the share UI state is non-null, and the
                // Uri is the image handed to shareImage inside the channel's callback.
                target.getShareViewModel().shareUi.value?.run {
                    ShareAppActivity.launchShareChannel(target, "ImageTelegram") {
                        target.shareImage(api)
                    }
                }
            }
            5 -> {
                api as NoInterestedEvent
                target as BaseVideoFragment
                // Entries that are not VideoItem map to null and are dropped along with the
                // unwanted news; for example, [A, B, C] with B marked leaves [A, C].
                val freshList = target.adapter.videoItems
                    .mapIndexedNotNull { _, item ->
                        if (item is VideoItem && api.newsId != item.news.newsId) {
                            item
                        } else {
                            null
                        }
                    }
                try {
                    // Point the current news id at the item now at the current position
                    if (freshList.size > target.currentPosition) {
                        target.adapter.currentNewsId = (freshList[target.currentPosition] as VideoItem).news.newsId
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Runs even when the id update is skipped or throws, so the filtered list is
                // always applied.
                target.adapter.setItems(freshList)
            }
            6 -> {
                api as View
                target as HomeWeatherFragment
                target.onActionClick()
            }
            7 -> {
                api as News
                target as ListenNewsDialog


                val currentNews = ListenNewsPlayer.getInstance().playbackState.news
                // Playback starts only when nothing is playing or a different news is; choosing
                // the news already playing leaves both playback and the adapter's playing id
                // untouched.
                if(currentNews == null || currentNews.newsId != api.newsId) {
                    ListenNewsPlayer.getInstance().playNews(api)
                    (target.adapter as PlaylistCallbackHolder).setPlayingNewsId(api.newsId)
                }
            }
            8 -> {
                api as NewsApi
                target as HashMap<String, Any>
                // Returns the API call's result instead of Unit, with the target map passed as the
                // parameters.
                return api.reportPushMessage(target)
            }
            9 -> {


                api as NewsApi
                val params = hashMapOf<String, Any>()
                target as EventNewsListFragment

                params["token"] = target.pageToken
                // Scene and for_city fall back to 0 when the fragment has no arguments, and getInt
                // also gives 0 for a missing key.
                params["scene"] = target.arguments?.getInt("KEY_SCENE") ?: 0
                params["report_type"] = target.reportType
                params["top_category"] = target.newsType
                params["category"] = target.category
                params["lat"] = target.latitude
                params["lon"] = target.longitude
                params["country"] = target.country
                params["admin_name"] = target.adminName
                params["city_name"] = target.cityName
                params["city_id"] = target.cityId
                params["for_city"] = target.arguments?.getInt("KEY_FOR_CITY") ?: 0

                return api.queryCitySafetyNewsList(params)
            }
            10 -> {
                api as View
                target as SafetyMapActivity
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before the activity's default behavior.
                target.onBackPressedDispatcher.onBackPressed()
            }
            11 -> {
                api as Bitmap
                target as PushTaskFunction
                target.invoke(api)
            }
            12 -> {
                api as FinishAcEvent
                target as BaseActivity<*>
                // Every activity receiving the finish event closes except MainActivity.
                if (target !is MainActivity) {
                    target.finish()
                }
            }
            13 -> {
                api as View
                target as BonusAdapter
                MyPointsActivity.Launcher.start(target.context, 0);
            }
            else -> {
                // Any kind not matched above, including negative values and values above 13,
                // treats the argument as a Throwable and forwards it to the dispatcher.
                api as Throwable
                target as ClickListenerDispatcher
                target.invoke(api)
            }
        }
        // Reached by every branch except 8 and 9, which return early.
        return Unit
    }
}
