/*
 * Routes UI callbacks from many screens through one class. The constructor's kind selects a
 * branch, and source and target hold the two captured objects, which that branch casts to the
 * types it expects. The argument p1 carries the event value, such as a View, a ListenNewsContent
 * or a NewsApi, depending on the branch. Each branch logs events, opens screens, shows dialogs or
 * forwards to a holder's listener and returns Unit, except kind 10, which returns the category
 * request's result. Pairing a kind with objects of other types throws ClassCastException at the
 * first cast.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util5.UpEventUtils
import app.chat.NewsApi
import app.comment.SectionViewHolder
import election.holder.CandidateDetailViewHolder
import election.holder.CandidateFollowAction
import election.holder.ElectionPostViewHolder
import app.home.NewsViewModel
import app.loadmore.ClickEventType
import app.news.detail.DispatchRunnable
import app.news.detail.NewsSource
import app.news.detail2.ZalneLixViewHolder
import app.news.detail2.ReactionViewHolder
import news.holder.ClickableItemHolder
import app.popup.ClosePopCoroutine
import app.popup.RecommendNewsPop
import cyrilio.ActivityUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.rsp.ListenNewsContent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.telrenia.android.localnews.ui.splash.SelectCountryActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.binding.ActivityAppSettingBinding
import ui.binding.NewsActionBarBinding

/**
 * kind is fixed at construction, so an instance always runs the same branch, and any kind outside
 * 0–13 falls to the action-bar branch at the end.
 */
class ClickHandler(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?
) : Function1<Any?, Any?> {

    /**
     * p1 is read only by kinds 3, 4, 5, 8, 9 and 10; the other branches ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // A holder without content ends the click here with Unit, before anything is
                // logged.
                val content = (source as UserReactionAndPostFragment.UserContentHolder).content ?: return Unit
                // Reports the object type as news 0, post 1, discuss 2 or video 4; any other type
                // is also reported as 0, the same as news.
                UpEventUtils.logEventWithPair("Me_CommentContent_Click", "ObjType", when (content.objType) {
                    ObjTypeEnum.New.type -> "0"
                    ObjTypeEnum.Post.type -> "1"
                    ObjTypeEnum.Discuss.type -> "2"
                    ObjTypeEnum.Video.type -> "4"
                    else -> "0"
                })
                // The card is handled as a comment action for every object type, with target as
                // the owning fragment.
                UserReactionAndPostFragment.handleCardAction(target as UserReactionAndPostFragment, content, UserReactionAndPostFragment.Action.CARD_COMMENT)
                Unit
            }
            1 -> {
                // source becomes the dialog's request key, and target supplies the parent fragment
                // manager on which the dialog is shown.
                CommonTitleBtnDialog.newInstance(
                    R.string.App_Comment_delete,
                    R.string.App_Comment_Suredelete,
                    requestKey = source as String
                ).showDialog((target as DelCommentDialog).parentFragmentManager)
                Unit
            }
            2 -> {
                UpEventUtils.logSimpleEvent("NewsList_RelatedNews_Click")
                RelateNewsActivity.Launcher.start((source as TextView).context, (target as News).newsId)
                Unit
            }
            3 -> {
                val view = p1 as View
                (source as ClickableItemHolder).onClickListener.invoke(
                    view,
                    target as WeatherInfo,
                    ClickEventType.CLICK_HEADER_WEATHER
                )
                Unit
            }
            4 -> {
                val view = p1 as View
                (source as SectionViewHolder).onClickLister.invoke(
                    view,
                    target as Comment,
                    ClickEventType.CLICK_USER
                )
                Unit
            }
            5 -> {
                val view = p1 as View
                ZalneLixViewHolder.showMediaDialog(view, target as ZalneLixNews)
                Unit
            }
            6 -> {
                val news = source as News
                // The like animation is skipped only when interactionType is THUMBS and
                // isReAction() is true; onReactionClick below receives the click in both cases.
                if (news.interactionType != DockEmojiEnum.THUMBS.type || !news.isReAction()) {
                    val reactionViewHolder = target as ReactionViewHolder
                    ReactionViewHolder.playLikeAnimation(
                        reactionViewHolder.binding.ivLike,
                        reactionViewHolder.binding.labelLike
                    )
                }
                (target as ReactionViewHolder).onReactionClick(DockEmojiEnum.THUMBS, news)
                Unit
            }
            7 -> {
                val viewHolder = source as CandidateDetailViewHolder
                // Following runs only when the holder's context is a FragmentActivity; in any
                // other context the click does nothing. The follow action runs on Dispatchers.IO
                // inside that activity's lifecycleScope, so it is cancelled if the lifecycle is
                // destroyed.
                if (viewHolder.binding.root.context is FragmentActivity) {
                    val context = viewHolder.binding.root.context
                    (context as FragmentActivity).lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { CandidateFollowAction(target as ElectionCandidate, viewHolder).run { invoke() } }
                    )
                }
                Unit
            }
            8 -> {
                val view = p1 as View
                val holder = source as ElectionPostViewHolder
                holder.updateAdapterPosition()
                val news = target as News
                // In MyContentActivity the click goes to the holder's listener, in another
                // FragmentActivity the news opens directly, and in any other context nothing
                // happens.
                if (holder.binding.root.context is MyContentActivity) {
                    holder.onClickLister.invoke(view, news, ClickEventType.CLICK_NEW)
                } else if (holder.binding.root.context is FragmentActivity) {
                    // When election content is attached, the News passed as target is rewritten in
                    // place as a discussion, using that content's id, text, author, avatar and
                    // time and clearing linkUrl. The change stays on that same object after the
                    // screen opens.
                    val realElectionContent = news.realElectionContent
                    if (realElectionContent != null) {
                        news.title = realElectionContent.content
                        news.objType = ObjTypeEnum.Discuss.type
                        news.newsId = realElectionContent.newsId
                        news.copyrighted = 1
                        news.linkUrl = ""
                        news.mediaName = realElectionContent.author
                        news.mediaIconUrl = realElectionContent.headUrl
                        news.publishTime = realElectionContent.publishTime
                    }
                    NewsDetailNavigator.openNews(
                        (holder.binding.root.context as FragmentActivity),
                        news,
                        "Post",
                        NewsSource.ELECTION
                    )
                }
                Unit
            }
            9 -> {
                val content = p1 as ListenNewsContent
                val holder = source as ListenNewsPlayer
                // The playback step is posted to the player's handler rather than run inline, so
                // it runs on that handler's thread in message order.
                holder.handler.post(
                    DispatchRunnable(
                        content,
                        target as News,
                        holder
                    )
                )
                Unit
            }
            10 -> {
                val category = source as NewsCategory
                val viewModel = target as NewsViewModel
                (p1 as NewsApi).getCategoryNews(
                    PreferenceNewsReq(
                        category.id,
                        viewModel.lastCityId
                    )
                )
            }
            11 -> {
                val recommendNewsPop = source as RecommendNewsPop
                // A click counts only once the pop has shown for at least delayMillis. For
                // example, with showTime 1000 and delayMillis 500, a click at 1400 is ignored
                // entirely and a click at 1500 proceeds.
                if (System.currentTimeMillis() - recommendNewsPop.showTime >= recommendNewsPop.delayMillis) {
                    recommendNewsPop.activity.let { fragmentActivity ->
                        if (fragmentActivity.isFinishing) {
                            // A finishing activity skips closing and navigation, but the analytics
                            // below still run because only the let block is left.
                            return@let
                        }
                        // The close runs in a fresh MainScope coroutine and is not awaited, so
                        // navigation begins right after it is scheduled.
                        MainScope().launch { ClosePopCoroutine(recommendNewsPop).close() }
                        if (fragmentActivity.isFinishing) {
                            return@let
                        }
                        val news = target as News
                        // Navigation errors are caught and printed, so the analytics after this
                        // block still run.
                        try {
                            if ("NewsDetail" == recommendNewsPop.fromSource || "Weather" == recommendNewsPop.fromSource) {
                                NewsDetailNavigator.openNews(
                                    fragmentActivity,
                                    news,
                                    "HotNewsDialog"
                                )
                            } else {
                                NewsDetailNavigator.openNews(
                                    fragmentActivity,
                                    news,
                                    "HotNewsDialog"
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    UpEventUtils.logEventWithPair(
                        "HotNews_Dialog_Read_Click",
                        "From",
                        recommendNewsPop.fromSource
                    )
                    // This event uses the pop's own news field rather than target, and it is
                    // skipped when that field is null.
                    recommendNewsPop.news?.let {
                        RecommendModuleActionEvent.onEvent(
                            "foryou",
                            "HotNews_Dialog",
                            "click",
                            it
                        )
                    }
                }
                Unit
            }
            12 -> {
                val menu = source as ActivityAppSettingBinding
                // If reading the flag throws, the value falls back to false, which sends the click
                // down the badge-clearing path.
                val clicked = try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                val activity = target as AppSettingActivity?
                if (!clicked) {
                    try {
                        // A failed write is swallowed, so the badge is still hidden now, but the
                        // flag may read false next time and this block would run again.
                        MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // Only the first click reaches this point; after the flag is stored, later
                    // clicks skip straight to navigation.
                    menu.menuPreference.setBadgeVisible(false)
                    val badge = MeFragmentRefreshTabBadge()
                    val eventBus = SharedViewModels.get()
                    // No refresh event is posted when SharedViewModels.get() returns null.
                    if (eventBus != null) {
                        eventBus.postEvent(false, MeFragmentRefreshTabBadge::class.java.name, badge)
                    }
                }
                // Navigation does not depend on the badge step; a null target skips it. Otherwise
                // the preference screen opens with "Me" under KEY_FROM.
                if (activity != null) {
                    val intent = Intent(activity, PreferenceSettingsActivity::class.java)
                    intent.putExtra("KEY_FROM", "Me")
                    activity.startActivity(intent)
                }
                Unit
            }
            13 -> {
                val holder = source as SelectCountryActivity.LanguageListHolder.LanguageListAdapter.LanguageListItemHolder
                val item = holder.language
                // A holder with no language selects nothing.
                if (item != null) {
                    item.let { (target as SelectCountryActivity).updateSelectedLanguage(it) }
                }
                Unit
            }
            else -> {
                val binding = source as NewsActionBarBinding
                // findActivity resolves the binding's context to an Activity; if none is found,
                // nothing opens.
                val activity: Activity? = ActivityUtils.findActivity(binding.root.context)
                if (activity != null) {
                    (target as News).mediaId.takeIf { it != 0 }?.apply {
                        // A mediaId of 0 counts as absent and opens nothing; any other id opens
                        // that media's home screen with the flag true.
                        MediaHomeActivity.Launcher.start(activity, target.mediaId, true)
                    }
                }
                Unit
            }
        }
    }
}
