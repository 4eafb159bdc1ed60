/*
 * Replaces every item in the country adapter with the given list, then redraws the whole list with
 * notifyDataSetChanged.
 */
package com.telrenia.android.localnews.ui.splash

import com.telrenia.android.localnews.ui.splash.SelectCountryActivity.ListItem

internal fun SelectCountryActivity.applyCountryList(mList: List<ListItem>) {
    countryAdapter.apply {
        items.clear()
        items.addAll(mList)
        notifyDataSetChanged()
    }
}
