/*
 * Suspend lambda that calls queryByCountry with a token and a refresh_mode of 1, returning its
 * untyped result.
 */
package com.telrenia.android.localnews.ui.settings

import app.chat.NewsApi as API

internal val residentRefreshRequest: suspend (API) -> Any? = { api ->
    val map = hashMapOf<String, Any>("token" to "")
    map["refresh_mode"] = 1
    api.queryByCountry(map)
}
