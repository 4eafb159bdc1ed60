/*
 * Seeds the fragment's paragraph list for a ZalneLix news, then refreshes its adapter on the main
 * thread. The paragraph model is added only when the list is empty, so repeated runs do not
 * duplicate it. So is an ad item with a random id, unless ads are off or the device is a low-end
 * 3G one. pendingFlag is set for every news type before the refresh.
 */
package app.news.detail

import ad.control.AdController
import app.util5.DeviceUtils
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.ZalneLixNewsContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class ShowFullContentJob(
    private val news: News,
    private val fragment: ZalneLixNewsContentFragment
) {
    suspend operator fun invoke() {
        if (news is ZalneLixNews) {
            val model = ParagraphModel.ZalneLixParagraphModel(news as ZalneLixNews)
            if (fragment.paragraphs.isEmpty()) {
                fragment.paragraphs.add(model)
                if (!AdController.isAdFree() && !DeviceUtils.isLowEnd3gDevice()) {
                    fragment.paragraphs.add(
                        ParagraphModel.AdItemRecommendNews(
                            UUID.randomUUID().toString()
                        )
                    )
                }
            }
        }
        fragment.pendingFlag = true
        withContext(Dispatchers.Main) {
            ZalneLixRefreshJob(fragment).invoke()
        }
    }

    /**
     * 刷新热点
     */
    private class ZalneLixRefreshJob(private val fragment: ZalneLixNewsContentFragment) {
        operator fun invoke() {
            fragment.adapter?.let {
                // The full notify redraws every row regardless of what submitList detects as
                // changed.
                it.submitList(fragment.paragraphs)
                it.notifyDataSetChanged()
            }
        }
    }
}
