/*
 * Wraps an UpgradeNotice that may be null, under the JSON key "info".
 */
package com.telrenia.android.localnews.network.rsp

data class UpgradeNoticeInfo(
    val info: UpgradeNotice?
)
