package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Expands or collapses the group of [topCategory], then rebuilds the rows off the main thread and
 * shows them on it.
 */
class TopCategoryToggleCoroutine(
    private val activity: NewsNotificationCategorySettingsActivity,
    private val topCategory: NewsTopCategory
) {
    suspend fun run() {
        val expanding = activity.expandingTopIds
        if (expanding.contains(topCategory.categoryTopId)) {
            expanding.remove(topCategory.categoryTopId)
        } else {
            expanding.add(topCategory.categoryTopId)
        }
        val models = ArrayList<AdapterModel>()
        withContext(Dispatchers.IO) { activity.buildCategoryList(models) }
        withContext(Dispatchers.Main) { activity.updateCategoryList(models) }
    }
}
