/*
 * Loads one page of earthquake reports for EarthquakeFragment and updates its list, error and
 * no-network views. On the IO dispatcher it fetches the page for the stored token with retries,
 * appends it to cachedItems and regroups the whole cache by Tokyo calendar day. Back in the
 * caller's context, connectivity and whether the adapter already has rows choose what is shown.
 * EarthquakeLoadDataCoroutine wraps this call as a coroutine body.
 */
package earthquake.feed

import android.view.View
import app.home.MixedLambda
import ad.control.AdController
import app.chat.ClientHolder
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.CountryNewsFilter
import app.network.runWithRetry
import app.widget2.EmptyStateView
import app.widget2.NoNetworkView
import ui.binding.RefreshListBinding3
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

suspend fun EarthquakeFragment.loadData(refresh: Boolean) {
    loadMoreListener?.loadEnabled = true
    // A refresh resets the cache, token and hasMore so the load starts over.
    if (refresh) {
        cachedItems.clear()
        lastTag = ""
        hasMore = true
    }
    // Once the server reports no further page, calls return here without touching any view or the
    // refresh spinner, and loadEnabled stays true.
    if (!hasMore) {
        return
    }
    val newItems = withContext(Dispatchers.IO) {
        val response = runWithRetry(ClientHolder.instance) { api ->
            api.earthquakeLocalization(
                hashMapOf(
                    Pair("token", lastTag)
                )
            )
        }
        // A missing body or a non-OK code both give an empty result, which the view logic treats
        // as nothing new; cachedItems, hasMore and lastTag are left unchanged.
        val pageData = response.response?.data()
            ?: return@withContext emptyList()

        val baseResponse = response.response
        if (baseResponse == null || !baseResponse.isCodeOk()) {
            return@withContext emptyList()
        }

        // Update pagination state
        if (pageData.hasNext()) {
            hasMore = true
            lastTag = pageData.token
        } else {
            hasMore = false
        }

        // On a refresh, only the first item of the page is flagged isNew.
        if (refresh) {
            pageData.list?.firstOrNull()?.isNew = true
        }

        // Pages accumulate, so the grouping below spans every page loaded since the last refresh.
        cachedItems.addAll(pageData.list ?: emptyList())

        // Group by date
        val grouped = LinkedHashMap<String, MutableList<EarthquakeDetail>>()
        for (item in cachedItems) {
            // Day keys use Tokyo time (UTC+9), so an item at 16:00 UTC is keyed to the next
            // calendar day; the LinkedHashMap keeps groups in the order each day first appears.
            val dateKey = SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Tokyo") }.format(Date(item.timeStamp))
            val group = grouped[dateKey]
            if (group != null) {
                group.add(item)
            } else {
                grouped[dateKey] = mutableListOf(item)
            }
        }

        // The result is the full regrouped cache, not just the new page.
        grouped.values.map { group ->
            NewsModel.EarthquakeItem(group)
        }
    }

    // Only update the views when the adapter exists
    val adapter = adapter
    if (adapter != null) {
        if (CountryNewsFilter.isNetworkConnected(requireContext())) {
            if (adapter.getCurrentList().isEmpty()) {
                // Empty list
                if (newItems.isEmpty()) {
                    // View changes happen only while the fragment is attached; the error view is
                    // created on first use and reused after.
                    if (isAdded) {
                        emptyView?.visibility = View.GONE
                        if (errorView != null) {
                            errorView!!.visibility = View.VISIBLE
                        } else {
                            errorView = EmptyStateView(requireContext()).apply {
                                attachTo(binding?.root)
                            }
                        }
                        (binding as RefreshListBinding3?)?.recyclerView?.visibility = View.GONE
                    }
                } else {
                    // Non-empty list
                    showEarthquakeList(newItems)
                }
                EarthquakeFragment.postRefreshEnd(this)
            } else {
                // Adapter not empty
                if (newItems.isEmpty()) {
                    // With rows already shown and nothing new, the last row is rebound with an
                    // empty-string payload; a list of one row or fewer is left alone.
                    val size = this.adapter?.currentList?.size ?: 0
                    if (size > 1) {
                        this.adapter?.notifyItemChanged(size - 1, "")
                    }
                } else {
                    emptyView?.visibility = View.GONE
                    (binding as RefreshListBinding3?)?.recyclerView?.visibility = View.VISIBLE
                    errorView?.visibility = View.GONE
                    // processed starts empty, so AdController builds it from index 0, and
                    // submitList replaces the adapter's contents with the whole regrouped cache.
                    val processed = ArrayList<NewsModel>().toMutableList() as ArrayList<NewsModel>
                    AdController.insertAdsInto(
                        processed,
                        newItems,
                        processed.size,
                        "JP_Earthquake_First ",
                        "JP_Earthquake_followup_",
                        1,
                        3,
                        MixedLambda(2)
                    )
                    adapter.submitList(processed)
                }
            }
        } else {
            // Network not connected
            if (adapter.getCurrentList().isNotEmpty()) {
                emptyView?.visibility = View.GONE
                (binding as RefreshListBinding3?)?.recyclerView?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                if (newItems.isEmpty()) {
                    val size = this.adapter?.currentList?.size ?: 0
                    if (size > 1) {
                        this.adapter?.notifyItemChanged(size - 1, "")
                    }
                }
            } else {
                if (newItems.isEmpty()) {
                    if (isAdded) {
                        // The no-network view is built and attached once, while its retry handler
                        // is set again on each offline empty load.
                        if (emptyView == null) {
                            val noNetworkView = NoNetworkView(requireContext())
                            emptyView = noNetworkView
                            noNetworkView.attachTo(binding?.root)
                            (binding as RefreshListBinding3?)?.recyclerView?.visibility = View.GONE
                        }
                        emptyView?.setOnRetryClick {
                            // NoNetworkView retry callback
                            isForeground = true
                            // Retry starts a full refresh in the fragment's lifecycleScope, so it
                            // is cancelled along with the fragment's lifecycle.
                            lifecycleScope.launch { loadData(true) }
                        }
                    }
                    errorView?.visibility = View.GONE
                    emptyView?.visibility = View.VISIBLE
                } else {
                    showEarthquakeList(newItems)
                }
                EarthquakeFragment.postRefreshEnd(this)
            }
        }
    }

    // Hide refreshing indicator if present
    val binding = binding as RefreshListBinding3?
    if (binding != null && binding.refreshLayout.isRefreshing) {
        binding.refreshLayout.isRefreshing = false
    }

    // Both flags are cleared after each completed load, so loadData sets loadEnabled again at its
    // start.
    isForeground = false
    loadMoreListener?.loadEnabled = false
}

/** The load that EarthquakeFragment's refresh handler starts: loadData(refresh) on the fragment. */
class EarthquakeLoadDataCoroutine(
    private val fragment: EarthquakeFragment,
    private val refresh: Boolean,
    private val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.loadData(refresh)
}
