/*
 * Handles news detail activity events, with the behaviour fixed by the kind given at construction.
 * Kind 0 casts the argument to RateInvokeEvent and may show the rating dialog. Any other kind
 * casts it to DelCommentEvent and lowers the shown comment count. The casts are unchecked, so
 * pairing a kind with the other event type throws ClassCastException.
 */
package app.news.detail

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.tencent.mmkv.MMKV

/**
 * 资讯详情页 Activity 交互事件处理
 */
class DetailEventHandler(val activity: NewsDetailActivity, val kind: Int) :
    Function1<Any?, Any> {

    override fun invoke(type: Any?): Any {
        when (kind) {
            0 -> {
                // 满足条件时弹出评分弹窗
                type as RateInvokeEvent
                activity.run {
                    var switchOn = true
                    try {
                        // If MMKV fails, switchOn stays true, so only the action flag decides
                        // whether the dialog appears.
                        switchOn = MMKV.defaultMMKV()!!.decodeBool(type.event.key, true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    if (switchOn) {
                        var triggered = false
                        try {
                            triggered = MMKV.defaultMMKV()!!.decodeBool(type.event.actionKey, false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        if (triggered) {
                            RateDialogFragment().apply { from = type.event.from }.showDialog(supportFragmentManager)
                        }
                    }
                }
            }
            else -> {
                // 评论删除事件
                type as DelCommentEvent
                activity.run {
                    news?.run {
                        // Only deletions for the news now shown change the count. With no news
                        // loaded, nothing happens.
                        if (type.newsId == newsId) {
                            commentCountAdd(-1)
                            refreshCommentCount()
                        }
                    }
                }
            }
        }
        return Unit
    }

}
