package com.telrenia.android.localnews.ui.dialog

import com.tencent.mmkv.MMKV

/** MMKV values that the dialogs read. */
object MmkvUtils {
    /** Points offered in the overlay permission dialog; 0 when none is stored. */
    fun getOverlayPermissionDialogReward(): Int =
        MMKV.defaultMMKV().decodeInt("mmkv_overlay_permission_dialog_reward", 0)
}
