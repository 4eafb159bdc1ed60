package app.dao

import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import news.holder.MediaFollowViewHolder
import ui.home.holder.ItemViewHolder

// Shared callback class; kind selects which one runs. Kind 0 is the election candidate feed.
class ActionHandler3(val fragment: Any, val kind: Int = 0) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            // The tip card asks for the permission; the result dismisses the dialog.
            9 -> (fragment as NoticePermissionTipDialogFragment).run {
                mapPending = true
                bottomPopup.requestPermission(false)
            }
            // The follow button of a searched media: action 1 follows.
            14 -> {
                val holder = fragment as MediaFollowViewHolder
                val media = holder.media
                if (media != null) {
                    holder.onClickListener.invoke(p1 as View, media, 1)
                }
            }
            // The discover cell opens the following page, like the counter card.
            23 -> (fragment as ItemViewHolder).onClickListener.invoke(p1 as View, "", ClickEventType.CLICK_GO_TO_FOLLOWING_PAGE)
            // The selection is saved, so the next pause does not save it again.
            28 -> (fragment as PreferenceSettingsActivity).dirty = false
            // Back online with the no-network view up: the list loads again.
            29 -> (fragment as EarthquakeFragment).run {
                if ((p1 as NetworkChangeEvent).isAvailable && emptyView?.visibility == View.VISIBLE) {
                    onReady()
                }
            }
            else -> (fragment as NewsListFragment).updateFeed(p1 as List<NewsModel>?)
        }
    }
}
