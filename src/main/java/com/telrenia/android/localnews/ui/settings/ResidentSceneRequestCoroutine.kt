/*
 * Suspend lambda that calls getHotNewsList with a token and a scene of 0, returning its untyped
 * result.
 */
package com.telrenia.android.localnews.ui.settings

import app.chat.NewsApi as API

internal val residentSceneRequest: suspend (API) -> Any? = { api ->
    val map = hashMapOf<String, Any>("token" to "")
    map["scene"] = 0
    api.getHotNewsList(map)
}
