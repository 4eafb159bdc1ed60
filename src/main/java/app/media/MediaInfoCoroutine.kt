/*
 * Fetches one media's info by id through a retried client call, then updates the view model and
 * the local database from the result. On success the info is posted to mediaLiveData, and it is
 * saved locally only when followStatus is 1. An ApiException with code -5005 triggers local
 * cleanup and an event, but only for media already stored. Any other error is ignored.
 */
package app.media

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import androidx.room.withTransaction
import app.media.refresh.MediaFollowRefreshTask
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class MediaInfoCoroutine(
    val viewModel: MediaDetailViewModel,
    val mediaId: Int
) {
    suspend fun run() {
        val newsDb = viewModel.newsDb

        val result = FeatureManager.runWithRetry(ClientHolder) {
            getMediaInfo(HashMap<String, Any>().apply {
                this["media_id"] = mediaId
            })
        }

        with(newsDb.newsMediaDao()) {
            val error = result.error
            if (error == null) {
                // If the response body is null, nothing is posted or saved.
                val rsp = result.data?.data
                if (rsp != null) {
                    if (rsp.mediaInfo?.followStatus == 1) {
                        saveMedia(rsp.mediaInfo)
                    }
                    // postValue can be called from a background thread. A null mediaInfo is still
                    // posted.
                    viewModel.mediaLiveData.postValue(rsp.mediaInfo)
                }
            } else if (error is ApiException) {
                if (error.code == -5005) {
                    error.message
                    val mediaInfo = loadNewsPage(mediaId)
                    // When there is no local record for this id, the transaction and the event are
                    // both skipped.
                    if (mediaInfo != null) {

                        newsDb.withTransaction {
                            loadNewsBatch(mediaId)
                        }

                        // Tell listeners that this media has gone offline
                        MediaFollowRefreshTask.run {
                            val event = MediaOfflineEvent()
                            val eventBus = SharedViewModels.createViewModel()
                            // If createViewModel returns null, no event is sent.
                            eventBus?.postEvent(false, MediaOfflineEvent::class.java.name, event)
                        }
                    }
                }
            }
        }
    }
}
