/*
 * Builds three paged election feeds (schedule, candidate overview and single candidate) by running
 * network requests on the IO dispatcher and posting finished NewsModel lists to LiveData. Each
 * loader checks its own Job and hasMore flag, sends an empty token for the first page and the
 * stored token after that, and hands the response to a matching handle function. Each handle
 * function stores the next token, rebuilds the header and ad items, and appends the deduplicated,
 * unblocked news from allFeedNews, which all three loaders add to under a lock. The nested
 * CandidateStore reads candidate data and follow flags from the key-value store and writes them
 * back.
 */
package com.telrenia.android.localnews.ui.election

import ad.control.AdController
import ad.control.AdPlacement
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.model.election.ElectionVoteResult
import com.telrenia.android.localnews.network.req.PageResponse
import com.tencent.mmkv.MMKV
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import app.chat.UserCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.network.createRequestFlow
import net.collectFlow
import net.requestFlow
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.KvStore
import app.chat.UserCenter as VipHelper

class ElectionViewModel : ViewModel() {

    /**
     * Only one schedule request runs at a time: a loader launches only when this job is null or
     * finished, and otherwise the call is dropped.
     */
    var scheduleJob: Job? = null
    val scheduleFeed = MutableLiveData<MutableList<NewsModel>>()
    /**
     * Empty means no page has been loaded yet; after that it holds the token from the latest
     * response.
     */
    var scheduleToken = ""
    /**
     * Set to false when a response has an empty token; after that, loadScheduleAndNews returns at
     * once.
     */
    var scheduleFeedHasMore = true
    /**
     * Only appended to, on each first-page load, and rendered in full on every page.
     */
    val scheduleList = ArrayList<ElectionSchedule>()

    var candidateFeedJob: Job? = null
    val candidateFeed = MutableLiveData<MutableList<NewsModel>>()
    var candidateToken = ""

    // News shared by the schedule, candidate and single candidate feeds
    val allFeedNews = ArrayList<News>()
    var candidateFeedHasMore = true
    var candidateDetailJob: Job? = null
    val singleCandidateFeed = MutableLiveData<MutableList<NewsModel>>()
    var singleCandidateToken = ""
    var singleCandidateFeedHasMore = true
    /**
     * Posted by loadFollowState; true when at least one stored candidate is followed.
     */
    val candidateFollowState = MutableLiveData<Boolean>()
    /**
     * Set from the first single-candidate page and reused for every later page of that feed.
     */
    var candidateDetail: ElectionCandidateDetail? = null
    /**
     * Passed into the head-to-head header model each time the candidate feed is rebuilt.
     */
    var candidateName: String = ""
    /**
     * Replaced as a whole by the head-to-head request, and copied into each posted header.
     */
    val h2hCandidates = ArrayList<ElectionCandidateH2h>()

    // Token handed to the candidate feed once all initial requests have finished
    var pendingCandidateToken: String = ""
    /**
     * Set by the vote request; rendered only when its list is not empty.
     */
    var voteResult: ElectionVoteResult? = null

    /**
     * Chooses one of three requests. With no newsId and no token, the schedule list is zipped with
     * the first news page. With a token, only the next news page is fetched. With a newsId, that
     * topic's news is fetched and the items are marked as detail.
     */
    fun loadScheduleAndNews(page: Int, newsId: Int? = null) {
        if (!scheduleFeedHasMore) {
            return
        }
        if (newsId == null) {
            if (TextUtils.isEmpty(scheduleToken)) {
                // A call made while the previous schedule job is still active does nothing.
                if (scheduleJob == null || scheduleJob?.isActive == false) {
                    scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                        val api = ClientHolder
                        // zip emits only when both flows emit; a failed schedule request emits
                        // nothing after its catch, so the collect block below does not run.
                        val scheduleTask = requestFlow(api) { it.getUsScheduleList() }
                            .catch { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        val newsTask = requestFlow(api) { it.getUsScheduleNews(hashMapOf("token" to "")) }
                            .catch { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                                // A news failure still posts an empty list, so observers always
                                // get an update.
                                scheduleFeed.postValue(ArrayList())
                            }
                        scheduleTask.zip(newsTask) { electionScheduleList, newsList ->
                            electionScheduleList to newsList
                        }.collect { result ->
                            result.first?.list?.let { scheduleList.addAll(it) }
                            handleScheduleFeed(result.second, page, false)
                        }
                    }
                }
            } else {
                if (scheduleJob == null || scheduleJob?.isActive == false) {
                    scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                        val api = ClientHolder
                        val newsTask = requestFlow(api) { it.getUsScheduleNews(hashMapOf("token" to scheduleToken)) }
                            .catch { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        collectFlow(api, newsTask) {
                            handleScheduleFeed(it, page, false)
                        }
                    }
                }
            }
        } else {
            if (scheduleJob == null || scheduleJob?.isActive == false) {
                scheduleJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                    val api = ClientHolder
                    // The detail request also sends the current scheduleToken, which is shared
                    // with the plain schedule path.
                    requestFlow(api) { it.getUsScheduleNews(hashMapOf("topic_id" to newsId, "token" to scheduleToken)) }
                        .catch { e ->
                            FirebaseCrashlytics.getInstance().recordException(e)
                            scheduleFeed.postValue(ArrayList())
                        }.collect {
                            handleScheduleFeed(it, page, true)
                        }
                }
            }
        }
    }

    /**
     * Rebuilds the whole list on every page instead of appending: every schedule item, one ad for
     * non-VIP users, then the news. A null response leaves the token and hasMore unchanged, but a
     * list is still posted.
     */
    fun handleScheduleFeed(
        newsListResp: PageResponse<News>?,
        page: Int,
        isDetail: Boolean
    ) {
        if (newsListResp != null) {
            if (TextUtils.isEmpty(newsListResp.token)) {
                scheduleFeedHasMore = false
            } else {
                scheduleFeedHasMore = true
                scheduleToken = newsListResp.token
            }
        }
        val list = ArrayList<NewsModel>()
        // Loaders for all three feeds run on IO threads and append to this list, so every read and
        // write holds its lock.
        newsListResp?.list?.let { synchronized(allFeedNews) { allFeedNews.addAll(it) } }
        scheduleList.forEach {
            list.add(NewsModel.ElectionScheduleItem(it, page, isDetail))
        }
        val positionTypeId =
            if (isDetail) {
                AdPlacement.SCHEDULE_DETAIL_FEED
            } else {
                AdPlacement.SCHEDULE_FEED
            }
        val isVip = VipHelper.isVip()
        if (scheduleList.isNotEmpty() && !isVip) {
            // The ad follows the schedule items only when there are any; with no schedule there is
            // no ad header.
            list.add(NewsModel.AdItem(positionTypeId.firstTag))
        }
        val allNewsSet = HashSet<Long>()
        // Keeps the first copy of each newsId: ids [5, 7, 5] give [5, 7], because HashSet.add
        // returns false for the second 5.
        val uniqueNews = synchronized(allFeedNews) {
            allFeedNews.filter {
                allNewsSet.add(it.newsId)
            }
        }
        val allNews = uniqueNews.filter {
            !BlockUserHelper.isNewsBlocked(it, false)
        }
        // list.size marks where the header items end; with two schedule items and an ad, the news
        // start at position 3.
        AdController.insertAds(list, allNews.map { NewsModel.CommonNewsItem(it) }, list.size, positionTypeId)
        if (isDetail && allNews.isEmpty()) {
            // A detail topic with no news that passes the filter still gets a closing bottom item.
            list.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        scheduleFeed.postValue(list)
    }

    /**
     * Fetches the page for the current candidateToken, which is the first page when the token is
     * empty, and adds its news to the shared list before rebuilding.
     */
    fun requestCandidateNews() {
        if (candidateFeedJob == null || candidateFeedJob?.isActive == false) {
            candidateFeedJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                val api = ClientHolder
                val newsTask = requestFlow(api) { it.getUsCandidateNews(hashMapOf("token" to candidateToken)) }
                    .catch { e ->
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                collectFlow(api, newsTask) {
                    it?.list?.let { news -> synchronized(allFeedNews) { allFeedNews.addAll(news) } }
                    handleCandidateFeed(it)
                }
            }
        }
    }

    /**
     * With a stored token, only the next news page is requested. Otherwise the full first load
     * runs, unless candidates are already stored and head-to-head data is already in memory, in
     * which case only news are fetched.
     */
    fun loadCandidateAndNews() {
        if (!candidateFeedHasMore) {
            return
        }
        if (TextUtils.isEmpty(candidateToken)) {
            if (candidateFeedJob == null || candidateFeedJob?.isActive == false) {
                // In this case the vote result and head-to-head list already held in the view
                // model are reused as they are.
                if (CandidateStore.loadCandidates().isNotEmpty() && h2hCandidates.isNotEmpty()) {
                    requestCandidateNews()
                } else {
                    candidateFeedJob =
                        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                            val api = ClientHolder
                            // The candidate list is stored (CandidateCacheFlow); the value only
                            // counts toward the four emissions.
                            val alignCards = CandidateCacheFlow(api.createRequestFlow { it.getUsCandidateList() })
                                .catch { e ->
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            val h2hTask = requestFlow(api) { it.getUsCandidateH2h(hashMapOf()) }
                                .catch { e ->
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }.map {
                                    // Cleared before adding, so a reload replaces the list instead
                                    // of repeating its entries.
                                    h2hCandidates.clear()
                                    it.list?.let { list -> h2hCandidates.addAll(list) }
                                    true
                                }
                            val voteMapTask = requestFlow(api) { it.voteFinal() }
                                .catch { e ->
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }.map {
                                    voteResult = it
                                    true
                                }
                            val allNewsTask = requestFlow(api) { it.getUsCandidateNews(hashMapOf("token" to "")) }
                                .catch { e ->
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    candidateFeed.postValue(ArrayList())
                                }.map {
                                    // The token is held here until all four requests finish;
                                    // candidateToken changes only when handleCandidateFeed
                                    // receives it.
                                    pendingCandidateToken = it.token
                                    it.list?.let { news -> synchronized(allFeedNews) { allFeedNews.addAll(news) } }
                                    true
                                }
                            // The feed is built once all four requests have emitted
                            var count = 0
                            // merge runs the four requests concurrently and passes their values to
                            // collect one at a time, so a plain counter is enough.
                            merge(
                                alignCards,
                                h2hTask,
                                voteMapTask,
                                allNewsTask
                            ).collect {
                                // Each mapped flow emits true once. A request whose catch swallows
                                // an error emits nothing, so the count then stays below 4 and no
                                // feed is built here.
                                if (++count == 4) {
                                    // The news have already been added to allFeedNews in
                                    // allNewsTask, so the response only needs to carry the token.
                                    val resp = PageResponse<News>()
                                    resp.token = pendingCandidateToken
                                    handleCandidateFeed(resp)
                                }
                            }
                        }
                }
            }
        } else {
            requestCandidateNews()
        }
    }

    /**
     * Builds the header (head-to-head, then vote result when present, then an ad for non-VIP
     * users) before the deduplicated news, and rebuilds the whole list each time.
     */
    fun handleCandidateFeed(newsListResp: PageResponse<News>?) {
        if (newsListResp != null) {
            if (TextUtils.isEmpty(newsListResp.token)) {
                candidateFeedHasMore = false
            } else {
                candidateFeedHasMore = true
                candidateToken = newsListResp.token
            }
        }
        val list = ArrayList<NewsModel>()
        // A copy, so a later clear and refill of h2hCandidates cannot change a model that has
        // already been posted.
        list.add(NewsModel.ElectionCandidateH2hModel(candidateName, ArrayList(h2hCandidates)))
        val voteListModel = voteResult?.let {
            if (it.list.isNotEmpty()) {
                NewsModel.ElectionVoteResultModel(it)
            } else {
                null
            }
        }
        if (voteListModel != null) {
            list.add(voteListModel)
        }
        val isVip = VipHelper.isVip()
        if (!isVip) {
            // Unlike the schedule feed, this ad is added even when there are no other header
            // items.
            list.add(NewsModel.AdItem("Election_VoteMap_First"))
        }
        val allNewsSet = HashSet<Long>()
        val uniqueNews = synchronized(allFeedNews) {
            allFeedNews.filter {
                allNewsSet.add(it.newsId)
            }
        }
        val allNews = uniqueNews.filter {
            !BlockUserHelper.isNewsBlocked(it, false)
        }
        AdController.insertAds(list, allNews.map { NewsModel.CommonNewsItem(it) }, list.size, AdPlacement.CANDIDATE_FEED)
        candidateFeed.postValue(list)
    }

    /**
     * candidateIndex is sent as people_id and is also used to look up the stored candidate. If the
     * candidate is not stored, the feed is posted without its header.
     */
    fun loadCandidate(candidateIndex: Int) {
        if (!singleCandidateFeedHasMore) {
            return
        }
        val candidate = CandidateStore.findCandidateById(candidateIndex)
        if (TextUtils.isEmpty(singleCandidateToken)) {
            // The first page zips the detail request with the news request. Later pages fetch only
            // news and reuse the stored candidateDetail.
            if (candidateDetailJob == null || candidateDetailJob?.isActive == false) {
                candidateDetailJob =
                    viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                        val api = ClientHolder
                        requestFlow(api) { it.getUsCandidateDetail(hashMapOf("people_id" to candidateIndex)) }
                            .catch { e ->
                                FirebaseCrashlytics.getInstance().recordException(e)
                                singleCandidateFeed.postValue(ArrayList())
                            }.zip(requestFlow(api) { it.getUsCandidateNews(hashMapOf("people_id" to candidateIndex, "token" to "")) }
                                .catch { e ->
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    singleCandidateFeed.postValue(ArrayList())
                                }) { candidateDetailResp, allNews ->
                                candidateDetail = candidateDetailResp?.info
                                allNews?.list?.let { synchronized(allFeedNews) { allFeedNews.addAll(it) } }
                                handleSingleCandidateFeed(allNews, candidateDetail, candidate)
                            }.collect()
                    }
            }
        } else {
            if (candidateDetailJob == null || candidateDetailJob?.isActive == false) {
                candidateDetailJob =
                    viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                        val api = ClientHolder
                        requestFlow(api) {
                            it.getUsCandidateNews(hashMapOf("people_id" to candidateIndex, "token" to singleCandidateToken))
                        }.catch { e ->
                            FirebaseCrashlytics.getInstance().recordException(e)
                            singleCandidateFeed.postValue(ArrayList())
                        }.collect {
                            it?.list?.let { news -> synchronized(allFeedNews) { allFeedNews.addAll(news) } }
                            handleSingleCandidateFeed(it, candidateDetail, candidate)
                        }
                    }
            }
        }
    }

    /**
     * Rebuilds the single-candidate list on each page with the same token, dedup and block
     * filtering as the other feeds.
     */
    fun handleSingleCandidateFeed(
        newsListResp: PageResponse<News>?,
        candidateDetail: ElectionCandidateDetail?,
        candidate: ElectionCandidate?,
    ) {
        if (newsListResp != null) {
            if (TextUtils.isEmpty(newsListResp.token)) {
                singleCandidateFeedHasMore = false
            } else {
                singleCandidateFeedHasMore = true
                singleCandidateToken = newsListResp.token
            }
        }
        val list = ArrayList<NewsModel>()
        // The header and its ad need both the server detail and the stored candidate; if either is
        // missing, only news are shown.
        if (candidateDetail != null && candidate != null) {
            list.add(
                NewsModel.ElectionSingleCandidateItem(
                    candidateDetail,
                    candidate
                )
            )
            val isVip = VipHelper.isVip()
            if (!isVip) {
                list.add(NewsModel.AdItem("Election_Candidate_First"))
            }
        }
        val allNewsSet = HashSet<Long>()
        val uniqueNews = synchronized(allFeedNews) {
            allFeedNews.filter {
                allNewsSet.add(it.newsId)
            }
        }
        val allNews = uniqueNews.filter {
            !BlockUserHelper.isNewsBlocked(it, false)
        }
        AdController.insertAds(list, allNews.map { NewsModel.CommonNewsItem(it) }, list.size, AdPlacement.CANDIDATE_SINGLE_FEED)
        singleCandidateFeed.postValue(list)
    }

    /**
     * Posts whether any stored candidate is followed, so observers of candidateFollowState rebind.
     */
    fun loadFollowState() {
        candidateFollowState.postValue(CandidateStore.loadCandidates().any { it.isFollowed() })
    }

    object CandidateStore {
        /**
         * Returns the first stored candidate whose id matches, or null if none does.
         */
        fun findCandidateById(candidateIndex: Int): ElectionCandidate? =
            loadCandidates().filter {
                it.id == candidateIndex
            }.let {
                if (it.isNotEmpty()) {
                    it[0]
                } else {
                    null
                }
            }

        /**
         * Reads a count key, then one JSON entry per index. Empty entries are skipped, so the list
         * can be shorter than the count.
         */
        fun loadCandidates(): ArrayList<ElectionCandidate> {
            val list = ArrayList<ElectionCandidate>()
            // Declared outside the try so that the catch can report the last value read.
            var tempValue: String? = ""
            try {
                val length = KvStore.getInt("mmkv_key_candidates_array_index")
                for (i in 0 until length) {
                    tempValue = KvStore.getString("mmkv_key_candidates$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        val type = object : TypeToken<ElectionCandidate>() {}.type
                        list.add(app.util.GsonProvider.getGson().fromJson(tempValue, type))
                    }
                }
            } catch (e: Throwable) {
                // Corrupt data: report it and drop the stored candidates
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        """MMKV getArray key mmkv_key_candidates, tempValue $tempValue, class ${ElectionCandidate::class}"""
                    )
                    FirebaseCrashlytics.getInstance()
                        .recordException(e)
                    // Deletes every indexed entry and the count key, so later calls find nothing
                    // stored. Candidates parsed before the failure are still returned.
                    val mMKV = MMKV.defaultMMKV()
                    val length = KvStore.getInt("mmkv_key_candidates_array_index")
                    for (i in 0 until length) {
                        mMKV.removeValueForKey("mmkv_key_candidates$i")
                    }
                    mMKV.removeValueForKey("mmkv_key_candidates_array_index")
                } catch (ex: Exception) {
                    // Errors during reporting or cleanup are ignored, so loadCandidates still
                    // returns its list.
                    ex.toString()
                }
            }
            return list
        }

        /**
         * Loads all candidates, copies the follow flag onto each entry with the same id, and
         * writes the whole list back. If no id matches, the list is written back unchanged.
         */
        fun saveFollowState(candidate: ElectionCandidate) {
            val allCandidates = loadCandidates()
            val candidates = allCandidates.filter {
                it.id == candidate.id
            }
            candidates.forEach {
                it.setFollow(candidate.isFollow())
            }
            KvStore.putList(
                "mmkv_key_candidates",
                allCandidates
            )
        }
    }
}
