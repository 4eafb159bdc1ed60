/*
 * Routes callbacks from several screens through one function object. The kind given at
 * construction picks a branch, the branch casts target to the screen it serves, and it casts
 * invoke's argument to the data it expects. Kinds 0 to 12 each handle one screen or task, from
 * rendering the headline feed to opening comments or selecting every read item. Any other kind
 * checks whether a reply's id is already in a comment view model's set. Kind 2 returns a string,
 * that last branch returns a Boolean, and all other branches return Unit.
 */
package app.news.feed

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.analytics.PostedActionRunnable
import app.ui.callbacks.SwitchClickListener as FeedActionLambda
import app.dao.MenuId
import app.loadmore.BaseActivity
import app.follow.FollowTagStore
import app.comment2.CommentViewModel
import app.ui.callbacks2.ActionDispatcher
import app.util5.requestGradeReview
import app.util5.showToastRes
import ad.control.AdController
import ad.control.AdPlacement
import dialogs.ShowHistoryTodayRunnable
import app.widget2.LocalEmptyView
import app.widget2.NoNetworkView
import androidx.core.view.OneShotPreDrawListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.model.chat.ChatMessage
import kotlinx.coroutines.delay
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import app.comment2.RepliesListShowMoreAction
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.tts.TTSFullPlayerDialog
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV

/**
 * target and kind must match: a target of the wrong class for its kind throws ClassCastException
 * at invoke, not at construction.
 */
class DispatchingLambda(
    val target: Any,
    val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // kind is fixed per instance, so each instance always runs the same branch.
        when (kind) {
            0 -> {
                val p1 = p1 as NewsLiveData?
                val target = target as HeadlinesFragment

                // A null NewsLiveData skips every view change, but the refresh spinner is still
                // stopped and resumeTracked still cleared below.
                if (p1 != null) {
                    target.pageType = p1.loadKey
                    // Offline with nothing on screen, the no-network view is shown unless the
                    // payload itself carries news. Offline with rows already listed, those rows
                    // stay visible.
                    if (p1.noNetWork) {
                        if ((target.adapter?.currentList
                                ?: emptyList<Any>()).isEmpty()
                        ) { // 没有数据，需要展示无网络页面
                            if (p1.news.isEmpty()) {
                                // The no-network view is created and attached only once and then
                                // reused, while the retry click is set again on every such update.
                                if (target.emptyView == null) {
                                    target.emptyView = NoNetworkView(target.requireContext())
                                        .apply { attachTo((target.binding as ui.binding.ForYouNewsBinding?)?.rootView) }
                                }
                                target.emptyView?.setOnRetryClick(FeedActionLambda(target, 5))
                                (target.binding as ui.binding.ForYouNewsBinding?)?.list?.visibility = View.GONE
                                target.errorView?.visibility = View.GONE
                                target.emptyView?.visibility = View.VISIBLE
                            } else {
                                target.showNews(p1.news)
                            }
                            // postRefreshEndEvent is sent whichever of the two empty-list outcomes
                            // was shown.
                            HeadlinesFragment.postRefreshEndEvent()
                        } else { // 有数据了，无网络不展示
                            target.emptyView?.visibility = View.GONE
                            (target.binding as ui.binding.ForYouNewsBinding?)?.list?.visibility = View.VISIBLE
                            target.errorView?.visibility = View.GONE
                            if (p1.news.isEmpty()) { // 更新最后一个item
                                val size = target.adapter?.currentList?.size ?: 0
                                // Rebinds only the last row, with a non-null payload. For example,
                                // size 5 rebinds index 4. A list of one row is left as it is.
                                if (size > 1) {
                                    target.adapter?.notifyItemChanged(size - 1, "")
                                }
                            }
                        }
                    } else {
                        if ((target.adapter?.currentList
                                ?: emptyList<Any>()).isEmpty()
                        ) {
                            if (p1.news.isEmpty()) { // 数据为空
                                target.emptyView?.visibility = View.GONE
                                // The local empty view is built on first use and inserted at index
                                // 0 of the root. It is then brought to the front so it draws above
                                // the list. Later empty results only make it visible again and
                                // keep its change-location click.
                                if (target.errorView != null) {
                                    target.errorView!!.visibility = View.VISIBLE
                                } else {
                                    val localEmptyView = LocalEmptyView(target.requireContext())
                                    target.errorView = localEmptyView
                                    (target.binding as ui.binding.ForYouNewsBinding?)?.rootView?.addView(
                                        localEmptyView,
                                        0,
                                        ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                    )
                                    localEmptyView.bringToFront()
                                    target.errorView?.setOnChangeLocationClick { MenuId(target, 10)() }
                                }
                                (target.binding as ui.binding.ForYouNewsBinding?)?.list?.visibility = View.GONE
                            } else {
                                target.showNews(p1.news)
                            }
                            HeadlinesFragment.postRefreshEndEvent()
                        } else {
                            // With rows already shown, a non-empty payload replaces the whole list
                            // rather than appending to it. items starts empty, so the position
                            // passed to insertAdsByPosition is 0, and the list it fills is what
                            // gets submitted.
                            if (p1.news.isNotEmpty()) {
                                target.emptyView?.visibility = View.GONE
                                (target.binding as ui.binding.ForYouNewsBinding?)?.list?.visibility = View.VISIBLE
                                target.errorView?.visibility = View.GONE

                                val items = ArrayList<NewsModel>().toMutableList()
                                AdController.insertAdsByPosition(
                                    items,
                                    p1.news,
                                    items.size,
                                    AdPlacement.HEAD_LINE
                                )
                                target.adapter?.submitList(items, PostedActionRunnable(target, 13))
                            } else { // 更新最后一个item
                                val size = target.adapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    target.adapter?.notifyItemChanged(size - 1, "")
                                }
                            }
                        }
                    }
                }
                (target.binding as ui.binding.ForYouNewsBinding?)?.swipeRefresh?.let {
                    if (it.isRefreshing)
                        it.setRefreshing(false)
                }
                target.resumeTracked = false
            }
            1 -> {
                // first is the success flag. The fragment is only cast, and updateNoticeFlag only
                // launched, on success, so a failure needs no CommentNoticeFragment target.
                val result = p1 as Triple<Boolean, Long, Long>
                if (result.first) {
                    showToastRes(R.string.App_Common_Action_Success)
                    val target = target as CommentNoticeFragment
                    target.lifecycleScope.launch { target.updateNoticeFlag(result) }
                } else {
                    showToastRes(R.string.App_Common_Action_Fail)
                }
            }
            // An element that is the collection itself prints as a placeholder, so a
            // self-containing collection does not recurse while being turned into a string. A null
            // element prints as "null".
            2 -> return if (p1 === target) "(this Collection)" else p1
                .toString()
            3 -> {
                val list = p1 as List<News>
                val target = target as HomeVideoFragment

                // Clearing first makes the list an exact copy of the new one instead of a growing
                // concatenation.
                target.topNewsList.clear()
                target.topNewsList.addAll(list)
                target.showTopNews()
            }
            4 -> {
                val value = target as TopicFragment
                value.tagAdapter.apply {
                    // The snapshot must be taken before clear(), because tags is emptied next and
                    // sortTopicTags needs the current drag order.
                    val dragTopics = ArrayList(tags)
                    tags.clear()
                    val followedTags = FollowTagStore.loadTags()
                    tags.addAll(value.sortTopicTags(followedTags, dragTopics))
                    notifyDataSetChanged()
                }
            }
            5 -> {
                val target = target as TTSFullPlayerDialog
                // Ignores p1 and reads the state from the player singleton at call time.
                target.updateState(ListenNewsPlayer.getInstance().playbackState)
            }
            6 -> {
                val it = p1 as NetworkChangeEvent

                val target = target as UserHomePageActivity
                // The flag stays set while the network is unavailable, so a later available event
                // reloads.
                if (target.isPendingRecreate && it.isAvailable) {
                    // The flag is cleared before loading, so a second available event does not
                    // load again.
                    target.isPendingRecreate = false
                    target.loadUserInfo()
                }
            }
            7 -> {
                val target = target as MainActivity
                val root = target.binding.root
                // OneShotPreDrawListener removes itself after its first call, so the runnable runs
                // just once, right before the root's next draw.
                OneShotPreDrawListener.add(root, ShowHistoryTodayRunnable(root, target))
            }
            8 -> {
                val tag = "grade_review_has_show_google"
                // If reading the flag throws, including when the default instance is null, the
                // review counts as not shown and the request goes ahead.
                val hasShow = try {
                    MMKV.defaultMMKV()!!.decodeBool(tag, false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasShow) {
                    val activity = target as BaseActivity<*>
                    requestGradeReview(activity, ActionDispatcher(activity, 13))
                }

            }
            9 -> {
                val news = p1 as News
                val target = target as BaseOldFeedFragment<*>
                CommentListActivity.CommentListLauncher.start(
                    target.requireActivity(),
                    news,
                    showSoftKeyboard = !news.isNewsDiscuss()
                )
            }
            10 -> {
                val news = p1 as List<ChatMessage>?
                val target = target as ChatFragment
                target.lifecycleScope.launch {
                    // An empty or null list never wipes messages that are already shown.
                    if (news.isNullOrEmpty()) return@launch
                    target.adapter.messages.clear()
                    target.adapter.messages.addAll(news)
                    target.adapter.notifyDataSetChanged()
                    // Posting the scroll defers it until after the list has processed the new
                    // items.
                    target.binding?.rvChat?.post { target.scrollToBottom() }
                    // updateSendButton runs after a 150 ms pause in the same coroutine, so it is
                    // skipped if the lifecycle scope is cancelled first.
                    delay(150L)
                    target.updateSendButton()
                }
            }
            11 -> {
                val target = target as ReadNewsActivity
                target.fragment.adapter?.run {
                    // toMutableList copies only the list and not its elements, so setting select
                    // changes the adapter's own items. notifyDataSetChanged then rebinds every
                    // row.
                    currentList.toMutableList().forEach {
                        if (it is SmallNews.Item) {
                            it.select = true
                        }
                    }
                    notifyDataSetChanged()
                }
            }
            12 -> {
                val target = target as RepliesListActivity
                // The action runs in the activity's lifecycleScope and stops if that scope is
                // cancelled.
                target.lifecycleScope.launch { RepliesListShowMoreAction(target).invoke() }
            }
            else -> return (p1 as ReplyComment).id in (target as CommentViewModel).commentIds
        }
        // Every branch except kind 2 and the membership check ends here.
        return Unit
    }
}
