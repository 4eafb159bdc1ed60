/*
 * Flattens categoryMap into adapter rows in map iteration order, appending to the caller's list
 * rather than replacing its contents.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel.NewsCategoryItem
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity.AdapterModel.TopCategoryItem

internal fun NewsNotificationCategorySettingsActivity.buildCategoryList(
    list: ArrayList<AdapterModel>,
) {
    categoryMap.forEach { (topCategory, categoryList) ->
        list.add(TopCategoryItem(topCategory))
        // Collapsed groups add only their header: a group with two children gives one row instead
        // of three.
        if (expandingTopIds.contains(topCategory.categoryTopId)) {
            categoryList.forEach {
                list.add(NewsCategoryItem(it))
            }
        }
    }
}
