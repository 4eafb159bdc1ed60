/*
 * Forwards a click on a for-you location item to the holder's callback as CLICK_LOCATION_YES;
 * MultiClickListener type 0 sends the matching CLICK_LOCATION_NO.
 */
package news.holder

import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.NewsModel

class ForyouLocationClickListener(
    private val holder: LocationViewHolder,
    private val item: NewsModel.ForyouLocationItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onClickListener(view, item, ClickEventType.CLICK_LOCATION_YES)
    }
}
