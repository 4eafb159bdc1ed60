/*
 * Gson payload whose factory methods build the default, logout and third-party variants. The
 * Facebook and Google builders read a stored third-party account id from the default MMKV instance
 * and fall back to an empty string.
 */
package com.telrenia.android.localnews.network.req

import app.chat.UserCenter
import com.tencent.mmkv.MMKV
import com.google.gson.annotations.SerializedName

data class InitType(
    val type: Int = 0, // 0-默认 2-facebook登录 3-Google登录
    @SerializedName("is_logout")
    val isLogout: Int = 0,
    @SerializedName("account_id")
    val accountId: String = "",// type=2 或 type=3 时填入第三方授权账号id, 否则为""
    @SerializedName("old_uin")
    val oldAccountId: Long = 0,
) {
    companion object {
        fun createDef(): InitType {
            return InitType()
        }

        fun createLogout(): InitType {
            // Sets isLogout to 1 and records the current user's id, or 0 when no user is signed
            // in.
            return InitType(0, 1, oldAccountId = UserCenter.getCurrentUser()?.id ?: 0L)
        }

        fun createFacebook(): InitType {
            // An exception while reading MMKV yields an empty id instead of propagating.
            val accountId = try {
                MMKV.defaultMMKV().decodeString("third_auth_account_id") ?: ""
            } catch (ignored: Exception) {
                ignored.toString()
                ""
            }
            return InitType(type = 2, accountId = accountId)
        }

        fun createGoogle(): InitType {
            val accountId = try {
                MMKV.defaultMMKV().decodeString("third_auth_account_id") ?: ""
            } catch (ignored: Exception) {
                ignored.toString()
                ""
            }
            return InitType(type = 3, accountId = accountId)
        }
    }
}
