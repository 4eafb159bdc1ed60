/*
 * Dispatches three-argument callbacks by type, casting owner and the arguments to what each branch
 * expects. Type 0 hands a custom city to CitySearchFragment, 1 runs block or report menu actions
 * on a News from a HostActivity, 2 routes FollowFragment list clicks to detail, comment, media and
 * discovery screens, and any other type preloads a news image for NorLocalFragment. Casts are not
 * checked against type, so arguments of another shape throw ClassCastException. Most actions log
 * an event through FeatureManager before opening a dialog or screen.
 */
package app.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.HostActivity
import cache.NewsCache
import app.loadmore.ClickEventType
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.tencent.mmkv.MMKV
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.news.detail.RecommendSource as NewsSource
import app.util5.BlockUserHelper
import app.util5.Analytics as FeatureManager

/**
 * Click and menu callbacks of several home screens; [type] selects the screen and [owner] is its fragment or activity.
 */
class NewsActionHandler(
    private val owner: Any,
    private val type: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * The meaning of first, second and third depends on type: type 1 ignores second and type 2
     * ignores first, while type 0 and the default branch read all three.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        when (type) {
            0 -> {
                val admin = first as String
                val city = second as String
                val code = third as String
                (owner as CitySearchFragment).onCustomCitySubmitted(admin, city, code)
            }

            1 -> {
                val action = first as Int
                val newsItem = third as News
                val activity = owner as HostActivity
                // Action 1 opens the block dialog and action 2 the report dialog; any other action
                // does nothing, not even logging.
                when (action) {
                    1 -> {
                        // The event name follows the current state: a news already blocked logs an
                        // UnBlock click, otherwise a Block click.
                        if (BlockUserHelper.isNewsBlocked(newsItem, false)) {
                            // Posts and discussions log one shared event with ObjType 1 or 2;
                            // every other objType logs a separate summary event with no parameter.
                            if (newsItem.objType == ObjTypeEnum.Post.type) {
                                FeatureManager.logEvent("Post_Menu_UnBlock_Click", "ObjType", "1")
                            } else if (newsItem.objType == ObjTypeEnum.Discuss.type) {
                                FeatureManager.logEvent("Post_Menu_UnBlock_Click", "ObjType", "2")
                            } else {
                                FeatureManager.logSimpleEvent("Sum_NewsDetail_Menu_UnBlock_Click")
                            }
                        } else {
                            if (newsItem.objType == ObjTypeEnum.Post.type) {
                                FeatureManager.logEvent("Post_Menu_Block_Click", "ObjType", "1")
                            } else if (newsItem.objType == ObjTypeEnum.Discuss.type) {
                                FeatureManager.logEvent("Post_Menu_Block_Click", "ObjType", "2")
                            } else {
                                FeatureManager.logSimpleEvent("Sum_NewsDetail_Menu_Block_Click")
                            }
                        }
                        // The last argument labels the source with the same mapping as the report
                        // dialog: Post gives "Post", Discuss gives "Election_Post", anything else
                        // "NewsDetail".
                        BlockUserHelper.showBlockNewsDialog(
                            activity.supportFragmentManager,
                            activity,
                            newsItem,
                            if (newsItem.objType == ObjTypeEnum.Post.type) "Post" else if (newsItem.objType == ObjTypeEnum.Discuss.type) "Election_Post" else "NewsDetail"
                        )
                    }

                    2 -> {
                        if (newsItem.objType == ObjTypeEnum.Post.type) {
                            FeatureManager.logEvent("Post_Menu_Report_Click", "ObjType", "1")
                        } else if (newsItem.objType == ObjTypeEnum.Discuss.type) {
                            FeatureManager.logEvent("Post_Menu_Report_Click", "ObjType", "2")
                        } else {
                            FeatureManager.logSimpleEvent("Sum_NewsDetail_Menu_Report_Click")
                        }
                        // Unlike the block dialog, this one receives the activity's lifecycleScope
                        // rather than the activity itself.
                        BlockUserHelper.showReportNewsDialog(
                            activity.supportFragmentManager,
                            activity.lifecycleScope,
                            newsItem,
                            if (newsItem.objType == ObjTypeEnum.Post.type) "Post" else if (newsItem.objType == ObjTypeEnum.Discuss.type) "Election_Post" else "NewsDetail"
                        )
                    }
                }
            }

            2 -> {
                val followFragment = owner as FollowFragment
                val item = second
                val clickType = third as ClickEventType
                // A click that isFastClick flags is dropped entirely, including its analytics
                // event.
                if (!app.util5.isFastClick()) {
                    // Cases match on the enum's ordinal, so they depend on the declaration order
                    // of ClickEventType; reordering its constants changes which branch a click
                    // reaches.
                    when (clickType.ordinal) {
                        1, 39 -> {
                            // This branch casts item straight to News, unlike the later branches,
                            // which test with is and skip other types.
                            val news = item as News
                            // Marked read before navigating, so the flag is set even when the
                            // activity is gone and nothing opens.
                            news.isRead = 1
                            FeatureManager.logSimpleEvent("Me_Following_News_Click")
                            // Keep the news for the comment guide while that guide has not been shown yet
                            try {
                                // Any Throwable from this check is swallowed, so a failure here
                                // never blocks opening the news.
                                if (news.showCustomTab() && !news.isCommentClosed()) {
                                    var guideShown = false
                                    try {
                                        // If reading the flag fails, guideShown stays false and
                                        // the news is kept.
                                        guideShown = MMKV.defaultMMKV().decodeBool("has_show_uncopyright_comment_guide", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    if (!guideShown) {
                                        // A single slot: each qualifying click replaces the
                                        // previously kept news.
                                        NewsCache.pendingNews = news
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                            val activity = followFragment.activity
                            // A detached fragment returns null here, and then no detail screen
                            // opens.
                            if (activity != null) {
                                NewsDetailNavigator.openNews(activity, news, "Follow", NewsSource.FOLLOW)
                            }
                        }

                        7 -> {
                            DiscoveryMediaActivity.Launcher.start(followFragment.activity)
                        }

                        14 -> {
                            DiscoveryMediaActivity.Launcher.start(followFragment.requireActivity())
                        }

                        21 -> {
                            if (item is News) {
                                FeatureManager.logSimpleEvent("Me_Following_Comments_Click")
                                CommentListActivity.CommentListLauncher.start(followFragment.requireActivity(), item)
                            }
                        }

                        // Opens the same discovery screen as ordinal 7, but logs an event first.
                        4 -> {
                            FeatureManager.logSimpleEvent("Me_Following_AddMedia_Click")
                            DiscoveryMediaActivity.Launcher.start(followFragment.activity)
                        }

                        5 -> {
                            // Ordinal 5 expects a NewsMediaV2 and ordinal 9 a News; both open the
                            // media home by mediaId with false, and other item types are ignored.
                            if (item is NewsMediaV2) {
                                FeatureManager.logSimpleEvent("Me_Following_Media_Click")
                                MediaHomeActivity.Launcher.start(followFragment.requireActivity(), item.mediaId, false)
                            }
                        }

                        9 -> {
                            if (item is News) {
                                MediaHomeActivity.Launcher.start(followFragment.requireActivity(), item.mediaId, false)
                            }
                        }

                        10 -> {
                            val event = SwitchNewTabEvent()
                            // The event is posted only when the shared bus exists, keyed by
                            // SwitchNewTabEvent's class name.
                            val bus = SharedViewModels.eventBus()
                            if (bus != null) {
                                bus.postEvent(false, SwitchNewTabEvent::class.java.name, event)
                            }
                            if (followFragment.isAdded) {
                                // Remove the hint header item at the top of the list
                                try {
                                    val adapter = followFragment.adapter
                                    if (adapter != null) {
                                        // The current list is copied so the head can be removed
                                        // and the copy submitted as a new list.
                                        val list = adapter.currentList.toMutableList()
                                        // Only a HintHeadItem in first position is removed; any
                                        // exception here is printed, and by then the tab switch
                                        // event has already been sent.
                                        if (list[0] is NewsModel.HintHeadItem) {
                                            list.removeAt(0)
                                            followFragment.adapter?.submitList(list)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val view = first as View
                val clickType = third as ClickEventType
                // Acts only for LOAD_CACHE_IMAGE with a News and a ShapeableImageView; owner is
                // cast to NorLocalFragment only then, so other clicks do nothing.
                if (clickType == ClickEventType.LOAD_CACHE_IMAGE && second is News && view is ShapeableImageView) {
                    app.util5.preloadNewsImage(view, (owner as NorLocalFragment).lifecycleScope, second)
                }
            }
        }
    }
}
