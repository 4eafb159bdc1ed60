/*
 * Turns the float-window switch off on screen and stores false under the float-window MMKV key,
 * quietly ignoring any storage exception.
 */
package com.telrenia.android.localnews.ui.settings

import ui.binding.VipNoticeSettingsBinding
import com.tencent.mmkv.MMKV

class DisableFloatWindowAction(private val binding: VipNoticeSettingsBinding) {
    suspend fun invoke() {
        binding.switch2.isChecked = false
        try {
            MMKV.defaultMMKV().encode("mmkv_key_float_window_switch_v2", false)
        } catch (e: Exception) {
            e.toString()
        }
    }

}
