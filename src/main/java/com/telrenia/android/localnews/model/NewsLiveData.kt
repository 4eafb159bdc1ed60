/*
 * Bundles a news list and a load key with two mutable network-status flags, both false by default.
 */
package com.telrenia.android.localnews.model

data class NewsLiveData(
    var news: List<NewsModel>,
    var loadKey: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false
)
