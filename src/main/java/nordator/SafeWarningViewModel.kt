/*
 * Loads paged safety-warning feeds for missing children, missing persons and wanted warrants
 * through FeatureManager.runWithRetry, then publishes each accumulated list with ads added through
 * newsLiveData. All three loaders share the fields channel (the page cursor), needRefresh and
 * loadingJob, so only one load runs at a time and each call sends whatever cursor the previous
 * call left. An empty channel marks a first page, which clears the target list before new items
 * are appended. Missing persons and wanted warrants both fill personList.
 */
package nordator

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.loadmore.NewsFeedViewModel
import app.util5.AppScopes
import ad.control.AdController
import ad.control.AdPlacement

import com.telrenia.android.localnews.model.NewsModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList

class SafeWarningViewModel : NewsFeedViewModel() {
    /**
     * Holds the pages loaded so far by loadMissingPerson or loadWantedWarrant; wanted entries are
     * marked isCriminal.
     */
    val personList = ArrayList<NewsModel.PersonDetail>()
    val childList = ArrayList<NewsModel.ChildDetail>()

    fun loadMissingChild() {
        if (!needRefresh) {//已经没有更多了
            return
        }
        // Skips the call while a load is running, so the same cursor is not requested twice at
        // once.
        if (loadingJob?.isActive == true) {
            return
        }
        // The coroutine runs on Dispatchers.Default with AppScopes.handler in its context, so
        // childList is changed off the main thread.
        loadingJob = viewModelScope.launch(Dispatchers.Default+ AppScopes.handler) {
            val response = FeatureManager.runWithRetry(ClientHolder.instance) {
                it.localization(hashMapOf("token" to channel))
            }
            val detailResponse = response.value?.data
            val exception = response.error

            if (exception == null && detailResponse != null) {
                if (channel.isEmpty()) {
                    childList.clear()
                }
                // An empty returned token ends paging. For example, tokens "" then "a" then "":
                // the first call sends "" and gets "a", the second sends "a" and gets "", and a
                // third call returns at the first guard.
                if (TextUtils.isEmpty(detailResponse.token)) {
                    needRefresh = false
                } else {
                    needRefresh = true
                    this@SafeWarningViewModel.channel = detailResponse.token
                }
                val list = detailResponse.list
                if (list != null) {
                    list.map {
                        childList.add(NewsModel.ChildDetail(it))
                    }
                    val newsList = ArrayList<NewsModel>()
                    // The whole childList is passed from index 0, so every post carries all pages
                    // loaded so far rather than only the new page.
                    AdController.insertAdsByPosition(newsList, childList, 0, AdPlacement.SAFE_WARNING_FEED)
                    newsLiveData.postValue(newsList)
                }
            } else {
                // On failure, only a first-page load posts childList, unchanged and without ads. A
                // failed later page posts nothing and keeps needRefresh and channel, so the same
                // page can be requested again.
                if (TextUtils.isEmpty(channel)) {
                    newsLiveData.postValue(childList)
                }
            }
        }
    }

    /**
     * Works the same way as loadMissingChild, but for personList and missingPersonList.
     */
    fun loadMissingPerson() {
        if (!needRefresh) {//已经没有更多了
            return
        }
        if (loadingJob?.isActive == true) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.Default+ AppScopes.handler) {
            val response = FeatureManager.runWithRetry(ClientHolder.instance) {
                it.missingPersonList(hashMapOf("token" to channel))
            }
            val detailResponse = response.value?.data
            val exception = response.error

            if (exception == null && detailResponse != null) {
                if (channel.isEmpty()) {
                    personList.clear()
                }
                if (TextUtils.isEmpty(detailResponse.token)) {
                    needRefresh = false
                } else {
                    needRefresh = true
                    this@SafeWarningViewModel.channel = detailResponse.token
                }
                val list = detailResponse.list
                if (list != null) {
                    list.map {
                        personList.add(NewsModel.PersonDetail(it))
                    }
                    val newsList = ArrayList<NewsModel>()
                    AdController.insertAdsByPosition(newsList, personList, 0, AdPlacement.SAFE_WARNING_FEED)
                    newsLiveData.postValue(newsList)
                }
            } else {
                if (TextUtils.isEmpty(channel)) {
                    newsLiveData.postValue(personList)
                }
            }
        }
    }

    /**
     * Fills the same personList that loadMissingPerson uses, and sets isCriminal on each entry.
     */
    fun loadWantedWarrant() {
        if (!needRefresh) {//已经没有更多了
            return
        }
        if (loadingJob?.isActive == true) {
            return
        }
        loadingJob = viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            val response = FeatureManager.runWithRetry(ClientHolder.instance) {
                it.wantedWarrantList(hashMapOf("token" to channel))
            }
            val detailResponse = response.value?.data
            val exception = response.error

            if (exception == null && detailResponse != null) {
                if (channel.isEmpty()) {
                    // An empty cursor clears personList, including any entries that
                    // loadMissingPerson added.
                    personList.clear()
                }
                if (TextUtils.isEmpty(detailResponse.token)) {
                    needRefresh = false
                } else {
                    needRefresh = true
                    this@SafeWarningViewModel.channel = detailResponse.token
                }
                val list = detailResponse.list
                if (list != null) {
                    list.map {
                        personList.add(NewsModel.PersonDetail(it).apply { isCriminal = true })
                    }
                    val newsList = ArrayList<NewsModel>()
                    AdController.insertAdsByPosition(newsList, personList, 0, AdPlacement.SAFE_WARNING_FEED)
                    newsLiveData.postValue(newsList)
                }
            } else {
                if (TextUtils.isEmpty(channel)) {
                    newsLiveData.postValue(personList)
                }
            }
        }
    }
}
