/*
 * Holds one city entry for a follow request, with Gson writing nameMap under the key name_map.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityItemReq(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String,
        @SerializedName("name_map")
        val nameMap: Map<String, String>
)
