package app.loadmore

import android.view.View
import cache.NewsCache
import app.news.detail.NewsSource
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.tencent.mmkv.MMKV
import app.election.ElectionDiscussInfo as ElectionFaction

class NewsItemClickHandler(
    private val fragment: NewsListFragment,
    private val pageSource: NewsSource
) : Function3<View, Any, ClickEventType, Unit> {

    override fun invoke(view: View, any: Any, type: ClickEventType) {
        // The fragment gets the first say. A true result means it handled the click.
        if (fragment.handleClick(view, any, type)) {
            return
        }
        when (type) {
            ClickEventType.ELECTION_FACTION_PUSH -> {
                if (any is ElectionFaction) {
                    ElectionDiscussFactionActivity.start(fragment.requireActivity(), any)
                }
            }
            ClickEventType.LONG_CLICK_MENU -> {
                if (any is News) {
                    // One dialog per fragment is created lazily and reused for later clicks.
                    if (fragment.favorDialog == null) {
                        fragment.favorDialog = FavorNewsDialogFragment()
                    }
                    fragment.favorDialog?.news = any
                    // The dialog is shown only while the fragment is attached to an activity.
                    fragment.activity?.let {
                        fragment.favorDialog?.showDialog(it.supportFragmentManager)
                    }
                }
            }
            ClickEventType.IMAGE_CLICK -> {
                // Unlike the other branches, this cast throws if the payload is not a News.
                val newsItem = any as News
                newsItem.isRead = 1
                // The item is marked read above, but it opens only when hosted by MainActivity.
                if (fragment.activity is MainActivity) {
                    NewsDetailNavigator.openNews(
                        fragment.requireActivity(),
                        newsItem,
                        "News_mostdiscussed_App",
                        pageSource
                    )
                }
            }
            ClickEventType.COMMENTNUM_CLICK -> {
                if (any is News) {
                    CommentListActivity.CommentListLauncher.start(
                        fragment.requireActivity(),
                        any,
                        openDetail = !any.isNewsDiscuss()
                    )
                }
            }
            ClickEventType.CLICK_NEW, ClickEventType.NEWSPOST_CLICK -> {
                val realNews = any as News
                // A newsId of 0 opens the hot news list instead of a detail page, and the item is
                // not marked read.
                if (realNews.newsId == 0L) {
                    HotNewsActivity.HotNewsLauncher.start(fragment.requireActivity(), "ForYou")
                    return
                }
                realNews.isRead = 1
                // Any failure while checking the comment guide is swallowed, so the news still
                // opens.
                try {
                    if (realNews.showCustomTab() && !realNews.isCommentClosed()) {
                        val hasShownGuide = try {
                            MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                        } catch (e: Exception) {
                            // A failing MMKV read counts as the guide not shown yet.
                            false
                        }
                        // 评论引导尚未展示过时记下这条新闻
                        if (!hasShownGuide) {
                            NewsCache.pendingNews = realNews
                        }
                    }
                } catch (th: Throwable) {
                }
                NewsDetailNavigator.openNews(
                    fragment.requireActivity(),
                    realNews,
                    recommendSource = pageSource
                )
            }
            ClickEventType.DISCUSS_CLICK -> {
                // Payloads of other types are ignored.
                if (any is SubjectResp) {
                    SubjectNewsActivity.Launcher.launch(
                        any.subjectId,
                        fragment.requireActivity(),
                        any.subjectName
                    )
                }
            }
            else -> {
            }
        }
    }
}
