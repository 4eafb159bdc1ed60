/*
 * Routes many unrelated callbacks through one Function1 object. The integer chosen at construction
 * selects a branch of invoke, and p1 and p2 hold the objects that branch casts and uses. Most
 * branches take a clicked View and pass a model plus a ClickEventType to a holder's onClickLister.
 * Other branches log analytics events, start an activity, run a SQL statement, launch coroutines,
 * post to a Handler, or fall back to loading a push bitmap. invoke always returns Unit.
 */
package app.dao

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import app.runner.DrawableRunnable
import app.cardnews.CardNewsImageAdapter
import app.home.SetCommentRemindCoroutine
import app.loadmore.ClickEventType
import app.maps.eventnews.CrimeMapLookups
import app.news.adapter.TopNewsCarouselHolder
import app.news.adapter.UserContentAdapter
import app.news.detail2.PostDiscussViewHolder
import app.ui.action.UiActionLambda as ActionData
import app.util5.NewsLinkOpener
import app.util5.ToastUtils
import app.util5.UpEventUtils
import ads.dispatch.MultiAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.ext.PushBitmapFunction
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.telrenia.android.localnews.widget.SafetyReportGridView
import androidx.sqlite.SQLiteConnection
import push.NotificationHelper
import kotlinx.coroutines.launch
import news.holder.EarthquakeListHolder
import news.holder.SelectableHolder

/** 按 caseIndex 分派的点击及其他回调，p1、p2 为各回调捕获的对象 */
class ClickActionHandler(
    val caseIndex: Int,
    val p1: Any?,
    val p2: Any?
) : Function1<Any?, Any?> {

    /**
     * Fixes caseIndex to 2 and swaps the argument order, so the tag string becomes p1 and the
     * holder becomes p2, which is what branch 2 casts.
     */
    constructor(
        v: SelectableHolder,
        u1: String?
    ) : this(2, u1, v)

    /**
     * The type of unit depends on the branch, and a mismatch throws ClassCastException. Every
     * branch falls through to the final return, so the result is always Unit.
     */
    override fun invoke(unit: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Branch 0 treats p1 as SQL text and p2 as the list of ids to bind, so the
                // statement needs one placeholder per id.
                val ids = p2 as ArrayList<*>
                with(unit as SQLiteConnection) {
                    val statement = prepare(p1 as String)
                    try {
                        // Parameters are 1-based, so list index 0 fills placeholder 1. Every id
                        // must be a Number, and it is widened to Long.
                        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, (id as Number).toLong()) }
                        // The statement runs for a single step and no result row is read.
                        statement.step()
                    } finally {
                        // Closing in finally releases the statement even when a bind or step
                        // throws.
                        statement.close()
                    }
                }
            }
            1 -> {
                unit as View
                val earthquakeItemHolder = p1 as EarthquakeListHolder.EarthquakeItemHolder
                val data = earthquakeItemHolder.detail
                // A holder with no detail ignores the click, so no listener call is made.
                data?.let {
                    val holder2 = p2 as EarthquakeListHolder
                    holder2.onClickLister.invoke(
                        unit,
                        it,
                        ClickEventType.CLICK_EARTHQUAKE_INFO
                    )
                }
            }
            2 -> {
                unit as View
                unit.also {
                    // The analytics event is logged before the click is forwarded, and the
                    // holder's event field is sent as the From value.
                    UpEventUtils.instance.logEventWithParams(
                        eventName = "NewsTag_Click",
                        args = *arrayOf(
                            "Type",
                            "News",
                            "From",
                            (p2 as SelectableHolder).event
                        )
                    )
                    (p2 as SelectableHolder).onClickLister.invoke(unit, p1 as String, ClickEventType.DETAIL_CLICK_TAG)
                }
            }
            3 -> {
                unit as View
                unit.also {
                    val holder = p1 as SafetyReportGridView.ReportViewHolder
                    // return@also only leaves the lambda. A holder with no report does nothing,
                    // and invoke still returns Unit.
                    val item = holder.report ?: return@also
                    val gridview = p2 as SafetyReportGridView
                    // A zero count only shows a toast, and no list screen is opened.
                    if (item.count == 0) {
                        ToastUtils.showToast(R.string.App_Map_ReportToast)
                    } else {
                        val category = item.topCategory
                        val res =
                            CrimeMapLookups.crimeTypeLabels.get(category)
                                ?: 0
                        // If the category has no label entry, or its entry is 0, the raw category
                        // string is used as the title.
                        val title = if (res != 0) gridview.context.getString(res) else category
                        EventNewsListActivity.EventNewsListLauncher
                            .start(
                                gridview.context,
                                MultiAdapter.concatFields(
                                    item.count,
                                    title,
                                    " "
                                ),
                                gridview.pageIndex,
                                gridview.periodYear,
                                item.topCategoryKey,
                                "",
                                gridview.city.iso,
                                gridview.city.stateNameAscii,
                                gridview.city.cityNameAscii,
                                gridview.city.serviceCityId,
                                gridview.periodMonth
                            )
                    }
                }
            }
            4 -> {
                unit as View
                unit.also {
                    val data = p2 as News
                    (p1 as PostDiscussViewHolder).onClickLister.invoke(it, data, ClickEventType.DETAIL_CLICK_USER)
                }
            }
            5 -> {
                // Branch 5 expects an Int error code. The launch in lifecycleScope is cancelled
                // once the activity's lifecycle is destroyed.
                val value = unit as Int
                // As locationCity's onError: the failure code goes to the callback on the main thread.
                (p1 as LocationGuideActivity).lifecycleScope.launch {
                    (p2 as Function1<Int, Unit>).invoke(value)
                }
            }
            6 -> {
                unit as View
                unit.also {
                    val holder = p1 as NewsNotificationCategorySettingsActivity.TopCategoryViewHolder
                    val data = holder.topCategory ?: return@also
                    // This local p2 shadows the property for the rest of the branch.
                    val p2 = p2 as NewsNotificationCategorySettingsActivity
                    val set =
                        p2.getCategoriesByTopId(data.categoryTopId).map { it.id }.toSet()
                    val disableIds = p2.closedIds

                    // 子分类都未关闭时全部关闭，否则全部重新打开
                    if (set.isNullOrEmpty() || !set.any { disableIds.contains(it) }) {
                        UpEventUtils.instance.logEventWithParams(
                            eventName = "NotificaionSetting_Interest_Close",
                            args = *arrayOf(
                                "type",
                                data.getShowNameByLang("en"),
                                "Level",
                                "1"
                            )
                        )
                        // closedIds is changed in place, so the activity sees the new state
                        // directly.
                        disableIds.addAll(set)
                    } else {
                        UpEventUtils.instance.logEventWithParams(
                            eventName = "NotificaionSetting_Interest_Open",
                            args = *arrayOf(
                                "type",
                                data.getShowNameByLang("en"),
                                "Level",
                                "1"
                            )
                        )
                        disableIds.removeAll(set)
                    }
                    // Every row is refreshed, because one toggle can change the state of several
                    // child categories.
                    p2.lazyAdapter.notifyDataSetChanged()
                }
            }
            7 -> {
                // The view may be null here. The news opens only while the fragment is attached,
                // meaning its activity is non-null.
                unit as View?
                unit.also {
                    val news = p2 as News
                    if ((p1 as CardNewsContentFragment).activity != null) {
                        NewsLinkOpener.openNewsLinkSafely(news, false)
                    }
                }
            }
            8 -> {
                unit as View
                unit.also {
                    val holder = p2 as CardNewsImageAdapter.ImageViewHolder
                    (p1 as CardNewsImageAdapter).onImageClick.invoke(holder.position, holder.imageUrl)
                }
            }
            9 -> {
                // The Notice passed in is only cast. The notice that is used comes from p2.
                unit as Notice
                val viewModel = (p1 as CommentNoticeFragment).viewModel
                val notice = p2 as Notice
                val type = notice.type
                val objType = notice.objType
                val newsId = notice.newsId
                val commentId = notice.commentId
                val replyId = notice.replyId
                // The flag is the inverse of the notice's current setting, so each call toggles
                // it.
                val openNotify = !notice.isOpenNotify()
                viewModel.viewModelScope.launch(
                    block = SetCommentRemindCoroutine(
                        viewModel,
                        commentId,
                        replyId,
                        type,
                        objType,
                        newsId,
                        openNotify,
                        null
                    )
                )
            }
            10 -> {
                // Posting through the Handler runs the callback on that Handler's thread rather
                // than the caller's.
                unit as Drawable?
                (p1 as Handler).post(DrawableRunnable(13, p2 as Function1<Drawable?, Unit>, unit))
            }
            11 -> {
                val bitmap = unit as Bitmap?
                val p2 = p2 as PushBitmapFunction
                // A null bitmap starts a fallback load keyed by the push's user id and title, and
                // the same PushBitmapFunction is wrapped as its callback.
                if (bitmap == null) {
                    NotificationHelper.loadUserBitmap(
                        ( p1 as FcmPush).userId,
                        ( p1 as FcmPush).title,
                        ActionData(p2, 10)
                    )
                } else {
                    p2.invoke(bitmap)
                }
            }
            12 -> {
                unit as View
                unit.also {
                    val newsData = (p1 as TopNewsCarouselHolder.TopNewsItemHolder).news
                    // An item with no news ignores the click.
                    if (newsData == null) return@also
                    val p2 = p2 as TopNewsCarouselHolder
                    p2.onClickLister.invoke(
                        it,
                        newsData,
                        ClickEventType.CLICK_FORYOU_TOP
                    )
                }
            }
            else -> {
                // The else branch covers every other caseIndex, including negative values and
                // values above 12.
                unit as View
                unit.also {
                    (p1 as UserContentAdapter.UserContentViewHolder).onClickLister.invoke(
                        it,
                        p2 as UserContent,
                        UserContentAdapter.UserContentType.CONTENT
                    )
                }
            }
        }
        return Unit
    }
}
