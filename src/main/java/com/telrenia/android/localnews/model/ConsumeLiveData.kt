/*
 * Bundles one page of consume rows with a no-network flag.
 */
package com.telrenia.android.localnews.model

data class ConsumeLiveData(
    val noNetWork: Boolean,
    val page: Int,
    val list: List<ConsumeModel>
)
