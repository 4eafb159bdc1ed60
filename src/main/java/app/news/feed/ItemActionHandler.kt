/*
 * Routes row click events from two lists to navigation, dialogs and analytics, and the instance is
 * itself the click callback. invoke uses the For You handling when kind is 0 and the replies-list
 * handling for any other kind. The host is cast to the matching screen type on every click, so a
 * kind that does not match the host object throws ClassCastException. For You clicks branch on the
 * ClickEventType and mostly end in an activity launch. News-detail opens go through
 * openNewsFromMain, which may first store the news in NewsCache.pendingNews. Replies-list clicks
 * branch on the enum ordinal, read the activity's news, replyDialog, adapter and commentSource,
 * and may write its replyComment.
 */
package app.news.feed

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.coroutine.CoroutineLauncher
import app.home.PreferenceStartCoroutine
import app.loadmore.ClickEventType
import app.news.adapter.TagItem
import cache.NewsCache
import app.permission.PermissionRequest
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import java.util.Objects

/**
 * Handles user interaction events (clicks) on items within the RecyclerView.
 *
 * @param host The host instance: a ForyouFragment for kind 0, otherwise a RepliesListActivity.
 * @param kind Selects which host this handler belongs to.
 */
class ItemActionHandler(
    val host: Any,
    val kind: Int
) : (View, Any, ClickEventType) -> Unit {

    /**
     * Receives the tapped view, the row's data and the click type, and forwards them by kind. Only
     * the For You path uses the view.
     */
    override fun invoke(view: View, data: Any, type: ClickEventType) {
        when (kind) {
            0 -> handleForyouClick(view, data, type)
            else -> handleRepliesListClick(data, type)
        }
    }

    /**
     * Handles item click events from the ForyouFragment list.
     * Branches are keyed by the click type each row sends.
     */
    private fun handleForyouClick(view: View, data: Any, type: ClickEventType) {
        // This cast is unchecked, so a handler built with kind 0 must be given a ForyouFragment as
        // its host.
        val fragment = host as ForyouFragment
        Objects.toString(type)

        when (type) {
            // The editor's pick and word-guess news land here too; handleOpenNewsDetail separates
            // them again only for event logging.
            ClickEventType.CLICK_NEW, ClickEventType.CLICK_NEWS, ClickEventType.DETAIL_CLICK_NEWS,
            ClickEventType.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS, ClickEventType.CLICK_GUESS_WORD_NEWS -> {
                handleOpenNewsDetail(fragment, data, type)
            }

            ClickEventType.CLICK_FORYOU_TOP -> {
                // The view is passed on because its tag decides whether the top click is logged.
                handleTopItemClick(fragment, data, view)
            }

            ClickEventType.CLICK_LOCATION_NO -> {
                // Declining the location prompt removes this card from the adapter's current list.
                // Nothing happens when the data is not a location item or the adapter or its list
                // is null.
                if (data is NewsModel.ForyouLocationItem) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val items = adapter.currentList
                        if (items != null) {
                            // The removal works on the list the adapter is showing right now, not
                            // on a copy kept elsewhere.
                            fragment.removeItem(data, items)
                        }
                    }
                }
            }

            ClickEventType.CLICK_LOCATION_YES -> {
                if (data is NewsModel.ForyouLocationItem) {
                    val adapter = fragment.adapter
                    if (adapter != null) {
                        val items = adapter.currentList
                        if (items != null) {
                            // Only coarse location is requested. The callback gets the card and
                            // the current list so that a later denial can still remove the card.
                            val request = PermissionRequest(fragment.activity)
                            request.permission("android.permission.ACCESS_COARSE_LOCATION")
                            request.request(LocationPermissionCallback(fragment, data, items))
                        }
                    }
                }
            }

            ClickEventType.CLICK_HOT_KEY -> {
                if (data is DailyTrendingNewsInfo) {
                    UpEventUtils.logEventWithPair("HotKeyWords_Click", "From", "Foryou")
                    // The hot-keyword click is logged before search opens with the trending item's
                    // keywords and the fixed value 5.
                    SearchActivity.Launcher.start(
                        fragment.requireActivity(),
                        5,
                        data.keywords
                    )
                }
            }

            ClickEventType.CLICK_SUB_SUBJECT -> {
                if (data is SubjectResp) {
                    SubjectNewsActivity.Launcher.launch(
                        data.subjectId,
                        fragment.requireActivity(),
                        data.subjectName
                    )
                }
            }

            ClickEventType.CLICK_LABEL -> {
                // Tag rows are split by tag subtype in goToInterest, and any other data type is
                // ignored there.
                goToInterest(fragment, data)
            }

            ClickEventType.CLICK_MEDIA_SOURCE -> {
                if (data is NewsMedia) {
                    // Media rows and news rows open the same media home page, taking mediaId from
                    // the NewsMedia or the News, with false as the last argument in both cases.
                    MediaHomeActivity.Launcher.start(fragment.requireActivity(), data.mediaId, false)
                }
            }

            ClickEventType.CLICK_SOURCE -> {
                if (data is News) {
                    MediaHomeActivity.Launcher.start(fragment.requireActivity(), data.mediaId, false)
                }
            }

            ClickEventType.CLICK_NEW_LIST_COMMENT -> {
                if(data is News){
                    // Opens the comment list with the whole News object.
                    CommentListActivity.CommentListLauncher.start(
                        fragment.requireActivity()
                        , data)
                }
            }

            ClickEventType.CLICK_ROOT_LAYOUT -> {
                // This cast is not type-checked, unlike the neighbouring branches, so data that is
                // not News throws here.
                val news = data as News
                RecommendModuleActionEvent.onEvent("foryou", "hot_comment", "click", news)
                // Sets isRead on the same News instance the list holds before the detail opens
                // with the source tag News_mostdiscussed_App.
                news.isRead = 1
                openNewsFromMain(fragment, news, "News_mostdiscussed_App")
            }

            ClickEventType.CLICK_BOTTOM -> {
                // Switches the bottom navigation to tab 1
                val event = SwitchNavBottomEvent(1)
                // When no shared view model is available, the tab switch is skipped without any
                // error.
                val eventBus = SharedViewModels.getViewModel()
                if (eventBus != null) {
                    eventBus.postEvent(
                        false,
                        SwitchNavBottomEvent::class.java.name,
                        event
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Logs the recommend-module click for every click type except word-guess, and then opens the
     * news. A newsId of 0 opens the hot news page instead of a detail page and leaves isRead
     * untouched.
     */
    private fun handleOpenNewsDetail(fragment: ForyouFragment, data: Any, type: ClickEventType) {
        // Throws ClassCastException for data that is not News.
        val news = data as News
        news.newsId

        // The editor's pick logs as "feed_edited", word-guess news logs nothing, the others as "feed".
        when (type) {
            ClickEventType.CLICK_EDITOR_CHOICE_RECOMMEND_NEWS -> RecommendModuleActionEvent.onEvent("foryou", "feed_edited", "click", news)
            ClickEventType.CLICK_GUESS_WORD_NEWS -> Unit
            else -> RecommendModuleActionEvent.onEvent("foryou", "feed", "click", news)
        }

        // Example: an editor's pick row with newsId 0 is logged as feed_edited and then opens the
        // hot news page with the source ForYou.
        if (news.newsId == 0L) {
            HotNewsActivity.HotNewsLauncher.start(fragment.requireActivity(), "ForYou")
        } else {
            news.isRead = 1
            // isRead is set before navigating, so the flag changes even when openNewsFromMain does
            // not launch anything.
            openNewsFromMain(fragment, news, "Foryou")
        }
    }

    /**
     * Does nothing when the fragment's activity is not a MainActivity, and that includes a null
     * activity: no pending news is stored and no page opens. Otherwise it may store the news as
     * pending, then launches the video page for video objType and the article navigator for
     * everything else, passing the given source tag to both.
     */
    private fun openNewsFromMain(fragment: ForyouFragment, news: News, from: String) {
        if (fragment.activity is MainActivity) {
            try {
                // Custom-tab news with open comments is kept until the comment guide has been shown
                if (news.showCustomTab() && !news.isCommentClosed()) {
                    // A failure while reading the MMKV flag counts as the guide not yet shown, so
                    // the news is still stored as pending.
                    val hasShownGuide = try {
                        MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (!hasShownGuide) {
                        // Each qualifying open overwrites pendingNews, so only the most recent
                        // such news is held.
                        NewsCache.pendingNews = news
                    }
                }
            } catch (ignored: Throwable) {
            }
            // A short video plays in the video page, as the other openers send it.
            if (news.objType == ObjTypeEnum.Video.type) VideoDetailActivity.Launcher.start(fragment.requireActivity(), news, from)
            else NewsDetailNavigator.openNews(
                fragment.requireActivity(),
                news,
                from
            )
        }
    }

    private fun handleTopItemClick(fragment: ForyouFragment, data: Any, view: View) {
        val news = data as News
        // The view tag is read as a Boolean. A missing or non-Boolean tag counts as false, which
        // skips both log calls but still opens the news.
        val isFeed = view.tag as? Boolean ?: false

        if (isFeed) {
            RecommendModuleActionEvent.onEvent(
                "foryou",
                "top",
                "click",
                news
            )
            UpEventUtils.logEventWithPair("TopNews_Click", "From", "Foryou")
        }

        // Top items always open through NewsDetailNavigator with the source ForyouTop. Unlike the
        // other news branches, this path neither sets isRead nor checks the host activity type.
        NewsDetailNavigator.openNews(fragment.requireActivity(), news, "ForyouTop")
    }

    /**
     * Each tag subtype logs Tag_Module_Click with its own Type value. Keyword and area tags open
     * search with the value 3 and a query, category tags start a coroutine, and any other data
     * does nothing.
     */
    private fun goToInterest(fragment: ForyouFragment, data: Any) {
        when (data) {
            is TagItem.NormalTag -> {
                UpEventUtils.logEventWithParams(
                    "Tag_Module_Click",
                    "Type", "KeyWord",
                    "From", "ForYou"
                )
                SearchActivity.Launcher.start(
                    fragment.requireActivity(),
                    3,
                    data.tag
                )
            }
            is TagItem.AreaTag -> {
                UpEventUtils.logEventWithParams(
                    "Tag_Module_Click",
                    "Type", "CityTag",
                    "From", "ForYou"
                )
                // Area tags search by the display name from getShowName rather than by a raw tag
                // string.
                SearchActivity.Launcher.start(
                    fragment.requireActivity(),
                    3,
                    data.keyWord.getShowName()
                )
            }
            is TagItem.CategoryTag -> {
                UpEventUtils.logEventWithParams(
                    "Tag_Module_Click",
                    "Type", "Classification",
                    "From", "ForYou"
                )
                // The activity is read on the click path, where requireActivity throws if the
                // fragment is no longer attached.
                val activity = fragment.requireActivity()
                val categoryId = data.categoryId
                // Opens the preference page for the category
                CoroutineLauncher.launch(
                    AppScopes.defaultScope,
                    block = PreferenceStartCoroutine(categoryId, activity, null)
                )
            }
        }
    }

    // ========================================================================
    // RepliesListActivity logic
    // ========================================================================

    private fun handleRepliesListClick(data: Any, type: ClickEventType) {
        // This host cast is unchecked in the same way, and here the host must be a
        // RepliesListActivity for any kind other than 0.
        val activity = host as RepliesListActivity
        // The branches compare raw enum ordinals, so reordering the ClickEventType constants
        // changes which branch each click takes.
        when (type.ordinal) {
            15 -> {
                if (data is Comment) {
                    val news = activity.news
                    if (news != null) {
                        // Nothing shows when the activity has no news or no reply dialog. A
                        // Comment opens the dialog with its own id as the target.
                        activity.replyDialog?.show(
                            news,
                            data.id,
                            data.content,
                            data.userName,
                            data.userId
                        )
                    }
                }
            }

            18 -> {
                if (data is ReplyComment) {
                    val news = activity.news
                    if (news != null) {
                        // For a ReplyComment, the parent commentId is the target and the reply's
                        // own id is passed as an extra last argument.
                        activity.replyDialog?.show(
                            news,
                            data.commentId,
                            data.content,
                            data.userName,
                            data.userId,
                            data.id
                        )
                    }
                }
            }

            16 -> {
                if (data is Comment) {
                    // Only user ids above 0 open a profile, and the activity's commentSource goes
                    // along as the source string.
                    if (data.userId > 0L) {
                        val intent = Intent(activity, UserHomePageActivity::class.java).apply {
                            putExtra("EX_KEY_USER_ID", data.userId)
                            putExtra("EX_KEY_USER_NAME", data.userName)
                            putExtra(
                                "EX_KEY_FROM_EVENT_STR",
                                activity.commentSource
                            )
                        }
                        activity.startActivity(intent)
                    }
                } else if (data is ReplyComment) {
                    // The same profile launch as the Comment branch, built from the reply's user
                    // fields.
                    if (data.userId > 0L) {
                        val intent = Intent(activity, UserHomePageActivity::class.java).apply {
                            putExtra("EX_KEY_USER_ID", data.userId)
                            putExtra("EX_KEY_USER_NAME", data.userName)
                            putExtra(
                                "EX_KEY_FROM_EVENT_STR",
                                activity.commentSource
                            )
                        }
                        activity.startActivity(intent)
                    }
                }
            }

            20 -> {
                if (data is ReplyComment) {
                    // An isSelf value of 1 shows the delete dialog, which also needs the
                    // activity's news. Any other value shows the comment menu.
                    if (data.isSelf == 1) {
                        activity.news?.let {
                            val dialog =
                                DelCommentDialog(it, data.commentId, data.id, data.content)
                            dialog.showDialog(activity.supportFragmentManager)
                        }
                    } else {
                        // The reply is stored on the activity before the menu shows. The menu
                        // itself receives only the user id, the user name and the from_comment
                        // flag.
                        activity.replyComment = data
                        val commentMenu = CommentMenuDialog()
                        val br = Bundle().apply {
                            putLong("user_id", data.userId)
                            putString("user_name", data.userName)
                            putBoolean("from_comment", true)
                        }
                        commentMenu.setArguments(br)
                        commentMenu.showDialog(activity.supportFragmentManager)
                    }
                }
            }

            55 -> {
                if (data is ReplyComment) {
                    val referUserId = data.referUserId
                    val adapter = activity.adapter
                    // The referred user id is added to the adapter's referredUserIds, and then
                    // every row is refreshed with notifyDataSetChanged instead of a single row.
                    adapter.referredUserIds.add(referUserId)
                    adapter.notifyDataSetChanged()
                }
            }
            else -> Unit
        }
    }
}
