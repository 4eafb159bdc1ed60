/*
 * Routes click events from the news feed lists to navigation, analytics, event-bus posts and list
 * edits. FeedClickHandler is itself a (View, Any, ClickEventType) function, so it can be passed
 * wherever such a click callback is expected. Each call picks a branch first by kind and then by
 * the event type. Every branch that reads the Any payload type-checks it first, so a payload of
 * the wrong type makes that click do nothing. The fragment's adapter list is the state shared with
 * the fragment, and three branches edit it or pass it on.
 */
package app.news.feed

import android.Manifest
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.home.PreferenceStartCoroutine
import app.loadmore.ClickEventType
import app.news.adapter.TagItem.AreaTag
import app.news.adapter.TagItem.CategoryTag
import app.news.adapter.TagItem.NormalTag
import app.news.detail.NewsSource
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.preloadNewsImage
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import cache.NewsCache
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import app.permission.PermissionRequest

/**
 * kind selects the fragment type: 0 requires a HeadlinesFragment and any other value requires a
 * LocalFragment. A mismatch throws ClassCastException at the cast on the first click that reaches
 * it.
 */
class FeedClickHandler(val fragment: BaseOldFeedFragment<*>, val kind: Int) :
    (View, Any, ClickEventType) -> Unit {

    /**
     * p1 is the clicked view, p2 the item bound to it and p3 what was clicked. With kind 0, only
     * image preloading is handled and every other event is ignored.
     */
    override fun invoke(p1: View, p2: Any, p3: ClickEventType) {
        when (kind) {
            0 -> {
                // Preloading needs all three: the cache-load event, a News payload and a
                // ShapeableImageView target. The work runs in the HeadlinesFragment's
                // lifecycleScope, so it is cancelled along with that lifecycle.
                if (p3 === ClickEventType.LOAD_CACHE_IMAGE && p2 is News && p1 is ShapeableImageView) {
                    preloadNewsImage(p1, (fragment as HeadlinesFragment).lifecycleScope, p2)
                }
            }

            else -> {
                // Shadows the property with a LocalFragment-typed local, so the branches below can
                // reach its adapter and removeItem.
                val fragment = fragment as LocalFragment
                when (p3) {
                    // 跳转到 LocalSettingActivity 的关注城市设置
                    ClickEventType.LOCAL_LOCATION_SETTING -> {
                        // requireActivity throws if the fragment is not attached, so this only
                        // works from an attached fragment.
                        LocalSettingActivity.start(
                            fragment.requireActivity(),
                            LocationSettingFragment.LocationSettingType.FOLLOW_CITY
                        )
                    }

                    // Both event names open an article the same way. The click is handled only
                    // when the host activity is a MainActivity; in any other activity nothing is
                    // logged or opened.
                    ClickEventType.CLICK_NEW, ClickEventType.CLICK_NEWS -> {
                        val news = p2
                        if (news is News && fragment.activity is MainActivity) {
                            RecommendModuleActionEvent.onEvent("local", "feed", "click", news)
                            // runCatching lets any failure while flagging the pending news pass
                            // silently, so the article below still opens.
                            kotlin.runCatching {
                                // For custom-tab articles with comments open, the news is parked
                                // in NewsCache.pendingNews until the guide flag is set. A failed
                                // MMKV read counts as not yet shown.
                                if (news.showCustomTab() && !news.isCommentClosed()) {
                                    val hasShowUncopyrightCommentGuide =
                                        try {
                                            MMKV.defaultMMKV().getBoolean(
                                                "has_show_uncopyright_comment_guide",
                                                false
                                            )
                                        } catch (e: Exception) {
                                            e.toString()
                                            false
                                        }
                                    if (!hasShowUncopyrightCommentGuide) {
                                        NewsCache.pendingNews = news
                                    }
                                }
                            }
                            // Opened with the Local label and NewsSource.LOCAL; the top-module
                            // branch below uses a different label and passes no source.
                            fragment.activity?.let {
                                NewsDetailNavigator.openNews(
                                    it,
                                    news,
                                    "Local",
                                    NewsSource.LOCAL
                                )
                            }
                        }
                    }

                    ClickEventType.LOCAL_WEATHER_FORECAST -> {
                        UpEventUtils.logSimpleEvent("Home_Local_Weather_Click")
                        val event = SwitchNavBottomEvent(2)
                        // When getEventBus() returns null, the bottom-tab switch is not posted.
                        // The event is keyed by the class name of SwitchNavBottomEvent.
                        SharedViewModels.getEventBus()?.postEvent(
                            false,
                            SwitchNavBottomEvent::class.java.name,
                            event
                        )
                    }


                    ClickEventType.SERVICE -> {
                        val newsService = p2
                        // Services open through NewsLinkActivity with the fragment's context;
                        // requireContext throws if the fragment is detached.
                        if (newsService is LocalService) {
                            NewsLinkActivity.openService(
                                fragment.requireContext(),
                                newsService,
                            )
                        }
                    }

                    ClickEventType.SEE_MORE_COMMENT -> {
                        // 点击查看更多评论
                        val news = p2
                        if (news is News) {
                            CommentListActivity.CommentListLauncher.start(fragment.requireActivity(), news)
                        }
                    }

                    ClickEventType.DELETE_FORYOU_LOCATION -> {
                        val item = p2

                        // Removes the for-you location card from the adapter's current list. With
                        // no adapter attached, the click does nothing.
                        if (item is NewsModel.ForyouLocationItem) {
                            fragment.run {
                                val currentList = adapter?.currentList
                                if (currentList != null) {
                                    removeItem(item, currentList)
                                }
                            }
                        }
                    }

                    ClickEventType.DELETE_LOCATION_REQUEST_PERMISSION -> {
                        val item = p2

                        if (item is NewsModel.ForyouLocationItem) {
                            fragment.run {
                                val currentList = adapter?.currentList
                                if (currentList != null) {
                                    // Asks for coarse location. The callback gets this fragment,
                                    // the card and the list as it was at click time, not any list
                                    // submitted while the request is pending.
                                    val permissionRequest = PermissionRequest(activity)
                                    permissionRequest.addPermission(
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    )
                                    permissionRequest.request(LocalPermissionCallback(this, item, currentList))
                                }

                            }
                        }
                    }

                    ClickEventType.UPDATE_LOCAL_TAB -> {
                        // The tab-switch event is posted before the isAdded check, so it goes out
                        // even for a detached fragment. Only the list edit below is skipped in
                        // that case.
                        SharedViewModels.getEventBus()?.postEvent(
                            false,
                            SwitchNewTabEvent::class.java.name,
                            SwitchNewTabEvent()
                        )

                        if (!fragment.isAdded) return
                        try {
                            val adapter = fragment.adapter
                            if (adapter != null) {
                                // A copy is edited and submitted because currentList is read-only.
                                // Only a HintHeadItem at index 0 is removed. An empty list makes
                                // the index access throw, and the catch prints the stack trace and
                                // ignores it.
                                val mutableListOf = adapter.currentList.toMutableList()
                                if (mutableListOf[0] is NewsModel.HintHeadItem) {
                                    mutableListOf.removeAt(0)
                                    adapter.submitList(mutableListOf)
                                }
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    ClickEventType.MEDIA -> {
                        val news = p2
                        if (news is News) {
                            // Opens the media home for the article's mediaId, with the flag set to
                            // false.
                            MediaHomeActivity.start(fragment.requireActivity(), news.mediaId, false)
                        }
                    }

                    ClickEventType.POST -> {
                        // 点击关键词tag打开搜索页
                        val normalTag = p2
                        // The payload is tested against NormalTag, AreaTag and CategoryTag as
                        // three independent ifs rather than a when. A payload of none of these
                        // types does nothing.
                        if (normalTag is NormalTag) {
                            UpEventUtils.logEventWithParams(
                                "Tag_Module_Click",
                                "Type",
                                "KeyWord",
                                "From",
                                "Local"
                            )
                            // Keyword tags search by the tag text, and city tags below search by
                            // the keyword's display name; both use search type 3.
                            SearchActivity.start(
                                fragment.requireActivity(),
                                3,
                                normalTag.tag
                            )
                        }
                        // 点击city tag打开搜索页
                        val areaTag = p2
                        if (areaTag is AreaTag) {
                            UpEventUtils.logEventWithParams(
                                "Tag_Module_Click",
                                "Type",
                                "CityTag",
                                "From",
                                "Local"
                            )
                            SearchActivity.start(
                                fragment.requireActivity(),
                                3,
                                areaTag.keyWord.getShowName()
                            )
                        }
                        // 点击category tag打开偏好设置
                        val categoryTag = p2
                        if (categoryTag is CategoryTag) {
                            UpEventUtils.logEventWithParams(
                                "Tag_Module_Click",
                                "Type",
                                "Classification",
                                "From",
                                "Local"
                            )
                            // The activity is taken before launching, so requireActivity throws
                            // here on the calling thread if the fragment is detached. The
                            // preference screen then starts in AppScopes.defaultScope rather than
                            // the fragment's lifecycleScope.
                            val activity = fragment.requireActivity()
                            AppScopes.defaultScope.launch(
                                block = PreferenceStartCoroutine(
                                    categoryTag.categoryId,
                                    activity
                                )
                            )
                        }
                    }

                    ClickEventType.SUBJECT -> {
                        val it = p2
                        // Opens the subject page using the subject's id and name.
                        if (it is SubjectResp) {
                            SubjectNewsActivity.launch(
                                it.subjectId,
                                fragment.requireActivity(),
                                it.subjectName
                            )
                        }
                    }

                    ClickEventType.CLICK_NEW_LOCAL_TOP -> {
                        val news = p2
                        // Same flow as the feed click above, but logged and opened under LocalTop
                        // and with no NewsSource argument.
                        if (news is News && fragment.activity is MainActivity) {
                            RecommendModuleActionEvent.onEvent("local", "LocalTop", "click", news)
                            kotlin.runCatching {
                                if (news.showCustomTab() && !news.isCommentClosed()) {
                                    val hasShowUncopyrightCommentGuide =
                                        try {
                                            MMKV.defaultMMKV().getBoolean(
                                                "has_show_uncopyright_comment_guide",
                                                false
                                            )
                                        } catch (e: Exception) {
                                            e.toString()
                                            false
                                        }
                                    if (!hasShowUncopyrightCommentGuide) {
                                        NewsCache.pendingNews = news
                                    }
                                }
                            }
                            fragment.activity?.let {
                                NewsDetailNavigator.openNews(it, news, "LocalTop")
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
