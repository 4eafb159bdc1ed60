package app.popup

import com.tencent.mmkv.MMKV

/**
 * Popup values kept in the default MMKV store.
 */
object AppPreferences {
    /** When a popup was last closed, in epoch millis; 0 before the first close. */
    var LAST_DIALOG_POP_CLOSE_TIME: Long
        get() = MMKV.defaultMMKV().decodeLong("last_dialog_pop_close_time", 0L)
        set(value) {
            MMKV.defaultMMKV().encode("last_dialog_pop_close_time", value)
        }
}
