/*
 * Replaces all lazyAdapter rows with the given list, then redraws the whole adapter, since no
 * per-item change is reported.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel

internal fun NewsNotificationCategorySettingsActivity.updateCategoryList(
    list: List<AdapterModel>,
) {
    val adapter = lazyAdapter
    adapter.items.clear()
    adapter.items.addAll(list)
    adapter.notifyDataSetChanged()
}
