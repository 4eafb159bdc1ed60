/*
 * Handles item callbacks by a kind number fixed at construction. Kind 0 opens top-news items and
 * logs analytics, kind 1 sends an appeal action to a notice adapter's listener, and other kinds
 * preload images for the read-news list. All kinds share the first three casts, so every caller
 * must pass a View and a ClickEventType.
 */
package app.news.handlers

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.news.adapter.NoticeAdapter
import app.functions.TriFunction
import app.loadmore.ClickEventType
import app.news.detail.NewsSource
import app.util.Analytics
import app.util5.isRapidRepeatClick
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

/**
 * The target must be a TopNewsFragment for kind 0, a NoticeAdapter for kind 1, and a
 * ReadNewsFragment otherwise.
 */
class NewsItemHandler(private val target:Any, private val kind:Int) : TriFunction<Any?, Any?, Any?, Unit> {
    override fun invoke(p1:Any?, p2:Any?, p3:Any?) {
        // These casts run before the kind branch, so a wrong argument throws even for kind 1,
        // which ignores args and type.
        val event = p1 as View
        val args = p2
        val type = p3 as ClickEventType
        when (kind) {
            0->{
                // Rapid repeat clicks are dropped, and only CLICK_ITEM with a News payload opens
                // anything.
                if (!isRapidRepeatClick()) {
                    when (type) {
                        ClickEventType.CLICK_ITEM -> {
                            if (args is News) {
                                val fragment = target as TopNewsFragment
                                // any other source opens the detail as "SearchTop"
                                var from = "SearchTop"
                                // The page type picks both the analytics label and the source
                                // string. For example, "Me" logs "Me_Topnews" and opens with from
                                // = "Me_Topnews", while "Search" logs but keeps "SearchTop".
                                when (fragment.pageType) {
                                    "Search" -> {
                                        Analytics.logEvent("TopNews_Click", "From", "Search")
                                    }

                                    "home_top_news" -> {
                                        Analytics.logEvent("TopNews_Click", "From", "Topnews_Module")
                                        from = "home_top_news"
                                    }

                                    "home_follow_empty" -> {
                                        Analytics.logEvent("TopNews_Click", "From", "Following_Topnews")
                                        from = "home_follow_empty"
                                    }

                                    "Me" -> {
                                        Analytics.logEvent("TopNews_Click", "From", "Me_Topnews")
                                        from = "Me_Topnews"
                                    }
                                }
                                // Sends a recommendation click event tagged with the fragment's
                                // tab name and the module "top".
                                RecommendModuleActionEvent.onEvent(
                                    fragment.getTabName(),
                                    "top",
                                    "click",
                                    args
                                )

                                // Opens the detail with the chosen source string and
                                // NewsSource.TOP.
                                NewsDetailNavigator.openNews(
                                    fragment.requireActivity(),
                                    args,
                                    from,
                                    NewsSource.TOP
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            // Kind 1 always sends the APPEAL action with the clicked view and a null item,
            // whatever the click type.
            1->{
                (target as NoticeAdapter).clickListener.invoke(
                    event,
                    null,
                    NoticeAdapter.NoticeMenuAction.APPEAL
                )
            }
            else->{
                // Only LOAD_CACHE_IMAGE triggers a preload here; LOAD_CACHE_IMAGE_SPEC and all
                // other types do nothing.
                if (type == ClickEventType.LOAD_CACHE_IMAGE) {
                    if (args is News && event is ShapeableImageView) {
                        val it = args
                        val fragment = target as ReadNewsFragment
                        event.preloadNewsImage(
                            fragment.lifecycleScope,
                            it
                        )
                    }
                }
            }
        }
    }
}
