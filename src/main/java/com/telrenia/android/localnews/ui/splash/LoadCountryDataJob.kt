/*
 * Builds the country rows on the IO dispatcher, then applies them to the adapter on the main
 * thread, both with AppScopes.handler.
 */
package com.telrenia.android.localnews.ui.splash

import app.util5.AppScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SelectCountryActivity.loadCountryData() {
    val mList = withContext(Dispatchers.IO + AppScopes.handler) {
        buildCountryItems(this@loadCountryData)
    }

    withContext(Dispatchers.Main + AppScopes.handler) {
        applyCountryList(mList)
    }
}
