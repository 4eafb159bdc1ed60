package settings

import com.tencent.mmkv.MMKV

/**
 * App-level settings: the install channel, and whether the start guide is still to be shown,
 * stored in MMKV and read into memory by load() at startup.
 */
object AppSettings {

    /** The channel the app is distributed through, reported with analytics. */
    const val channel = "ggps"

    private const val KEY_SHOW_GUIDE = "key_app_settings_show_guide"

    @Volatile
    var showGuide = true
        private set

    fun load() {
        showGuide = try {
            MMKV.defaultMMKV().decodeBool(KEY_SHOW_GUIDE, true)
        } catch (e: Exception) {
            true
        }
    }

    fun setShowGuide(show: Boolean) {
        showGuide = show
        try {
            MMKV.defaultMMKV().encode(KEY_SHOW_GUIDE, show)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
