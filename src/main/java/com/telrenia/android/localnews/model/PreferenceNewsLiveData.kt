/*
 * Wraps a replaceable list of NewsGroup items in one mutable holder.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsGroup

data class PreferenceNewsLiveData(var groups: List<NewsGroup>)
