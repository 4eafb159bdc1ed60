/*
 * Builds a suspend callback that ignores its argument and writes both switch states to the default
 * MMKV store; each write has its own try, so a failing first write does not skip the second.
 */
package com.telrenia.android.localnews.ui.settings

import com.tencent.mmkv.MMKV

/**
 * Stores the switch states that were just reported.
 */
internal fun saveNoticeSwitches(noticeEnabled: Boolean, floatWindowEnabled: Boolean): suspend (Any?) -> Unit = {
    try {
        MMKV.defaultMMKV().encode("mmkv_key_last_notice_switch", noticeEnabled)
    } catch (e: Exception) {
        e.toString()
    }
    try {
        MMKV.defaultMMKV().encode("mmkv_key_last_float_window_switch", floatWindowEnabled)
    } catch (e: Exception) {
        e.toString()
    }
}
