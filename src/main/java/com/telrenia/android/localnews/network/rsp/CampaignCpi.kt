/*
 * Gson-mapped holder for one optional cpi string, null when the key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class CampaignCpi constructor(
    @SerializedName("cpi") val cpi: String? = null
)
