/*
 * Routes news-list adapter events to handlers chosen by host. ViewEventHandler is the adapter's
 * callback and calls the onClickToNewsDetail extension that matches the host's runtime type.
 * Image-cache events load or preload a news cover into a ShapeableImageView within the host's
 * lifecycleScope. List clicks log analytics and open a news detail, the comment list or a subject
 * page. Hot news and the main media list drop rapid repeat clicks. Items or views of an unexpected
 * type are ignored, except in the main media list, which casts its item to News.
 */
package app.news.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.loadmore.ClickEventType
import app.util5.UpEventUtils
import app.util5.isRapidRepeatClick
import app.util5.loadCoverSimpleNotReset2
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.tencent.mmkv.MMKV
import cache.NewsCache

private fun BaseNewsContentFragment<*>.onClickToNewsDetail(
    view: View, item: Any, eventType: ClickEventType
) {
    when (eventType) {
        ClickEventType.LOAD_CACHE_IMAGE -> {
            if (item is News && view is ShapeableImageView) {
                // The news already shown on this page gets its cover loaded without resetting the
                // view, while any other news only has its image preloaded.
                if (news != null && item.newsId == news!!.newsId) {
                    view.loadCoverSimpleNotReset2(item, lifecycleScope)
                } else {
                    view.preloadNewsImage(lifecycleScope, item)
                }
            }
        }

        else -> {}
    }
}

private fun HotNewsActivity.onClickToNewsDetail(
    view: View, item: Any, eventType: ClickEventType
) {
    // A rapid repeat click returns before any analytics are logged or any page is opened.
    if (isRapidRepeatClick()) {
        return
    }
    when (eventType) {
        ClickEventType.MVI_LISTITEM_CLICK -> {
            // This event is logged for every list-item click, even when the item turns out not to
            // be a News.
            UpEventUtils.instance.logEventWithPair("TopNews_Click", "From", "TopList")
            if (item is News) {
                RecommendModuleActionEvent.onEvent(
                    "TopNewsList", "top", "click", item
                )
                NewsDetailNavigator.openNews(
                    this@onClickToNewsDetail,
                    item,
                    "TopNews",
                    RecommendSource.TOP
                )
            }
        }

        else -> {}
    }
}


/**
 * The follow list only preloads cover images and ignores click events.
 */
private fun FollowFragment.onClickToNewsDetail(
    view: View, item: Any, eventType: ClickEventType
) {
    when (eventType) {
        ClickEventType.LOAD_CACHE_IMAGE -> {
            if (item is News && view is ShapeableImageView) {
                view.preloadNewsImage(
                    lifecycleScope, item
                )
            }
        }

        else -> {}
    }
}


private fun MainMediaNewsListFragment.onClickToNewsDetail(
    view: View, item: Any, eventType: ClickEventType
) {
    // Rapid repeats are dropped for every event type handled below.
    if (isRapidRepeatClick()) return
    when (eventType) {
        // A cover-transfer event is handled exactly like a plain item click.
        ClickEventType.MVI_LISTITEM_CLICK, ClickEventType.TRANSFER_COVER -> {
            // These event types require a News; any other item throws ClassCastException here.
            item as News

            // A news id of 0 opens the hot news list, with source ForYou, instead of a detail
            // page.
            if (item.newsId == 0L) {
                HotNewsActivity.HotNewsLauncher.start(
                    requireActivity(), "ForYou"
                )
                return
            }
            // The item is marked read before any check, so it stays marked even when nothing
            // opens.
            item.isRead = 1
            val newsDetail = activity
            // The detail page opens only when the fragment's activity is MainActivity; in any
            // other activity the click just marks the item read.
            if (newsDetail is MainActivity) {
                try {
                    // A custom-tab news with comments open is stashed in NewsCache.pendingNews
                    // until the guide flag is stored in MMKV. A failed MMKV read counts as the
                    // guide not yet shown.
                    if (item.showCustomTab() && !item.isCommentClosed()) {
                        var hasGuide = false
                        try {
                            hasGuide = MMKV.defaultMMKV()
                                .decodeBool("has_show_uncopyright_comment_guide", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        if (!hasGuide) {
                            NewsCache.pendingNews = item
                        }
                    }
                } catch (e: Throwable) {
                    // The comment guide is optional; opening the news goes on
                }
                // Both try blocks swallow their errors, so the news opens even when the guide
                // check fails.
                NewsDetailNavigator.openNews(
                    requireActivity(),
                    item,
                    "Foryou"
                )
            }
        }

        ClickEventType.MVI_LISTITEM_CLICK_COMMENT -> {
            if (item is News) {
                // The comment list opens for any News, whatever the host activity is.
                CommentListActivity.CommentListLauncher.start(
                    requireActivity(), item
                )
            }
        }

        ClickEventType.LIST_CLICK_HEADER -> {
            if (item is SubjectResp) {
                SubjectNewsActivity.Launcher.launch(
                    item.subjectId, requireActivity(), item.subjectName
                )
            }
        }

        else -> {}
    }
}


/**
 * This is the fallback for any other FragmentActivity host, which only preloads cover images.
 */
private fun FragmentActivity.onClickToNewsDetail(
    view: View, item: Any, eventType: ClickEventType
) {
    when (eventType) {
        ClickEventType.LOAD_CACHE_IMAGE -> {
            if (item is News && view is ShapeableImageView) {
                view.preloadNewsImage(
                    lifecycleScope, item
                )
            }
        }

        else -> {}
    }
}

/**
 * Item-click and image-cache callback of a news list, handed to its adapter; each event goes to
 * the onClickToNewsDetail of its host. The kind only tells hosts with several lists apart.
 */
class ViewEventHandler(private val host: Any, private val kind: Int = 0) :
    (View, Any, ClickEventType) -> Unit {
    override fun invoke(view: View, item: Any, eventType: ClickEventType) {
        // The branches are checked top to bottom and the first match wins, so the FragmentActivity
        // branch only receives activities not matched above. A host of any other type ignores the
        // event.
        when (host) {
            is BaseNewsContentFragment<*> -> host.onClickToNewsDetail(view, item, eventType)
            is FollowFragment -> host.onClickToNewsDetail(view, item, eventType)
            is MainMediaNewsListFragment -> host.onClickToNewsDetail(view, item, eventType)
            is HotNewsActivity -> host.onClickToNewsDetail(view, item, eventType)
            is FragmentActivity -> host.onClickToNewsDetail(view, item, eventType)
        }
    }
}
