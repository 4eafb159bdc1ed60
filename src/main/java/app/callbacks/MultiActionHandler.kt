package app.callbacks

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.actions.ActionCallback
import app.chat.NewsApi
import app.comment.CommentViewHolder
import ui.binding.FragmentLocationSettingBinding
import app.loadmore.ClickEventType
import app.home.NewsViewModel
import app.news.adapter.FollowCityAdapter as CityAdapter
import app.news.holder.LocalServiceMoreViewHolder
import app.news.holder.NewsSourceViewHolder
import app.news.detail2.NewsItemViewHolder as ZalneLixViewHolder
import app.news.detail2.NewsLastParagraphViewHolder as NewsReactionViewHolder
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.popup.showWeatherUnitMenu
import app.share.ShareCard as ShareContentProvider
import cyrilio.ActivityUtils
import app.util.EventTracker
import app.util.GsonProvider
import app.util.ToastUtils
import app.weather.WeatherDetailViewModel
import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import share.ShareHelper
import share.ShareItem

/**
 * Click and request callbacks, the behaviour being selected by [actionType].
 */
class MultiActionHandler(
    val actionType: Int,
    val target: Any?,
    val payload: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts argument, target and payload to the types it expects, so a mismatched
     * combination fails with ClassCastException. UI branches return Unit, while branch 8 and the
     * fallback return whatever the NewsApi call returns.
     */
    override fun invoke(argument: Any?): Any? {
        // Values 0 to 10 pick a branch. Any other actionType falls through to the weather news
        // request at the end.
        when (actionType) {
            0 -> {
                val news = argument as News
                val fragment = target as UserReactionAndPostFragment
                @Suppress("UNCHECKED_CAST")
                val onReaction = payload as suspend (News) -> Unit
                // The suspend callback runs in the fragment's lifecycleScope, so it is cancelled
                // when that lifecycle is destroyed. invoke returns Unit at once without waiting
                // for it.
                fragment.lifecycleScope.launch {
                    onReaction(news)
                }
                return Unit
            }
            1 -> {
                // The cast only checks that the argument is a View. A different type throws
                // ClassCastException before the result is set.
                argument as View
                val bundle = Bundle()
                bundle.putInt("result", -1)
                val dialog = target as CommonTitleBtnDialog
                dialog.setFragmentResult(payload as String, bundle)
                // The -1 result goes out through the fragment result under the key in payload.
                dialog.dismissAllowingStateLoss()
                return Unit
            }
            2 -> {
                val view = argument as View
                // The event is logged before the activity check, so the click is counted even when
                // the fragment is detached and no menu appears.
                EventTracker.logEvent("Weather_Setting_Click")
                val fragment = target as FutureWeatherDialog
                val activity = fragment.activity
                // activity is null when the fragment is not attached. In that case the unit menu
                // is silently skipped.
                if (activity != null) {
                    showWeatherUnitMenu(activity, view, ActionCallback(4, fragment, payload as WeatherInfo))
                }
                return Unit
            }
            3 -> {
                val view = argument as View
                // The click is forwarded to the holder's own item listener, tagged
                // CLICK_LOCAL_SERVICE_MORE, with the payload model as the clicked item.
                val onItemClick = (target as LocalServiceMoreViewHolder).onItemClick
                val clickType = ClickEventType.CLICK_LOCAL_SERVICE_MORE
                onItemClick(view, payload as CommonMoreModel, clickType)
                return Unit
            }
            4 -> {
                argument as View
                val context = (target as NewsSourceViewHolder).binding.root.context
                // If no activity can be found from the root view's context, the click does
                // nothing.
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    val news = payload as News
                    // A mediaId of 0 opens nothing. Any other value starts the media home screen
                    // for that id.
                    if (news.mediaId != 0) {
                        MediaHomeActivity.start(activity, news.mediaId, true)
                    }
                }
                return Unit
            }
            5 -> {
                val view = argument as View
                // Comment menu clicks are forwarded the same way, with the payload Comment and
                // CLICK_COMMENT_MENU.
                val onItemClick = (target as CommentViewHolder).onClickLister
                val clickType = ClickEventType.CLICK_COMMENT_MENU
                onItemClick(view, payload as Comment, clickType)
                return Unit
            }
            6 -> {
                argument as View
                val news = target as News
                // The news is marked read before the holder is refreshed, so the row shows the
                // read state before the detail screen opens with the "ZalneLixSource" label.
                news.isRead = 1
                val holder = payload as ZalneLixViewHolder
                holder.updateReadState(news)
                NewsDetailNavigator.openNews(holder.context, news, "ZalneLixSource")
                return Unit
            }
            7 -> {
                argument as View
                val news = target as News
                val interactionType = news.interactionType
                val emoji = DockEmojiEnum.SWEAT
                val type = emoji.type
                val holder = payload as NewsReactionViewHolder
                // The animation is skipped only when the item already has a reaction whose type is
                // SWEAT. For example, a second tap on sweat plays nothing, while a first tap or a
                // switch from another emoji plays it. onReactionClick runs in both cases.
                if (interactionType != type || !news.isReAction()) {
                    val ivSweat = holder.binding.ivSweat
                    val labelNoInterest = holder.binding.labelNoInterest
                    NewsReactionViewHolder.playLikeAnimation(ivSweat, labelNoInterest)
                }
                holder.onReactionClick(emoji, news)
                return Unit
            }
            8 -> {
                val api = argument as NewsApi
                val map = HashMap<String, Any?>()
                // The request always carries the view model's token and news_flag 1. special_id
                // and tag are added only when valid.
                map["token"] = (target as NewsViewModel).token
                var deepLinkData: DeepLinkData? = null
                try {
                    var json = ""
                    // Reading and parsing are guarded separately. Any exception in either leaves
                    // deepLinkData null, and the request is then sent without special_id.
                    try {
                        val saved = MMKV.defaultMMKV().decodeString("deeplink_intent_data")
                        if (saved != null) {
                            json = saved
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    deepLinkData = GsonProvider.getGson().fromJson(json, DeepLinkData::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                if (deepLinkData != null) {
                    val specialId = deepLinkData.parameterMap["specialId"]
                    // Example: specialId "42" adds special_id 42. "abc", "0" or "-3" all resolve
                    // to an id that is not positive and are left out.
                    if (!TextUtils.isEmpty(specialId)) {
                        var id = 0
                        if (specialId != null) {
                            // Deep link parameters come from outside, so a malformed id is ignored
                            id = specialId.toIntOrNull() ?: 0
                        }
                        if (id > 0) {
                            map["special_id"] = id
                        }
                    }
                }
                val tag = payload as String?
                if (!tag.isNullOrEmpty()) {
                    map["tag"] = tag
                }
                map["news_flag"] = 1
                return api.getNewsList(map)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = argument as Pair<List<FollowCityListItem>, List<FollowCityListItem>>
                val fragment = target as LocationSettingFragment
                // followedAdapter is read again after setCities, and the empty check uses the
                // updated followedCities.
                val followAdapter: CityAdapter? = fragment.followedAdapter
                if (followAdapter != null) {
                    followAdapter.setCities(pair.first)
                }
                val currentFollowAdapter: CityAdapter? = fragment.followedAdapter
                val binding = payload as FragmentLocationSettingBinding
                // This only hides the followed section. Nothing in this branch sets it back to
                // VISIBLE when cities reappear.
                if (currentFollowAdapter != null && currentFollowAdapter.followedCities.isEmpty()) {
                    binding.followCity.visibility = View.GONE
                    binding.followTitle.visibility = View.GONE
                }
                fragment.updateCityLists(pair.first, pair.second)
                // The history section is checked after updateCityLists runs. An empty
                // followedCities in recommendedAdapter hides both history views, otherwise both
                // are shown.
                val historyAdapter: CityAdapter? = fragment.recommendedAdapter
                if (historyAdapter != null) {
                    if (historyAdapter.followedCities.isEmpty()) {
                        binding.history.visibility = View.GONE
                        binding.followedHistoryCity.visibility = View.GONE
                    } else {
                        binding.history.visibility = View.VISIBLE
                        binding.followedHistoryCity.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            10 -> {
                val shareUrl = argument as String
                // This item is not used again in this branch.
                val shareItem = ShareItem.ITEM_LINE
                val contentProvider = payload as ShareContentProvider
                val activity = target as ShareAppActivity
                val title = contentProvider.shareTitle(activity)
                try {
                    // The SEND intent targets one external app's component explicitly. If that app
                    // is absent, startActivity throws, the install toast is shown and the method
                    // returns early.
                    val intent = Intent("android.intent.action.SEND")
                    intent.setClassName(
                        "jp.naver.line.android",
                        "com.linecorp.line.share.common.view.FullPickerLaunchActivity"
                    )
                    intent.type = "text/plain"
                    intent.putExtra("android.intent.extra.TEXT", ShareHelper.buildShareText(activity, title, shareUrl))
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ToastUtils.show(R.string.App_Share_install)
                    return Unit
                }
                // Both flags are set only after startActivity succeeded, so a failed share never
                // marks a pending share bonus.
                AppGlobals.isOpeningExternal = true
                activity.pendingShareBonus = true
                return Unit
            }
            else -> {
                val api = argument as NewsApi
                val map = HashMap<String, Any?>()
                // Fallback request: the paging token comes from nextPageToken and city_id from
                // payload. A null city_id is still put into the map despite the cast to
                // HashMap<String, Any>.
                map["token"] = (target as WeatherDetailViewModel).nextPageToken
                map["city_id"] = payload as String?
                return api.getWeatherNews(map as HashMap<String, Any>)
            }
        }
    }
}
