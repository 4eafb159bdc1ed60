package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.PushConfig

/**
 * The push strategies the server currently holds.
 */
data class PushStrategyListResp(val list: List<PushConfig>?)
