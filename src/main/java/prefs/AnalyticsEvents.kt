package prefs

import app.kvstore.KvStore
import com.tencent.mmkv.MMKV

/**
 * The analysis SDK's values ("ana." keys, register and report times) in its key-value store,
 * KvStore's MMKV.
 */
object AnalyticsEvents {
    private val store: MMKV
        get() = KvStore.getMmkv()

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = store.decodeString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(key: String, value: String?) {
        store.encode(key, value)
    }

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = store.decodeLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    /** Stores one property of the analysis user ("ana.userId", "ana.language", …). */
    @JvmStatic
    fun setProperty(key: String, value: String?) = putString(key, value)
}
