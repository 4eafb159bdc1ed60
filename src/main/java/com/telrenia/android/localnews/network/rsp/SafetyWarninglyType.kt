/*
 * Carries one integer read from the JSON key data_type.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class SafetyWarninglyType(
	@SerializedName("data_type")
	val dataType: Int,
)
