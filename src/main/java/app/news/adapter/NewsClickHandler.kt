/*
 * Routes item clicks from news lists to a target chosen by kind. Kind 0 casts the target to
 * NoticeAdapter and disables the notice item, whatever the event or data. Any other kind casts it
 * to ReadNewsFragment and dispatches on the ordinals of eventType and the fragment's readMode.
 * Event ordinal 1 with a News item either opens its detail page or, in the selecting read mode,
 * marks the row and sends the choice to a live PostQuoteActivity. Ordinal 9 opens the item's media
 * page, other ordinals do nothing, and reordering those enums changes which branch runs.
 */
package app.news.adapter

import android.view.View
import app.functions.Function3
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity

class NewsClickHandler constructor(val target: Any, val kind: Int) : Function3<View, Any, ClickEventType, Unit> {
    override fun invoke(
        itemView: View,
        itemData: Any,
        eventType: ClickEventType
    ) {
        // A target whose type does not match its kind fails with ClassCastException.
        when (kind) {
            0 -> {
                (target as NoticeAdapter).onAction(itemView, null, NoticeAdapter.NoticeMenuAction.DISABLE_NOTICE_ITEM)
            }
            else -> {
                (target as ReadNewsFragment).let { fragment ->
                    when (eventType.ordinal) {
                        1 -> {
                            if (itemData is News && fragment.adapter != null) {
                                when (fragment.readMode.ordinal) {
                                    0 -> {
                                        NewsDetailNavigator.openNews(fragment.requireActivity(), itemData, "Read",)
                                    }
                                    2 -> {
                                        // The row index comes from itemView's tag; a missing or
                                        // non-Int tag ends the click without selecting anything.
                                        val selectIndex: Int = itemView.tag as? Int ?: return
                                        fragment.adapter?.selectItem(selectIndex)
                                        fragment.activity?.let { activity ->
                                            if (activity is PostQuoteActivity) {
                                                // A finishing or destroyed activity is skipped so no
                                                // update is sent to it.
                                                if (activity.isFinishing || activity.isDestroyed) {
                                                    return@let
                                                }
                                                // A negative index clears the quoted news by passing
                                                // null.
                                                if (selectIndex >= 0) {
                                                    PostQuoteActivity.collapseAndSelectNews(activity, itemData)
                                                } else {
                                                    PostQuoteActivity.collapseAndSelectNews(activity, null)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        9 -> {
                            if (itemData is News) {
                                MediaHomeActivity.Launcher.start(fragment.requireActivity(), itemData.mediaId, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
