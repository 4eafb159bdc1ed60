/*
 * Handles a tap on a media follow button: it logs NewsTag_Click as Media, may toast, sets the
 * holder to the opposite of the isFollow captured at construction, then forwards the tap as
 * DETAIL_CLICK_FOLLOW.
 */
package news.holder

import android.view.View
import app.loadmore.ClickEventType
import app.util5.UpEventUtils
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import news.holder.OperableTagViewHolder as TagViewHolder

class FollowButtonClickListener(
    val owner: TagViewHolder,
    val news: News,
    val categoryName: String,
    val isFollow: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        UpEventUtils.logEvent("NewsTag_Click", "Type", "Media", "From", owner.event)
        // The toast depends on news.followed, not on isFollow.
        if (news.followed == 0) {
            val context = owner.binding.rootView.context
            val string = context.getString(R.string.App_Followed, categoryName)
            string.showToast()
        }

        owner.setFollowState(!isFollow)
        owner.onClickLister(view, news, ClickEventType.DETAIL_CLICK_FOLLOW)
    }
}
