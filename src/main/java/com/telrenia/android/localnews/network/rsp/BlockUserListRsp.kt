/*
 * Maps one user entry from JSON with every field nullable, and derives showName for display: the
 * name when present, otherwise a masked form of the user id.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class BlockUserListRsp(
    @SerializedName("user_id") val userId: Long?,
    @SerializedName("update_time") val updateTime: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("photo") val photo: String?,
    @SerializedName("city_show") val cityShow: String?,
    @SerializedName("admin_code") val adminCode: String?,
    @SerializedName("join_time") val joinTime: Long?
) {
    // Keeps the first and last two characters and masks the rest.
    private fun formatUserId(userId: String): String {
        try {
            // Ids of four or fewer characters become "****"; longer ones keep two characters at
            // each end, so 123456789 gives 12*****89 with five stars.
            return if (userId.length <= 4) {
                "****"
            } else {
                "${userId.substring(0, 2)}${"*".repeat(userId.length - 4)}${
                    userId.substring(
                        userId.length - 2
                    )
                }"
            }
        } catch (e: Throwable) {
        }
        return "****"
    }

    val showName: String
        get() {
            // A null or empty name falls back to U plus the masked id; a null userId is masked as
            // "0", giving "U****".
            return if (!name.isNullOrEmpty()) {
                name
            } else {
                "U${formatUserId((userId ?: 0L).toString())}"
            }
        }
}
