/*
 * Routes adapter click callbacks to the screen that owns them, and the kind given at construction
 * decides what the stored fragment is cast to: 0 is a news content fragment, 1 a card feed, 2 the
 * local feed and any other value the push feed. Within a kind, ClickEventType is matched mostly by
 * ordinal, so the branch taken depends on the enum's declaration order. The data argument is
 * checked with is before use, and a branch whose data has another type does nothing. Some
 * detail-page clicks show an app open ad first and navigate only from the ad callback.
 */
package app.news.detail

import ad.control.AdController
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cache.NewsCache
import app.functions.Function3 as ViewActionCallback
import app.loadmore.ClickEventType
import app.util5.UpEventUtils
import app.util5.loadCoverFromNewsItem
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV

/**
 * 资讯详情、本地、卡片与推送资讯列表的点击事件处理
 */
class NewsActionListener(val fragment: BaseBindingFragment<*>, val kind: Int) :
    ViewActionCallback<Any, Any, Any, Any> {

    /**
     * Every branch casts view and type without a check. The method always returns Unit to satisfy
     * the Any return type of the callback.
     */
    override fun invoke(view: Any, data: Any, type: Any): Any {
        when (kind) {
            0 -> {
                // 资讯详情页 Fragment 交互事件处理
                view as View
                type as ClickEventType
                val contentFragment = fragment as BaseNewsContentFragment<*>
                if (contentFragment.isAdded) {
                    // Matching on ordinals instead of constants means that inserting a constant
                    // earlier in ClickEventType shifts every number here, so a click would reach
                    // another branch.
                    val ordinal = type.ordinal
                    val activity = contentFragment.activity
                    // Clicks that arrive while the fragment is detached or has no activity are
                    // dropped.
                    if (activity != null && contentFragment.isAdded) {
                        when (ordinal) {
                            // 添加小部件
                            53 -> {
                                try {
                                    // The widget-tip flag is stored before the widget is added. If
                                    // MMKV fails, only the flag is skipped and the widget is still
                                    // added.
                                    MMKV.defaultMMKV()!!
                                        .encode("key_has_do_action_news_widget_tip", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                UpEventUtils.logEventWithPair("WidgetList_Add_Click", "From", "NewsDetail")
                                MelteVanHelper.addWidget(activity, LongNewsMelteVan::class.java, MelteVanHelper.WidgetSource.NewsDetail)
                                // Builds a fresh list from the current one without the add-widget
                                // tip rows and submits that list, rather than changing currentList
                                // in place. If the adapter or its list is null, nothing is
                                // removed.
                                contentFragment.adapter?.currentList?.let { newsList ->
                                    contentFragment.adapter?.submitList(ArrayList<ParagraphModel>().also { items ->
                                        items.addAll(newsList)
                                        items.removeIf { it is ParagraphModel.AddNewsMelteVanTipModel }
                                    })
                                }
                            }
                            54 -> {
                                try {
                                    MMKV.defaultMMKV()!!
                                        .encode("key_has_do_action_news_widget_tip", true)
                                } catch (e: Exception) {
                                    e.toString()
                                }
                                // Does the same as ordinal 53, except that no click event is
                                // logged and addWidget is called without a widget class.
                                MelteVanHelper.addWidget(activity, MelteVanHelper.WidgetSource.NewsDetail)
                                contentFragment.adapter?.currentList?.let { newsList ->
                                    contentFragment.adapter?.submitList(ArrayList<ParagraphModel>().also { items ->
                                        items.addAll(newsList)
                                        items.removeIf { it is ParagraphModel.AddNewsMelteVanTipModel }
                                    })
                                }
                            }
                            // 关注媒体
                            35 -> {
                                if (data is News) {
                                    // The permission tip dialog, with arg_type 7, appears only
                                    // when data.followed is 0 at the time of the click.
                                    contentFragment.getViewModel().markMediaFollow(data.getNewsMedia(), data.followed, 2)
                                    if (data.followed == 0) {
                                        NoticePermissionTipDialogFragment().apply {
                                            arguments = Bundle().apply {
                                                putInt("arg_type", 7)
                                            }
                                        }.showDialog(contentFragment.parentFragmentManager)
                                    }
                                }
                            }
                            // 打开作者或媒体主页
                            9, 36 -> contentFragment.openAuthorPage()
                            // 打开投票/Post的作者主页
                            37 -> {
                                if (data is News) {
                                    // Discuss and Post objects read the author and user id from
                                    // different content fields. Missing content falls back to an
                                    // empty name and id 0, and any other object type opens
                                    // nothing.
                                    if (data.objType == ObjTypeEnum.Discuss.type) {
                                        UserHomePageActivity.start(
                                            activity,
                                            data.realElectionContent?.author ?: "",
                                            data.realElectionContent?.userId ?: 0L,
                                            "Election_Post"
                                        )
                                    } else if (data.objType == ObjTypeEnum.Post.type) {
                                        UserHomePageActivity.start(
                                            activity,
                                            data.realPostContent?.author ?: "",
                                            data.realPostContent?.userId ?: 0L,
                                            "Post")
                                    }
                                }
                            }
                            // 阅读原文
                            38 -> {
                                // The flag, the event log and actionAfterClickReadSource all run
                                // at once, while the link opens only inside the ad callback.
                                contentFragment.hasClickedReadOriginal = true
                                val news = contentFragment.news
                                if (news != null) {
                                    UpEventUtils.logEventWithParams("Sum_NewsDetail_ReadTheOriginal_Click", "From", contentFragment.from, "NewsName", news.mediaName)
                                }
                                contentFragment.actionAfterClickReadSource()
                                if (contentFragment.isAdded && contentFragment.activity != null) {
                                    // opened makes sure the link opens at most once per click,
                                    // even if the ad callback fires more than once.
                                    var opened = false
                                    AdController.showAppOpenAd(activity, "NewsDetails_ReadOriginal") {
                                        if (!opened) {
                                            opened = true
                                            contentFragment.openNewsLink()
                                        }
                                    }
                                }
                            }
                            // 推荐资讯点击
                            23, 1, 39, 45, 46, 57, 58 -> {
                                if (data is News) {
                                    // Ordinal 58 logs nothing, ordinals 1 and 39 fall to the feed
                                    // label, and 23, 45, 46 and 57 log under their own module
                                    // names. After logging, every ordinal navigates the same way.
                                    when (ordinal) {
                                        23 -> RecommendModuleActionEvent.onEvent("Detail", "hot_comment", "click", data)
                                        45 -> RecommendModuleActionEvent.onEvent("Detail", "relate_news", "click", data)
                                        46 -> RecommendModuleActionEvent.onEvent("Detail", "AI_relate_news", "click", data)
                                        57 -> RecommendModuleActionEvent.onEvent("Detail", "feed_edited", "click", data)
                                        58 -> {}
                                        else -> RecommendModuleActionEvent.onEvent("Detail", "feed", "click", data)
                                    }
                                    // A newsId of 0 opens the hot news list with ForYou instead of
                                    // a detail page.
                                    if (data.newsId == 0L) {
                                        HotNewsActivity.HotNewsLauncher.start(activity, "ForYou")
                                    } else {
                                        // pendingNews is set before the ad is shown, so it is
                                        // already in place when openDetailPage runs in the
                                        // callback with the click's ordinal.
                                        contentFragment.pendingNews = data
                                        var opened = false
                                        AdController.showAppOpenAd(activity, "NewsDetails_RecommendedNews") {
                                            if (!opened) {
                                                opened = true
                                                contentFragment.openDetailPage(data, ordinal)
                                            }
                                        }
                                    }
                                }
                            }
                            // 打开大图
                            40 -> {
                                // An Int is taken as an image index into the fragment's current
                                // news, while a News is opened at index 0. For an Int with no
                                // current news, nothing opens.
                                if (data is Int) {
                                    val news = contentFragment.news
                                    if (news != null) {
                                        ImageViewerActivity.ImageViewerHelper.startViewer(activity, data, news)
                                    }
                                }
                                if (data is News) {
                                    ImageViewerActivity.ImageViewerHelper.startViewer(activity, 0, data)
                                }
                            }
                            41 -> {
                                // Unlike ordinal 40, this branch passes an extra 0 to startViewer
                                // and ignores News data.
                                if (data is Int) {
                                    val news = contentFragment.news
                                    if (news != null) {
                                        ImageViewerActivity.ImageViewerHelper.startViewer(activity, data, news, 0)
                                    }
                                }
                            }
                            // 打开搜索
                            42 -> {
                                if (data is String) {
                                    // The typed string opens search with mode 3.
                                    SearchActivity.Launcher.start(activity, 3, data)
                                }
                            }
                            // Ordinal 43 collapses the content and 44 expands it.
                            43 -> contentFragment.changeExpandState(false)
                            44 -> contentFragment.changeExpandState(true)
                            // 打开评论列表
                            21 -> {
                                if (data is News) {
                                    val context = contentFragment.context
                                    if (context != null) {
                                        // Only this branch passes openDetail = false. The local
                                        // feed's comment branch uses the launcher's default.
                                        CommentListActivity.CommentListLauncher.start(context, data, openDetail = false)
                                    }
                                }
                            }
                            // 打开Subject
                            47 -> {
                                if (data is SubjectResp) {
                                    SubjectNewsActivity.launch(data.subjectId, activity, data.subjectName)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // 首页推荐 Fragment
                view as View
                type as ClickEventType
                // Only image-load requests on a ShapeableImageView with News data are handled. The
                // cover load runs in CardNewsFragment's lifecycleScope, so it is cancelled when
                // that fragment's lifecycle is destroyed.
                if (type == ClickEventType.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    loadCoverFromNewsItem(view, (fragment as CardNewsFragment).lifecycleScope, data)
                }
            }
            2 -> {
                // 附近资讯 Fragment 点击事件处理
                val localFragment = fragment as NorLocalFragment
                view as View
                type as ClickEventType
                when (type.ordinal) {
                    // 打开资讯详情页
                    1, 39 -> {
                        // Detail pages open only when the local fragment sits in MainActivity.
                        if (data is News && localFragment.activity is MainActivity) {
                            LoadParamBean("", 0, 0L).apply {
                                cityId = localFragment.cityId
                            }
                            try {
                                // When the news is shown in a custom tab with comments open and
                                // the guide flag is unset, the news is parked in
                                // NewsCache.pendingNews before navigation. Any Throwable in this
                                // check is swallowed, so the detail page still opens.
                                if (data.showCustomTab() && !data.isCommentClosed()) {
                                    var hasShownGuide = false
                                    try {
                                        hasShownGuide = MMKV.defaultMMKV()!!.decodeBool("has_show_uncopyright_comment_guide", false)
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    if (!hasShownGuide) {
                                        NewsCache.pendingNews = data
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                            val activity = localFragment.activity
                            if (activity != null) {
                                // Opens with the Local label and NewsSource.LOCAL, so the detail
                                // screen can tell this entry point apart.
                                NewsDetailNavigator.openNews(activity, data, "Local", NewsSource.LOCAL)
                            }
                        }
                    }
                    // 打开本地设置
                    3 -> {
                        // requireActivity throws IllegalStateException if the fragment is detached
                        // when the click arrives.
                        LocalSettingActivity.start(localFragment.requireActivity(), LocationSettingFragment.LocationSettingType.FOLLOW_CITY)
                    }
                    // 点击天气，切换底部导航
                    12 -> {
                        UpEventUtils.logSimpleEvent("Home_Local_Weather_Click")
                        // The event goes through the shared view model bus. If no bus exists, the
                        // event is dropped.
                        val event = SwitchNavBottomEvent(2)
                        val bus = SharedViewModels.getViewModel()
                        if (bus != null) {
                            bus.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                        }
                    }
                    // 打开Subject
                    47 -> {
                        if (data is SubjectResp) {
                            SubjectNewsActivity.launch(data.subjectId, localFragment.requireActivity(), data.subjectName)
                        }
                    }
                    // 打开媒体主页
                    9 -> {
                        if (data is News) {
                            MediaHomeActivity.Launcher.start(localFragment.requireActivity(), data.mediaId, false)
                        }
                    }
                    // 切换资讯 Tab，并移除列表顶部提示
                    10 -> {
                        // The tab-switch event is posted whether or not the fragment is still
                        // added. Only the hint removal depends on isAdded.
                        val event = SwitchNewTabEvent()
                        val bus = SharedViewModels.getViewModel()
                        if (bus != null) {
                            val name = SwitchNewTabEvent::class.java.name
                            bus.postEvent(false, name, event)
                        }
                        if (localFragment.isAdded) {
                            try {
                                val adapter = localFragment.adapter
                                if (adapter != null) {
                                    val list = adapter.currentList.toMutableList()
                                    // On an empty list, list[0] throws. The catch prints the stack
                                    // trace, so removing the hint head is best effort and never
                                    // crashes the click.
                                    if (list[0] is NewsModel.HintHeadItem) {
                                        list.removeAt(0)
                                        // A copy of the list is submitted instead of the adapter's
                                        // own currentList.
                                        adapter.submitList(list)
                                    }
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    }
                    // 打开评论列表
                    21 -> {
                        if (data is News) {
                            // Uses the launcher's default openDetail, unlike the content-fragment
                            // branch.
                            CommentListActivity.CommentListLauncher.start(localFragment.requireActivity(), data)
                        }
                    }
                    // 打开本地服务链接
                    22 -> {
                        if (data is LocalService) {
                            val context = localFragment.context
                            if (context != null) {
                                // Services open only while the fragment still has a context.
                                NewsLinkActivity.openService(context, data)
                            }
                        }
                    }
                }
            }
            else -> {
                // 推送资讯 Fragment
                view as View
                type as ClickEventType
                // Same as the card feed, but the cover load runs in PushNewsFragment's
                // lifecycleScope.
                if (type == ClickEventType.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    loadCoverFromNewsItem(view, (fragment as PushNewsFragment).lifecycleScope, data)
                }
            }
        }
        return Unit
    }

}
