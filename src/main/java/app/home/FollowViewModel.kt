/*
 * Sends follow or unfollow requests for a news media source and, on success, spreads the new
 * state. It updates the user's follow count, the local repository, a LiveData signal, two bus
 * events and a media-source event. markMediaFollow picks the request, markFollow applies the
 * result, and onEventFollowEvent reports it by media name. modifyFollows separately saves selected
 * area keywords as followed cities.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chat.ClientHolder
import app.chat.UserCenter
import app.network.createRequestFlow
import com.telrenia.android.localnews.network.req.FollowMediaReq
import app.news.db.NewsRepository
import app.util5.AppExceptionHandler
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.network.event.MediaSourceEvent
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import app.follow.LocalFollowCityRepository
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FollowViewModel : ViewModel() {
    val newsDb = NewsDb.getDatabase(NewsApplication.getInstance())
    val mediaRepository = NewsRepository.instance

    /**
     * Only ever receives true, once per successful follow or unfollow, so it carries no follow
     * state itself.
     */
    val followLiveData = MutableLiveData<Boolean>()

    /**
     * mark is the current state: 0 sends a follow and passes 1 on success, and any other value
     * sends an unfollow and passes 0. Each call runs on IO in a new scope with
     * AppExceptionHandler.
     */
    fun markMediaFollow(newsMediaV2: NewsMediaV2, mark: Int, fromType: Int) {
        CoroutineScope(Dispatchers.IO + AppExceptionHandler).launch {
            val client = ClientHolder.instance
            if (mark == 0) {
                val resp =
                    client.createRequestFlow { followMedia(FollowMediaReq(newsMediaV2.mediaId)) }
                client.collectResult(resp, onSuccess = {
                    markFollow(it, newsMediaV2, 1, fromType)

                })
            } else {
                val resp =
                    client.createRequestFlow { unfollowMedia(FollowMediaReq(newsMediaV2.mediaId)) }
                client.collectResult(resp, onSuccess = {
                    markFollow(it, newsMediaV2, 0, fromType)
                })
            }
        }
    }

    /** Follows the selected area keywords as cities; an empty selection sends nothing. */
    fun modifyFollows(keywords: List<AreaKeyWord>) {
        if (keywords.isEmpty()) return
        // Each item takes its id and names from its keyword and the current time as its timestamp.
        LocalFollowCityRepository.saveSettings(keywords.map { FollowCityListItem(it.id, it.name, it.names, System.currentTimeMillis()) })
    }

    private suspend fun markFollow(resp: FollowMediaResp, media: NewsMediaV2, followState: Int, fromType: Int) {
        // 关注成功，更新本地用户信息
        val followCount = resp.followCount

        // The count comes from the server response; if getCurrentUser returns null, the local
        // count is left unchanged.
        UserCenter.getCurrentUser()?.let {
            it.followCount = followCount
            UserCenter.saveUser(it)
        }

        mediaRepository.markFollow(media, followState)
        // postValue rather than setValue, because this runs on an IO thread.
        followLiveData.postValue(true)

        // 发送关注更新通知
        SharedViewModels.createViewModel()?.postEvent(
            false,
            FollowEvent::class.java.name,
            FollowEvent(media.mediaId, followState == 1, fromType)
        )
        // Either createViewModel call may return null, and then that event is skipped; FollowEvent
        // carries followState == 1 as its boolean.
        SharedViewModels.createViewModel()
            ?.postEvent(false, FollowEvent2::class.java.name, FollowEvent2())

        onEventFollowEvent(followState, media.mediaId)
    }

    private suspend fun onEventFollowEvent(followState: Int, mediaId: Int) {
        // Read back after markFollow has updated the repository; if the id is not found, no
        // media-source event is sent.
        val media = mediaRepository.getMediaById(mediaId)
        media?.run {
            MediaSourceEvent.onMediaSourceEvent(
                arrayListOf(mediaName),
                if (followState == 1) MediaSourceEvent.ACTION_FOLLOW else MediaSourceEvent.ACTION_UNFOLLOW
            )
        }
    }
}
