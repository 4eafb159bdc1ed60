/*
 * Routes list callbacks by a kind number fixed at construction. Kind 0 preloads news images for
 * the top-news fragment, kind 1 handles topic-feed clicks, and any other kind passes third-party
 * login results to the login activity's view model. The three arguments mean different things for
 * each kind. Each branch casts them to the types it expects and throws if the caller passes
 * anything else.
 */
package app.news.handlers

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.functions.TriFunction
import app.loadmore.ClickEventType
import app.news.detail.NewsSource
import cache.NewsCache as DeepLinkCommentPreference
import app.util.Analytics
import app.util5.isRapidRepeatClick
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tencent.mmkv.MMKV

/**
 * The target must match the kind: a TopNewsFragment for 0, a TopicFragment for 1, and a
 * LoginActivity otherwise.
 */
class ListClickHandler(val target:Any, val kind:Int) :  TriFunction<Any?, Any?, Any?, Unit> {
    override fun invoke(p1:Any?, p2:Any?, p3:Any?) {
        when(kind) {
            0->{
                val view = p1 as View
                val args = p2
                val type = p3 as ClickEventType
                val fragment = target as TopNewsFragment
                if (type == ClickEventType.LOAD_CACHE_IMAGE) {
                    // Only News items shown in a ShapeableImageView are preloaded, and the
                    // fragment's lifecycleScope ties the load to the fragment's lifecycle.
                    if (args is News && view is ShapeableImageView) {
                        val it = args
                        view.preloadNewsImage(
                            fragment.lifecycleScope,
                            it
                        )
                    }
                }
                // This type is handled the same way as LOAD_CACHE_IMAGE, and the two types exclude
                // each other, so at most one preload runs per call.
                if (type == ClickEventType.LOAD_CACHE_IMAGE_SPEC) {
                    if (args is News && view is ShapeableImageView) {
                        val it = args
                        view.preloadNewsImage(
                            fragment.lifecycleScope,
                            it
                        )
                    }
                }
            }
            1->{
                val fragment = target as TopicFragment
                val event = p1 as View
                val args = p2
                val type = p3 as ClickEventType

                // A click judged to be a rapid repeat is dropped entirely.
                if (!isRapidRepeatClick()) {
                    // the first event type is ignored, type 21 opens the comments, all others open the news
                    when (type.ordinal) {
                        // Branching on ordinals ties this code to the declaration order of
                        // ClickEventType, so reordering its constants changes which clicks open
                        // comments.
                        0 -> {}
                        21 -> {
                            if (args is News) {
                                CommentListActivity.CommentListLauncher.start(
                                    fragment.requireContext(),
                                    args
                                )
                            }
                        }

                        else -> {
                            if (args is News) {
                                Analytics.logEvent(
                                    "TopticNews_Click",
                                    "Topic_ID",
                                    NewsFragment.topicId.toString()
                                )
                                RecommendModuleActionEvent.onEvent(
                                    "Topic",
                                    "feed",
                                    "click",
                                    args
                                )
                                val title = args.title
                                // Marks the item as read before navigating.
                                args.isRead = 1
                                try {
                                    // The pending-news handoff is only tried for custom-tab news
                                    // whose comments are open. Any throw here is swallowed, so the
                                    // news still opens.
                                    if (args.showCustomTab() && !args.isCommentClosed()) {
                                        var hasShow = false
                                        try {
                                            // A failed MMKV read leaves hasShow false, so the news
                                            // is still stored as pending.
                                            hasShow = MMKV.defaultMMKV()
                                                .decodeBool(
                                                    "has_show_uncopyright_comment_guide",
                                                    false
                                                )
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                        if (!hasShow) {
                                            // Stores the news in the shared cache only while the
                                            // guide flag is unset; once the flag is set, nothing
                                            // is stored here.
                                            DeepLinkCommentPreference.pendingNews = args
                                        }
                                    }
                                } catch (_: Throwable) {
                                }

                                // Opens the detail with source label "Topic" and NewsSource.TOPIC,
                                // whether or not the pending step ran.
                                NewsDetailNavigator.openNews(
                                    fragment.requireActivity(),
                                    args,
                                    "Topic",
                                    NewsSource.TOPIC
                                )
                            }
                            return
                        }
                    }
                }
            }

            else -> {
                // In the fallback kind, p1 is the provider id, p2 a name and p3 a token, and all
                // three go to thirdLogin unchanged.
                val provider = p1 as Int
                val name = p2 as String
                val token = p3 as String
                val loginactivity = target as LoginActivity
                // Reading viewModelLazy.value creates the view model on first access if it does
                // not exist yet.
                loginactivity.viewModelLazy.value.thirdLogin(provider, name, token)
            }
        }

    }
}
