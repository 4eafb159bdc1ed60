/*
 * Handles feed click events for two kinds of fragment, chosen by the constructor's type. With type
 * 0 the fragment must be an EarthquakeFragment, and only image-preload events are acted on: a News
 * in a ShapeableImageView has its image preloaded in that fragment's lifecycleScope. Any other
 * type requires a HeadlinesFragment, drops rapid repeat clicks, and routes news, source, media and
 * comment clicks to their screens.
 */
package earthquake.feed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.tencent.mmkv.MMKV
import app.util5.UpEventUtils
import app.util5.isRapidRepeatClick
import app.util5.preloadNewsImage
import app.loadmore.ClickEventType
import cache.NewsCache

class FeedActionHandler(private val fragment: BaseOldFeedFragment<*>, private val type: Int) :
    Function3<View, Any, ClickEventType, Unit> {

    override fun invoke(view: View, data: Any, type: ClickEventType) {
        // this.type is the constructor value; the bare type inside each branch is the click event
        // kind.
        when (this.type) {
            0 -> {
                if (type == ClickEventType.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    preloadNewsImage(view, (fragment as EarthquakeFragment).lifecycleScope, data)
                }
            }
            else -> {
                // With any type other than 0, the cast fails unless the fragment is a
                // HeadlinesFragment.
                val fragment = fragment as HeadlinesFragment
                // The repeat check runs before the event kind is looked at, so it covers every
                // click kind in this branch.
                if (isRapidRepeatClick()) return
                when (type) {
                    ClickEventType.CLICK_NEW, ClickEventType.CLICK_NEWS, ClickEventType.DETAIL_CLICK_NEWS -> {
                        // For these three kinds data must be a News, or the cast fails; the item
                        // is marked read before any other step.
                        val news = (data as News).apply { isRead = 1 }
                        // Logging, the guide check and opening the article all happen only under
                        // MainActivity; elsewhere the click only marks the news read.
                        if (fragment.activity is MainActivity) {
                            UpEventUtils.logSimpleEvent("LatestNews_Click")
                            RecommendModuleActionEvent.onEvent(
                                "Latest",
                                "feed",
                                "click",
                                news
                            )
                            // For a custom-tab article with comments open, NewsCache.pendingNews
                            // is set unless the guide flag reads true; a failed MMKV read leaves
                            // the flag false, so the news is still stored.
                            try {
                                if (news.showCustomTab() && !news.isCommentClosed()) {
                                    var comment = false
                                    try {
                                        comment = MMKV.defaultMMKV()
                                            .decodeBool("has_show_uncopyright_comment_guide", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    if (!comment) {
                                        NewsCache.pendingNews = news
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                            // The article opens even when the guide check throws, because both try
                            // blocks catch their errors.
                            NewsDetailNavigator.openNews(
                                fragment.requireActivity(),
                                news,
                                "Latest"
                            )
                        }
                    }
                    // For the source, media and comment kinds, data of any other type is ignored
                    // without error.
                    ClickEventType.CLICK_MEDIA_SOURCE -> {
                        if (data is NewsMedia) {
                            MediaHomeActivity.Launcher.start(
                                fragment.requireActivity(),
                                data.mediaId,
                                false
                            )
                        }
                    }
                    // Both open the media home page, from a NewsMedia and a News respectively.
                    ClickEventType.CLICK_SOURCE -> {
                        if (data is News) {
                            MediaHomeActivity.Launcher.start(
                                fragment.requireActivity(),
                                data.mediaId,
                                false
                            )
                        }
                    }
                    ClickEventType.CLICK_NEW_LIST_COMMENT -> {
                        if (data is News) {
                            CommentListActivity.CommentListLauncher.start(fragment.requireActivity(), data)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
