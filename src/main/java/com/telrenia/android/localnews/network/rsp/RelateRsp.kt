package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

// 相关推荐rsp
data class RelateRsp(
    val list: List<News>?,
)
