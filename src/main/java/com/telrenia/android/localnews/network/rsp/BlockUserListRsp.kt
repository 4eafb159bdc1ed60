package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields may be null; showName falls back to a masked id when name is missing.
 */
data class BlockUserListRsp(
    @b_2("user_id") val userId: Long?,
    @b_2("update_time") val updateTime: Long?,
    @b_2("name") val name: String?,
    @b_2("photo") val photo: String?,
    @b_2("city_show") val cityShow: String?,
    @b_2("admin_code") val adminCode: String?,
    @b_2("join_time") val joinTime: Long?
) {
    // Keeps the first and last two characters and masks the rest.
    private fun formatUserId(userId: String): String {
        try {
            // Ids of four characters or fewer are fully masked; "123456" becomes "12**56".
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

    /**
     * A null or empty name gives "U" plus the masked id, so a null id yields "U****".
     */
    val showName: String
        get() {
            return if (!name.isNullOrEmpty()) {
                name
            } else {
                "U${formatUserId((userId ?: 0L).toString())}"
            }
        }
}
