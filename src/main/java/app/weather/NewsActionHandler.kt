/*
 * Handles clicks on weather-page news items, choosing an action by the click type's ordinal.
 * Ordinal 9 opens the item's media home, 21 opens its comment list, and 39 logs a recommend-module
 * event and opens the news detail. Each branch acts only when the payload is a News, and other
 * ordinals are ignored.
 */
package app.weather

import android.view.View
import androidx.fragment.app.FragmentActivity
import cache.NewsCache
import app.functions.Function3
import app.loadmore.ClickEventType
import app.news.detail.RecommendSource
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.tencent.mmkv.MMKV

class NewsActionHandler(
    private val fragment: HomeWeatherFragment,
    private val activity: FragmentActivity
) : Function3<View, Any, ClickEventType, Unit> {
    override fun invoke(p1: View, p2: Any, p3: ClickEventType) {
        // Dispatch on the click type's ordinal: media, comment, news content
        when (p3.ordinal) {
            // These ordinals follow the declaration order of ClickEventType, so reordering that
            // enum changes which branch runs.
            9 -> {
                if (p2 is News) {
                    MediaHomeActivity.Launcher.start(activity, p2.mediaId, false)
                }
            }
            21 -> {
                if (p2 is News) {
                    CommentListActivity.CommentListLauncher.start(activity, p2)
                }
            }
            39 -> {
                if (p2 is News) {
                    RecommendModuleActionEvent.onEvent("Weather", "feed", "click", p2)
                    try {
                        // For custom-tab news with comments open, the item is stored in
                        // NewsCache.pendingNews unless the comment guide flag in the default MMKV
                        // is already true.
                        if (p2.showCustomTab() && !p2.isCommentClosed()) {
                            var guideShown = false
                            try {
                                // A failing or null MMKV read leaves guideShown false, so the news
                                // is still stored as pending.
                                guideShown = MMKV.defaultMMKV()?.decodeBool("has_show_uncopyright_comment_guide", false) ?: false
                            } catch (e: Exception) {
                                e.toString()
                            }
                            if (!guideShown) {
                                NewsCache.pendingNews = p2
                            }
                        }
                    } catch (e: Throwable) {
                        // Ignored
                    }

                    // The detail opens even if the pending-news step threw, because that step's
                    // errors are swallowed.
                    NewsDetailNavigator.openNews(
                        fragment.requireActivity(),
                        p2,
                        "Weather",
                        RecommendSource.WEATHER
                    )
                }
            }
        }
    }
}
