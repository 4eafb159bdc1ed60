/*
 * Click handler that forwards the bound news item to NewsDetailActivity.onParagraphClick, but only
 * when isAiSummary is false and the context resolves to that activity.
 */
package cyrilio

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class ParagraphClickAction(
    private val context: Context,
    private val newsItem: News,
    private val isAiSummary: Boolean,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if(!isAiSummary) {
            val activity = ActivityUtils.findActivity(context)
            if(activity !is NewsDetailActivity) return
            activity.onParagraphClick(newsItem)
        }
    }

}
