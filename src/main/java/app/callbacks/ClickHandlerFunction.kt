/*
 * Bundles several unrelated click and request callbacks into one Function1, where kind picks the
 * branch, target and extra carry the objects that branch needs, and p0 is the argument supplied
 * when the callback is invoked. Every branch casts target, extra and p0 without checking, so the
 * creator must pair each kind with matching types or a ClassCastException is thrown at click time.
 * Branches share no state inside the class; they act on the fragments, adapters, dialogs and
 * activities passed in and on MMKV default storage. Any kind outside 0 to 9 falls through to the
 * followed-city branch.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.fragment.app.FragmentActivity
import app.news.adapter.FollowCityAdapter
import ui.binding.ButtonBinding
import ui.binding.InteractionViewBinding
import ui.binding.VipNoticeSettingsBinding
import app.chat.NewsApi
import app.news.detail2.HistoryTodayViewHolder
import app.election.ElectionPostViewModel
import app.loadmore.ClickEventType
import push.PushIntentFactory
import share.ShareHelper
import share.ShareItem
import app.share.ShareCard
import cyrilio.ActivityUtils
import app.util5.UpEventUtils
import app.util5.OverlayPermissionGuide.launchIfNeeded as requestOverlayPermission
import app.util5.showToastRes
import app.widget2.EmojiDockView
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PushClickParameter
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ReactionDetailDialog
import com.telrenia.android.localnews.ui.dialog.RedemptionConfirmDialogFragment
import com.telrenia.android.localnews.ui.dialog.RewardVipDialogFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.widget.VipGuideView
import com.telrenia.android.localnews.widget.interaction.DockEmojiPickerListener
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.tencent.mmkv.MMKV

/**
 * The three fields are fixed at construction and read by every invocation, and the class keeps no
 * other state, so one instance can serve repeated clicks.
 */
class ClickHandlerFunction(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Only kinds 2, 4, 7 and 8 read p0; every other branch ignores it. Kind 2 returns whatever
     * searchElectionNews returns, and all other paths end in Unit.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // UserReactionAndPostFragment click handler.
                // View p0, target=ReactionItem, extra=UserReactionAndPostFragment
                val item = target as UserReactionAndPostFragment.ReactionItem
                val fragment = extra as UserReactionAndPostFragment
                val userContent = item.userContent
                // User content takes priority: when it is present the news on the same item is
                // never looked at.
                if (userContent != null) {
                    fragment.openUserContent(userContent, UserReactionAndPostFragment.Origin.ROOT)
                } else {
                    val news = item.news
                    if (news != null) {
                        // The same opener instance is handed to whichever load call runs below.
                        val opener = NewsOpenHandler(fragment)
                        val objType = news.objType
                        when {
                            // Only Post and Discuss object types lead to a load; a news item of
                            // any other type makes the click do nothing.
                            objType == ObjTypeEnum.Post.type -> {
                                val postContent = news.realPostContent
                                // A null post content still triggers a load, with id 0 and the
                                // flag true.
                                fragment.loadPost(
                                    postContent?.newsId ?: 0L,
                                    true,
                                    opener
                                )
                            }
                            objType == ObjTypeEnum.Discuss.type -> {
                                val electionContent = news.realElectionContent
                                fragment.loadDiscuss(
                                    electionContent?.newsId ?: 0L,
                                    true,
                                    opener
                                )
                            }
                        }
                    }
                }
                Unit
            }
            1 -> {
                // RewardsCenter redemption dialog — target=ButtonBinding, extra=RedemptionConfirmDialogFragment
                val binding = target as ButtonBinding
                UpEventUtils.logSimpleEvent("RewardsCenter_RedeemConfirm_OriginalPrice_Click")
                // Only full opacity counts as enabled; any other alpha, for example 0.5, logs the
                // insufficient-points event and shows a toast instead of sending a result.
                if (binding.btnExchange.alpha == 1.0f) {
                    val dialog = extra as RedemptionConfirmDialogFragment
                    dialog.sendResult(false)
                } else {
                    UpEventUtils.logSimpleEvent("RewardsCenter_InsufficientPointsTip_Show")
                    showToastRes(R.string.App_Tasks42)
                }
                Unit
            }
            2 -> {
                // NewsApi.searchElectionNews() — election post loading
                val api = p0 as NewsApi
                // The request map is rebuilt on every call, so each search carries the view
                // model's current token.
                val map = HashMap<String, Any?>()
                map.put("token", (target as ElectionPostViewModel).nextToken)
                val support = extra as String?
                if (support != null) map.put("support_part", support)
                // refresh_mode is always 0 for this request.
                map.put("refresh_mode", 0)
                api.searchElectionNews(map as HashMap<String, Any>)
            }
            3 -> {
                // VIP guide click — VipGuideView (extra), Context (target)
                val view = target as Context
                val vipGuideView = extra as VipGuideView
                // isEmpty covers both null and an empty id, and either case logs the plain event;
                // any other id is logged as the Location value.
                if (TextUtils.isEmpty(vipGuideView.positionId)) {
                    UpEventUtils.logSimpleEvent(vipGuideView.openProductFrom + "_Get_Click")
                } else {
                    UpEventUtils.logEventWithPair(
                        vipGuideView.openProductFrom + "_Get_Click",
                        "Location",
                        vipGuideView.positionId
                    )
                }
                val activity = ActivityUtils.findActivity(view)
                // The event above is logged even when no FragmentActivity is found, in which case
                // no dialog is shown.
                if (activity != null && activity is FragmentActivity) {
                    // Only the exact source SubscribeBanner_Weather gets from value 4 and every
                    // other source gets 5; the two branches are otherwise identical.
                    if (vipGuideView.openProductFrom == "SubscribeBanner_Weather") {
                        val dialogFragment = RewardVipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_reward_vip_from", 4)
                        dialogFragment.setArguments(bundle)
                        dialogFragment.showDialog(activity.getSupportFragmentManager())
                    } else {
                        val dialogFragment = RewardVipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_reward_vip_from", 5)
                        dialogFragment.setArguments(bundle)
                        dialogFragment.showDialog(activity.getSupportFragmentManager())
                    }
                }
                Unit
            }
            4 -> {
                // News item click — p0=view, target=News, extra=HistoryTodayViewHolder
                val view = p0 as View
                val news = target as News
                // read is set before rebinding so bindExtras draws the read state, and the listener
                // receives the updated news.
                news.isRead = 1
                val hivh = extra as HistoryTodayViewHolder
                hivh.bind(news)
                hivh.bindExtras(news)
                // The listener receives the same view, the news already marked read, and the
                // detail click event type.
                hivh.onClickLister.invoke(view, news, ClickEventType.DETAIL_CLICK_NEWS)
                Unit
            }
            5 -> {
                // InteractionView reaction click — target=InteractionView, extra=InteractionViewBinding.
                // Without reactions the emoji dock is shown, otherwise the reaction details.
                val iv = target as InteractionView
                val news = iv.news
                if (news != null) {
                    if (news.getEmojiCount() == 0) {
                        val dock = EmojiDockView(iv.getContext())
                        val views = extra as InteractionViewBinding
                        // The dock is anchored to the like area of the binding, and its picker
                        // listener wraps this InteractionView so a chosen emoji goes back to it.
                        dock.show(views.llLike, DockEmojiPickerListener(iv))
                    } else {
                        // History is checked before AI, so a news that matches both is reported as
                        // History.
                        val source = if (news.isHistoryNews()) "History"
                        else if (news.isAiNews()) "TrendingEvent"
                        else "News"
                        val ctx = iv.getContext()
                        val activity = ActivityUtils.findActivity(ctx)
                        // Without an activity neither the event nor the dialog happens.
                        if (activity != null) {
                            if (iv.mIsDetail) {
                                UpEventUtils.logEventWithPair("NewsDetail_ReactionSum_Click", "From", source)
                            } else {
                                UpEventUtils.logEventWithPair("NewsList_ReactionSum_Click", "From", source)
                            }
                            // Any other activity type still logs the event but opens no dialog.
                            if (activity is FragmentActivity) {
                                val dialog = ReactionDetailDialog()
                                dialog.news = news
                                dialog.showDialog(activity.getSupportFragmentManager())
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                // Floating window switch click — target=VipNoticeSettingsBinding, extra=NewsNotificationSettingsActivity
                val binding = target as VipNoticeSettingsBinding
                val switchView = binding.switch2
                val isChecked = switchView.isChecked
                val activity = extra as NewsNotificationSettingsActivity
                // An unchecked reading is not kept: the switch is set back to checked and a
                // confirm dialog with request key ext_over_flay is shown, so nothing is written to
                // storage on this path.
                if (!isChecked) {
                    UpEventUtils.logSimpleEvent("NotificaionSetting_FloatingWindow_Close")
                    switchView.setChecked(!switchView.isChecked())
                    val dialog = CommonTitleBtnDialog.newInstance(
                        R.string.App_NotificaionSetting_Content11,
                        R.string.App_NotificaionSetting_Content13,
                        requestKey = "ext_over_flay"
                    )
                    dialog.showDialog(activity.getSupportFragmentManager())
                } else {
                    UpEventUtils.logSimpleEvent("NotificaionSetting_FloatingWindow_Open")
                    // Permission is checked against the application instance rather than the
                    // activity.
                    if (Settings.canDrawOverlays(NewsApplication.Utils.getInstance())) {
                        val checked = switchView.isChecked
                        // Write failures are caught and ignored, so the switch keeps its state
                        // even if nothing was saved.
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.encode("mmkv_key_float_window_switch_v2", checked)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        switchView.isChecked
                        // The accepted flag is stored as true only on the path where overlay
                        // permission is already granted.
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            mmkv.encode("KEY_HAS_ACCEPT_PERMISSION", true)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    } else {
                        // Without the permission nothing is stored here; the launcher passed in is
                        // the activity's own, and NotificationSetting is passed as the source tag.
                        requestOverlayPermission(activity, activity.permissionLauncher, "NotificationSetting")
                    }
                }
                Unit
            }
            7 -> {
                // FacebookGroup share — p0=article(String), target=ShareAppActivity, extra=ShareCard
                val article = p0 as String
                val shareItem = ShareItem.ITEM_FACEBOOK_GROUPS
                val card = extra as ShareCard
                val activity = target as ShareAppActivity
                // The description is built for this one share item before the intent is made.
                val shareDesc = card.shareDescription(activity, shareItem)
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.setType("text/plain")
                    // The shared text combines the card description with the article string from
                    // p0.
                    intent.putExtra("android.intent.extra.TEXT", ShareHelper.buildShareText(activity, shareDesc, article))
                    // An explicit class name targets one specific app's share handler; if that app
                    // is missing, startActivity throws, which the catch below turns into an
                    // install toast.
                    intent.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias")
                    activity.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                    showToastRes(R.string.App_Share_install)
                    // Returning here skips both flags below, so they are set only after
                    // startActivity returns without throwing.
                    return Unit
                }
                ActivityLifecycleListener.adLaunch = true
                // The pending flag is left on the activity, which reads it outside this callback.
                activity.pendingShareBonus = true
                Unit
            }
            8 -> {
                // Resident notification views — p0=RemoteViews, target=WeatherInfo, extra=Context
                val views = p0 as RemoteViews
                // With a null WeatherInfo the icon, temperature, dots and labels are all left
                // untouched, but the four click intents below are still set.
                val weatherInfo = target as WeatherInfo?
                if (weatherInfo != null) {
                    var flag = false
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        // If the read fails the flag stays false, so the dot is hidden.
                        flag = mmkv.decodeBool("mmkv_key_has_weather_dot", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val resId = weatherInfo.resId
                    views.setImageViewResource(R.id.iv_weather, resId)
                    val main = weatherInfo.main
                    // A missing main section or a null range text both show "-".
                    val rangTempDes = main?.rangTempDes ?: "-"
                    views.setTextViewText(R.id.tv_temp, rangTempDes)
                    val vis = if (flag) View.VISIBLE else View.GONE
                    views.setViewVisibility(R.id.iv_weather_dot, vis)

                    // The post and hot-news dots follow the same pattern: each read defaults to
                    // false and is hidden on failure.
                    var flag2 = false
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        flag2 = mmkv.decodeBool("mmkv_key_has_post_dot", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val visFlag = if (flag2) View.VISIBLE else View.GONE
                    views.setViewVisibility(R.id.iv_post_dot, visFlag)
                    var flag3 = false
                    try {
                        val mmkv = MMKV.defaultMMKV()
                        flag3 = mmkv.decodeBool("mmkv_key_has_hot_news_dot", false)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    val vis3 = if (flag3) View.VISIBLE else View.GONE
                    views.setViewVisibility(R.id.iv_top_dot, vis3)
                    // extra is used only inside this block, to load the two label strings.
                    val st = extra as Context
                    val str = st.getString(R.string.App_Posts)
                    val str2 = st.getString(R.string.App_Top_News)
                    views.setTextViewText(R.id.tv_posts, str)
                    views.setTextViewText(R.id.tv_top, str2)
                }
                // One parameter object with request code 30001 is reused for all four regions;
                // only action changes between the calls.
                val pushClickParameter = PushClickParameter(10001, 2, 0, null, "2", null, null, 0, 0L, 0, 0L, null, null, null, null, null, null, false, null, null, 0, false, null, 0)
                pushClickParameter.clickRequestCode = 30001
                pushClickParameter.action = 11
                // Each factory call comes right after the action set for its region (11 weather,
                // 12 posts, 13 top news, 14 settings), so keep each assignment directly before its
                // call or a region gets another region's action.
                val pendingIntent = PushIntentFactory.getMainActivityIntent("resident", pushClickParameter)
                views.setOnClickPendingIntent(R.id.rl_weather, pendingIntent)
                pushClickParameter.action = 12
                val pendingIntent2 = PushIntentFactory.getMainActivityIntent("resident", pushClickParameter)
                views.setOnClickPendingIntent(R.id.rl_post, pendingIntent2)
                pushClickParameter.action = 13
                val pendingIntent3 = PushIntentFactory.getMainActivityIntent("resident", pushClickParameter)
                views.setOnClickPendingIntent(R.id.rl_top_news, pendingIntent3)
                pushClickParameter.action = 14
                val pendingIntent4 = PushIntentFactory.getMainActivityIntent("resident", pushClickParameter)
                views.setOnClickPendingIntent(R.id.iv_settings, pendingIntent4)
                Unit
            }
            9 -> {
                // Safety map news click — target=CategoryNewsViewHolder, extra=SafetyMapActivity
                val holder = target as SafetyMapActivity.CategoryNewsViewHolder
                val categoryNews = holder.news
                // A holder without news, or news without newsInfo, makes the click do nothing.
                if (categoryNews != null) {
                    val newsInfo = categoryNews.newsInfo
                    if (newsInfo != null) {
                        // CrimeMap is passed as the source tag for the detail screen.
                        NewsDetailNavigator.openNews(
                            extra as SafetyMapActivity,
                            newsInfo,
                            "CrimeMap"
                        )
                    }
                }
                Unit
            }
            else -> {
                // Manage Cities click — FollowCityAdapter (target) + FollowCityListItem (extra)
                val adapter = target as FollowCityAdapter
                // The adapter is marked changed before any check, so it stays marked even if the
                // item was not in the list.
                adapter.changed = true
                // If the item is not in followedCities, remove changes nothing and the rest of the
                // branch still runs.
                adapter.followedCities.remove(extra as FollowCityListItem)
                if (extra.isRecommend) {
                    UpEventUtils.logSimpleEvent("ManageCities_RecommendedClick")
                } else {
                    UpEventUtils.logSimpleEvent("ManageCities_FollowedAgainClick")
                }
                // isRecommend is cleared only after the event is chosen, so the log reflects the
                // value from before the click.
                extra.isRecommend = false
                // The callback is optional; when it is set it receives the item with true.
                adapter.onCityToggle?.invoke(extra as FollowCityListItem, true)
                // A full refresh redraws every row after the list has changed.
                adapter.notifyDataSetChanged()
                Unit
            }
        }
    }
}
