/*
 * Sends the media report call with type 3 and the activity's mediaId, and returns whatever
 * reportMedia returns.
 */
package app.media

import app.chat.NewsApi
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity

/**
 * 对MP名称进行举报
 */
internal class ReportNameRequestCoroutine(private val activity: MediaHomeActivity) {

    suspend operator fun invoke(api: NewsApi) = api.reportMedia(
        hashMapOf(
            "type"      to 3,
            "media_id"  to activity.mediaId
        )
    )
}
