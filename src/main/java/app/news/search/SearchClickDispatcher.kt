/*
 * Routes list click events to navigation or image work, and kind decides how target is cast: 0
 * means a SearchContentFragment, 1 a SearchNewsFragment, 2 a TopicsManagerActivity, and any other
 * value an EarthquakeFragment. invoke branches first on kind, then on the event type, either by
 * its ordinal directly or through a lookup table indexed by that ordinal. Events that no branch
 * matches do nothing. A target of the wrong type for its kind makes the cast throw.
 */
package app.news.search

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.election.ElectionDiscussInfo as ElectionFaction
import app.loadmore.ClickEventType
import app.util5.isRapidRepeatClick
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity

@Suppress("UnusedReceiverParameter")
class SearchClickDispatcher(val target: Any, val kind: Int) : Function3<View?, Any?, ClickEventType, Unit> {
    override fun invoke(v: View?, data: Any?, eventType: ClickEventType) {
        when (kind) {
            0 -> {
                val fragment = target as SearchContentFragment
                when (eventType.ordinal) {
                    // A News with newsId 0 opens the hot-news list with the tag "ForYou" instead
                    // of a detail page. Any other News is first marked read (isRead = 1) and then
                    // opened with the source "Search". data must be a News here, or the cast
                    // throws.
                    1 -> {
                        val news = data as News
                        if (news.newsId == 0L) {
                            HotNewsActivity.HotNewsLauncher.start(fragment.requireActivity(), "ForYou")
                        } else {
                            news.isRead = 1
                            NewsDetailNavigator.activityRefs
                            val activity = fragment
                            NewsDetailNavigator.openNews(activity.requireActivity(), news, "Search")
                        }
                    }

                    47 -> {
                        // Unlike the cast-based branches, this branch and the 21 and 49 branches
                        // check the payload type and silently ignore anything else.
                        if (data is SubjectResp) {
                            SubjectNewsActivity.NO_VALUE
                            val activity = fragment
                            SubjectNewsActivity.Launcher.launch(data.subjectId, activity.requireActivity(), data.subjectName)
                        }
                    }

                    21 -> {
                        if (data is News) {
                            val activity = fragment
                            // The fourth argument is the negation of isNewsDiscuss(), so it is
                            // false for a News where that call returns true.
                            CommentListActivity.CommentListLauncher.start(activity.requireActivity(), data, false, !data.isNewsDiscuss(), false)
                        }
                    }

                    23 -> {
                        val news = data as News
                        news.isRead = 1
                        // The News is marked read before this host check, so it stays marked even
                        // when the fragment is hosted by another activity and nothing opens.
                        if (fragment.activity is MainActivity) {
                            NewsDetailNavigator.activityRefs
                            val activity = fragment
                            NewsDetailNavigator.openNews(activity.requireActivity(), news, "News_mostdiscussed_App")
                        }
                    }

                    49 -> {
                        if (data is ElectionFaction) {
                            val activity = fragment
                            ElectionDiscussFactionActivity.start(activity.requireActivity(), data)
                        }
                    }
                }
            }

            1 -> {
                // Only a LOAD_CACHE_IMAGE event carrying a News for a ShapeableImageView is acted
                // on. Preloading runs in the fragment's lifecycleScope, so it is cancelled once
                // that fragment's lifecycle is destroyed.
                if (eventType == ClickEventType.LOAD_CACHE_IMAGE) {
                    if (data is News) {
                        if (v is ShapeableImageView) {
                            preloadNewsImage(v, (target as SearchNewsFragment).lifecycleScope, data)
                        }
                    }
                }
            }

            2 -> {
                val eventType = eventType
                // The event ordinal is mapped through the activity's lookup table, and only an
                // entry of 1 with a String payload reacts. That string becomes the default search
                // key of a new SearchActivity, launched with INTENT_KEY_FROM set to 3.
                when (TopicsManagerActivity.SwitchMapHolder.switchMapClickEventType[eventType.ordinal]) {
                    1 -> {
                        if (data is String) {
                            val activity = target as TopicsManagerActivity
                            val intent = Intent(activity, SearchActivity::class.java)
                            intent.putExtra("INTENT_KEY_FROM", 3)
                            if (data != null) {
                                intent.putExtra("INTENT_KEY_DEFAULT_SEARCH_KEY", data)
                            }
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                // When isRapidRepeatClick() reports true, the click is dropped before any lookup.
                if (isRapidRepeatClick()) {
                    return
                }
                when (eventType) {
                    else -> when (EarthquakeFragment.ClickTypeMap.switchMapClickEventType[eventType.ordinal]) {
                        1 -> {
                            data as EarthquakeDetail
                            val activity = target as EarthquakeFragment
                            EarthquakeInfoActivity.start(activity.requireActivity(), data.id)
                        }
                    }
                }
            }
        }
    }
}
