package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * cpi defaults to null, so callers must handle its absence.
 */
class CampaignCpi constructor(
    @b_2("cpi") val cpi: String? = null
)
