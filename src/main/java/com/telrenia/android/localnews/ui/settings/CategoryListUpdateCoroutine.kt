package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel

internal fun NewsNotificationCategorySettingsActivity.updateCategoryList(
    list: List<AdapterModel>,
) {
    val adapter = lazyAdapter.value
    // Replaces the whole contents and redraws every row.
    adapter.dataList.clear()
    adapter.dataList.addAll(list)
    adapter.notifyDataSetChanged()
}
