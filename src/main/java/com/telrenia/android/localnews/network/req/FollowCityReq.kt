/*
 * Carries two lists of city entries, one under add_list and one under reduce_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityReq(
        @SerializedName("add_list")
        val add_list: List<FollowCityItemReq>,
        @SerializedName("reduce_list")
        val reduce_list: List<FollowCityItemReq>
)
