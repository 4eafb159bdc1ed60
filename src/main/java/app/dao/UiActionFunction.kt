/*
 * Bundles many unrelated callbacks in one Function1. The constructor fixes kind, target and
 * payload, and invoke casts these and its argument to the types the chosen branch expects. The
 * branches cover a Room insert, a LiveData pair update, click forwarding from view holders, an
 * election schedule request, a share to Reddit, a weather list update, notification icon loading,
 * news navigation, a like toggle and bonus redemption. A kind paired with arguments of the wrong
 * types fails with a ClassCastException. Kind 4 returns the API result, and every other branch
 * returns Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.chat.NewsApi
import ui.binding.NewsActionBarBinding
import ui.binding.FragmentHomeWeatherBinding as WeatherPageBinding
import com.telrenia.android.localnews.ui.home.weather.WeatherListUpdater
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.CoroutineScope
import app.news.feed.EventCallback2
import election.holder.CandidateClickContinuation
import election.holder.ElectionCandidateViewHolder
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.model.ext.PushTaskFunction
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.points.MallGoodsItem
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.ShareViewModel
import com.telrenia.android.localnews.widget.LikeShareView
import app.news.adapter.TagItem
import app.redemption.ui.BonusAdapter
import app.news.detail2.SimpleNewsViewHolder
import push.NotificationHelper
import app.ui.action.OpenPushNewsCoroutine
import app.comment.ReplyViewHolder
import share.ShareHelper
import share.ShareItem
import news.holder.TapHolder
import app.util5.formatCount
import app.util5.UpEventUtils
import app.coroutine.CoroutineLauncher

// Shared callback; kind selects which action runs on target and payload.
class UiActionFunction(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Kinds 0 to 13 have their own branches, and any other value, negatives included, falls
        // through to the BonusAdapter branch.
        when (kind) {
            0 -> {
                // The argument must be the open connection, which the DAO's insert adapter uses to
                // write the NewsMediaV2 in payload.
                val connection = o as SQLiteConnection
                (target as NewsMediaDao).insertAdapter.insert(connection, (payload as NewsMediaV2))
                
                return Unit
            }
            1 -> {
                (target as PairMediatorLiveData<Any?, Any?>).value = o to (payload as LiveData<*>).value
                return Unit
            }
            2 -> {
                val view = o as View
                val listener = (target as TapHolder).onClickLister
                
                // Forwards a tap on a tag label to the holder's listener as CLICK_LABEL.
                listener.invoke(view, payload as TagItem, ClickEventType.CLICK_LABEL)
                
                return Unit
            }
            3 -> {
                // The event is logged before PostActivity is started with the subject from
                // payload.
                UpEventUtils.logSimpleEvent("PostList_EditerTag_Click")
                
                PostActivity.start(
                    (target as TextView).context,
                    5,
                    payload as SubjectResp
                )
                
                return Unit
            }
            4 -> {
                val api = o as NewsApi
                val map = HashMap<String, Any?>()
                map["topic_id"] = target as Int
                map["token"] = (payload as ElectionViewModel).scheduleToken
                // Sends topic_id, taken from target, and the view model's schedule token, then
                // returns the API result as is instead of Unit.
                return api.getUsScheduleNews(map as HashMap<String, Any>)
            }
            5 -> {
                val view = (o as View)
                val listener = (target as ReplyViewHolder).onClickLister
                
                listener.invoke(view, payload as ReplyComment, ClickEventType.CLICK_USER)
                
                return Unit
            }
            6 -> {
                val view = o as View
                val news = target as News
                // The news is marked read and the holder rebound before the click is dispatched,
                // so the read state shows first.
                news.isRead = 1
                val holder = (payload as SimpleNewsViewHolder)
                holder.bindPublishAndReadState(news)
                
                holder.onClickLister
                    .invoke(
                        view,
                        news,
                        ClickEventType.DETAIL_CLICK_NEWS
                    )
                
                return Unit
            }
            7 -> {
                val holder = (target as ElectionCandidateViewHolder)
                // The candidate click runs only when the root view's context is a
                // FragmentActivity; otherwise nothing happens. The coroutine is tied to that
                // activity's lifecycleScope.
                if (holder.binding.getRoot().getContext() is FragmentActivity) {
                    val context = holder.binding.getRoot().getContext()
                    CoroutineLauncher.launch(
                        (context as FragmentActivity).lifecycleScope,
                        null,
                        null,
                        CandidateClickContinuation(
                            holder, payload as ElectionCandidate
                        ),
                        3
                    )
                }
                
                return Unit
            }
            8 -> {
                // The news may be null and is passed to OpenPushNewsCoroutine unchanged, along
                // with payload.
                val news = (o as News?)
                val fragment = target as PushNewsFragment
                CoroutineLauncher.launch(
                    fragment.lifecycleScope,
                    null,
                    null,
                    { OpenPushNewsCoroutine(fragment, news, payload)() },
                    3
                )
                
                return Unit
            }
            9 -> {
                val s = (o as String)
                val shareBean = (payload as ShareViewModel.ShareUiBean).shareBean
                val item = ShareItem.ITEM_REDDIT
                val activity = target as ShareAppActivity
                var result: ResolveInfo?
                val s1 = shareBean.shareDescription(activity, item)
                try {
                    val intent = Intent("android.intent.action.SEND")
                    intent.type = "text/plain"
                    intent.putExtra(
                        "android.intent.extra.TEXT",
                        ShareHelper.buildShareText(activity, s1, s)
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Lists the activities that can handle a plain-text SEND intent. The loop
                    // keeps the first whose package name contains the Reddit package name; for
                    // example, if it is second in the list, the loop stops there. If none matches,
                    // result ends as null.
                    val list = activity.packageManager.queryIntentActivities(intent, 0)
                    val listIterator = list.iterator()
                    while (true) {
                        if (!listIterator.hasNext()) {
                            result = null
                            break
                        }
                        result = listIterator.next()
                        val packageName = result.activityInfo.packageName
                        if (packageName.contains("com.reddit.frontpage", false)) {
                            break
                        }
                    }
                    // Without a matching app, a toast is shown and no activity is started.
                    if (result == null) {
                        app.util5.showToastRes(R.string.App_Share_install)
                        return Unit
                    }
                    // Pinning the package limits the chooser to the matched app.
                    intent.setPackage(result.activityInfo.packageName)
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(
                                R.string.App_Share,
                                activity.getString(R.string.App_Name)
                            )
                        )
                    )
                    // Both flags are set only after startActivity returns without throwing.
                    ActivityLifecycleListener.adLaunch = true
                    activity.pendingShareBonus = true
                    return Unit
                } catch (throwable: Throwable) {
                    // Any throwable, including a failure to start the chooser, ends with the same
                    // toast as a missing app.
                    throwable.printStackTrace()
                    app.util5.showToastRes(R.string.App_Share_install)
                    return Unit
                }
            }
            10 -> {
                val list = o as List<*>?
                val fragment = target as HomeWeatherFragment
                // A null list skips the hourly update, but updateSunPosition below still runs.
                if (list != null) {
                    // The hourly view of the weather page takes the list as it is.
                    val updateBlock: suspend CoroutineScope.() -> Unit = {
                        WeatherListUpdater(payload as WeatherPageBinding, list as List<WeatherInfo>).run()
                    }
                    CoroutineLauncher.launch(
                        fragment.lifecycleScope,
                        null,
                        null,
                        updateBlock,
                        3
                    )
                }
                // As the fragment's own hourly observer: the sun position follows the new list.
                fragment.updateSunPosition()
                
                return Unit
            }
            11 -> {
                val bitmap = o as Bitmap?
                val callback = payload as PushTaskFunction
                // Without a bitmap, the user icon is loaded for the push's user, and the callback
                // is handed over wrapped in EventCallback2 of kind 11. With a bitmap, the callback
                // receives it directly.
                if (bitmap == null) {
                    val push = target as FcmPush
                    NotificationHelper.loadUserIcon(
                        push.userId,
                        push.fromUserName,
                        EventCallback2(
                            (callback),
                            11
                        )
                    )
                }
                else {
                    callback.invoke(bitmap)
                }
                
                return Unit
            }
            12 -> {
                // Logs the click, then opens the payload news from the activity in target with a
                // fixed source label.
                UpEventUtils.logSimpleEvent("TrendingEvent_Media_Pop_Click")
                
                NewsDetailNavigator.openNews(
                    target as FragmentActivity,
                    payload as News, "ZalneLixSource"
                )
                
                return Unit
            }
            13 -> {
                val news = target as News
                val interactionType = news.interactionType
                val binding = payload as NewsActionBarBinding
                val lottieLike = binding.lottieLike
                val ivLike = binding.ivLike
                val likeText = binding.tvLike
                // interactionType 0 turns into a like and any other value into an unlike. For
                // example, likeCount 10 with type 0 becomes 11 with type 1, and a second tap
                // returns it to 10 and 0. The label is refreshed from getShowReactionCount in both
                // cases.
                if (interactionType == 0) {
                    UpEventUtils.logEventWithParams(
                        "Like_Click",
                        "Loction",
                        "Video",
                        "ObjType",
                        news.objType.toString()
                    )
                    news.interactionType = 1
                    news.likeCount = news.likeCount + 1
                    likeText.setText(
                        news.getShowReactionCount().formatCount()
                    )
                    // The static icon is swapped for the animation,
                    // which is rewound to progress 0 before h() is called.
                    ivLike.setVisibility(View.GONE)
                    lottieLike.setVisibility(View.VISIBLE)
                    lottieLike.setProgress(0f)
                    lottieLike.playAnimation()
                    // Both paths report the change with FROM_VIDEO and then upload it with
                    // upLoadNewsLike(news, 0).
                    LikeShareView.updateLikeShare(
                        news,
                        LikeShareEventFromEnum.FROM_VIDEO,
                        true
                    )
                    LikeShareView.upLoadNewsLike(news, 0)
                }
                else {
                    news.interactionType = 0
                    ivLike.setVisibility(View.VISIBLE)
                    // The animation view keeps its layout space while hidden.
                    lottieLike.setVisibility(View.INVISIBLE)
                    news.likeCount = news.likeCount - 1
                    likeText.setText(
                        news.getShowReactionCount().formatCount()
                    )
                    LikeShareView.updateLikeShare(
                        news,
                        LikeShareEventFromEnum.FROM_VIDEO,
                        true
                    )
                    LikeShareView.upLoadNewsLike(news, 0)
                }
                
                return Unit
            }
            else -> {
                val listener = (target as BonusAdapter).onActionClick
                // With no listener set, the redeem tap is ignored.
                if (listener != null) {
                    listener.invoke(
                        BonusAdapter.BonusAction.RedeemGoods(
                            payload as MallGoodsItem
                        )
                    )
                }
                
                return Unit
            }
        }
    }
}
