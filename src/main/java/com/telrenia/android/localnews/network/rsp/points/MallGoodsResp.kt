package com.telrenia.android.localnews.network.rsp.points

import com.google.gson.annotations.SerializedName as b_2

/**
 * list is nullable, so callers must handle null as well as empty.
 */
data class MallGoodsResp(
    @b_2("list")
    val list: List<MallGoodsItem>?
)
