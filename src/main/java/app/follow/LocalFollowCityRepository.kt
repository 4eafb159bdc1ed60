/*
 * Keeps the user's followed and history cities in memory, each ArrayList guarded by its own lock.
 * saveSettings edits the follow list first, announces the change, then sends it to the server and,
 * on success, reloads both lists through getFollowFromNet. followCity either jumps to an
 * already-followed city or saves a new one. isUserFollowCity fetches only until a load succeeds,
 * then answers from the cache.
 */
package app.follow

import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.dao.DbCallbackFunction
import app.ui.callbacks2.ActionDispatcher
import app.ui.callbacks2.UiCallbackHandler
import app.util5.AppScopes
import app.util5.UpEventUtils
import app.util5.addMissingItems
import app.util5.replaceWithUniqueItems
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocalFollowCityRepository {
    /**
     * Every access here synchronizes on the list object itself; outside callers should do the
     * same.
     */
    @get:JvmName("followListSource")
    val followList = ArrayList<FollowCityListItem>()

    @get:JvmName("historyListSource")
    val historyList = ArrayList<FollowCityListItem>()

    /**
     * Set only after a successful fetch; failed loads leave it false.
     */
    private var cityListLoaded = false

    /**
     * Returns a new list sorted newest followTime first, so callers' edits never reach the cache.
     */
    fun getFollowList(): ArrayList<FollowCityListItem> {
        synchronized(followList) {
            return ArrayList(followList.sortedWith(FollowSortComparator(0)))
        }
    }

    fun getHistoryList(): ArrayList<FollowCityListItem> {
        synchronized(historyList) {
            return ArrayList(historyList.sortedWith(FollowTimeComparator<Any?>()))
        }
    }

    /**
     * Returns at once, because the work runs on an IO coroutine. The local edit, the event and
     * onDone all happen before the request, so a failed request only reports false through
     * onResult.
     */
    fun saveSettings(addList: List<FollowCityListItem>, reduceList: List<FollowCityListItem> = emptyList(), onDone: (() -> Any?)? = null, onResult: ActionDispatcher? = null) {
        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
            if (addList.isNotEmpty()) {
                synchronized(followList) {
                    followList.addMissingItems(addList, FollowCityItemIdentity())
                }
            }
            if (reduceList.isNotEmpty()) {
                synchronized(followList) {
                    followList.replaceWithUniqueItems(reduceList, FollowCityItemEquality())
                }
            }
            SharedViewModels.createViewModel()?.postEvent(false, FollowCityEvent::class.java.name, FollowCityEvent())
            onDone?.invoke()
            val addFollowCityList = addList.map {
                it.toFollowCityItemReq()
            }
            val reduceFollowCityList = reduceList.map {
                it.toFollowCityItemReq()
            }
            // Cancellation errors are filtered out; on success the local lists are refreshed from the server
            ClientHolder.instance.collectResult<Any?>(FeatureManager.createRequestFlow(ClientHolder.instance, UiCallbackHandler(FollowCityReq(ArrayList(addFollowCityList), ArrayList(reduceFollowCityList)), 6)), RequestOptions(true, ErrorFilter { e -> e is CancellationException }), { onResult?.invoke(false) }) {
                // On success the server's lists replace the local ones, and onResult gets true
                // only after this reload.
                getFollowFromNet()
                UpEventUtils.reportLocationSwitch(false)
                getHistoryList()
                onResult?.invoke(true)
            }
        }
    }

    /**
     * An already-followed serviceCityId switches the manage tab instead of saving again. A new
     * city is stamped with the current time, so it sorts first.
     */
    fun followCity(city: City) {
        val followList = getFollowList()
        if (followList.any {
                it.id == city.serviceCityId
            }) {
            val manageCityTabSwitchEvent = ManageCityTabSwitchEvent(city.serviceCityId)
            SharedViewModels.createViewModel()?.postEvent(false, ManageCityTabSwitchEvent::class.java.name, manageCityTabSwitchEvent)
            return
        }
        saveSettings(mutableListOf(FollowCityListItem(city.serviceCityId, city.cityName, hashMapOf(), System.currentTimeMillis())), onResult = ActionDispatcher(city, 4))
    }

    /**
     * On error or missing data, both lists and cityListLoaded stay unchanged, and the returned
     * snapshot may be stale or empty.
     */
    suspend fun getFollowFromNet(): ArrayList<FollowCityListItem> {
        val (response, exception) = FeatureManager.runWithRetry(ClientHolder.instance) {
            // The response supplies both list and historyList; both are replaced under their locks
            // below.
            it.getNewFollowCities(hashMapOf("get_history" to 1))
        }
        @Suppress("UNCHECKED_CAST")
        val followList = response?.data
        if (exception == null && followList != null) {
            val list = followList.list
            val historyList = followList.historyList
            // followList's lock is taken before historyList's; nesting them the other way
            // elsewhere could deadlock.
            synchronized(this.followList) {
                this.followList.clear()
                this.followList.addAll(list)
                synchronized(this.historyList) {
                    this.historyList.clear()
                    this.historyList.addAll(historyList)
                }
            }
            cityListLoaded = true
        }
        if (exception != null) {
            exception.toString()
        }
        return getFollowList()
    }

    /**
     * Runs the fetch on IO. A null cityId gives false without scanning, and matching uses
     * isSameCity with both name and id.
     */
    suspend fun isUserFollowCity(cityName: String?, cityId: String?): Boolean {
        withContext(Dispatchers.IO) {
            if (!cityListLoaded) {
                getFollowFromNet()
            }
        }
        return synchronized(followList) {
            cityId?.let {
                followList.any {
                    it.isSameCity(cityName, cityId)
                }
            } ?: false
        }
    }
}
