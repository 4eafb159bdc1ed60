/*
 * Carries an update flag and optional version info; only flag 1 means a newer version.
 */
package com.telrenia.android.localnews.network.rsp

data class VersionResp(
    val update: Int,
    val info: UpdateVersion?
) {
    fun hasNewVersion(): Boolean {
        return update == 1
    }
}
