/*
 * Posts user election content for a city and location, then reports the outcome through the view
 * model's election LiveData. It builds the request with a fresh random promote id, sends it
 * through apiCall with NetworkClient, and reads the response. On success with data, it patches the
 * returned news, broadcasts it on the shared event bus, leaves it for the post-success popup, and
 * posts Pair(true, data). Any other outcome posts Pair(false, null).
 */
package app.post

import app.chat.ClientHolder as NetworkClient
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import election.ElectionSelect as ElectionLocation
import app.popup.PostSuccessTipPop
import app.network.runWithRetry as apiCall
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import java.util.UUID
import kotlin.Pair

/**
 * 提交选举内容
 */
internal class StartPostElectionJob(
    private val content: String,
    private val city: City,
    private val location: ElectionLocation,
    private val viewModel: PostViewModel
) {
    suspend fun execute() {
        // A new UUID per call, so each submission carries a distinct promote id.
        val promoteId = UUID.randomUUID().toString()
        // Coordinates are sent as strings, so for example a lat of 40.5 becomes "40.5".
        val postBody = ElectionPostContentReq(
            content,
            city.stateName,
            city.cityName,
            city.serviceCityId,
            location.id,
            city.lat.toString(),
            city.lng.toString(),
            promoteId
        )
        val result = apiCall(NetworkClient) { api ->
            PostElectionRequestJob(postBody).execute(api)
        }
        val response = result.response
        val detailRsp = response?.data
        val electionDetailInfoLiveData = viewModel.electionDetailLiveData

        // Success needs all three: a response, an OK code and a non-null data body; a missing
        // piece takes the failure branch.
        if (response != null && response.isCodeOk() && detailRsp != null) {
            val news = detailRsp.news
            if (news != null) {
                val electionContent = news.getRealElectionContent()
                // The news id is taken from the real election content, or set to 0L when there is
                // none.
                news.newsId = electionContent?.newsId ?: 0L
                news.electionContent = news.getRealElectionContent()
                val event = PostElectionContentEvent(news)
                val eventBus = SharedViewModels.eventBus()
                // eventBus() may return null, in which case no event is posted and the rest still
                // runs.
                eventBus?.post(false, PostElectionContentEvent::class.java.name, event)
                PostSuccessTipPop.pendingNews = news
            }
            // postValue is used because it can be called off the main thread; observers receive
            // the value on the main thread.
            electionDetailInfoLiveData.postValue(Pair(true, detailRsp))
        } else {
            electionDetailInfoLiveData.postValue(Pair(false, null))
        }
    }
}
