/*
 * Routes a three-argument callback by the kind given at construction. Kind 0 casts the arguments
 * to three strings and passes them to the owning CitySearchActivity. Every other kind treats the
 * owner as a PreferenceFragment, the second argument as click data and the third as a
 * ClickEventType, and leaves the first unused. Those clicks are dropped when isRapidRepeatClick
 * reports a repeat. Otherwise they are dispatched on the event type's ordinal to open a news
 * detail, a comment list or a subject screen. A news open marks the news read, logs two events and
 * may park it in NewsCache.pendingNews before navigating.
 */
package app.ui.callbacks2

import android.view.View
import cache.NewsCache
import app.loadmore.ClickEventType
import app.news.detail.RecommendSource
import app.util5.UpEventUtils
import app.util5.isRapidRepeatClick
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.tencent.mmkv.MMKV

/**
 * Three-argument callback shared by two screens.
 * Kind 0 submits a city picked in CitySearchActivity; any other kind handles
 * PreferenceFragment item clicks (news, comments, subjects).
 */
class CategoryClickHandler(
    private val owner: Any,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The casts throw ClassCastException when the owner or arguments do not match the kind; for
     * example, kind 0 with a non-String p3 fails before the activity is called.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val provinceName = p1 as String
                val cityName = p2 as String
                val customCityCode = p3 as String
                val activity = owner as CitySearchActivity
                activity.onCustomCitySubmitted(provinceName, cityName, customCityCode)
            }
            else -> {
                val fragment = owner as PreferenceFragment
                val clickData = p2
                val clickEventType = p3 as ClickEventType
                // This check runs before the ordinal dispatch, so a repeat click skips every
                // branch, including the read flag and the logging.
                if (!isRapidRepeatClick()) {
                    when (clickEventType.ordinal) {
                        // Ordinals 1 and 39 share the news-open path, and clickData is cast
                        // without a type check, so data other than News throws here.
                        1, 39 -> {
                            val news = clickData as News
                            // isRead is set before the activity and category checks, so the news
                            // stays marked read even when an early return stops navigation.
                            news.isRead = 1
                            // Returns without logging or navigating when the fragment has no
                            // activity or no category.
                            fragment.activity ?: return
                            val category = fragment.category ?: return
                            RecommendModuleActionEvent.onEvent(
                                "Category_tab",
                                "feed",
                                "click",
                                news
                            )
                            UpEventUtils.instance
                                .logEvent("NewsClassification_Click", "Topic_ID", category.id.toString())
                            // Remember the news for the uncopyrighted-comment guide until that guide has been shown
                            try {
                                // Only news that shows a custom tab and has comments open is
                                // considered; the outer catch swallows anything thrown here, so
                                // the navigation below still runs.
                                if (news.showCustomTab() && !news.isCommentClosed()) {
                                    var guideShown = false
                                    try {
                                        // If the read fails, guideShown stays false, so the news
                                        // is still stored.
                                        guideShown = MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    if (!guideShown) {
                                        // Overwrites any news stored earlier, so only the latest
                                        // qualifying click is kept.
                                        NewsCache.pendingNews = news
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                            NewsDetailNavigator.openNews(
                                fragment.requireActivity(),
                                news,
                                category.id.toString(),
                                RecommendSource.CATEGORY
                            )
                        }
                        21 -> {
                            // Data of any other type is ignored and nothing opens.
                            if (clickData is News) {
                                CommentListActivity.CommentListLauncher.start(
                                    fragment.requireActivity(),
                                    clickData
                                )
                            }
                        }
                        47 -> {
                            // Data of any other type is ignored and nothing opens.
                            if (clickData is SubjectResp) {
                                SubjectNewsActivity.Launcher.launch(
                                    clickData.subjectId,
                                    fragment.requireActivity(),
                                    clickData.subjectName
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
