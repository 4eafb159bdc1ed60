package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nullable, so an absent list stays distinct from an empty one.
 */
data class GetPushByCategoryResp(
    @b_2("push_category_close") val pushCategoryClose: MutableList<Int>?
)
