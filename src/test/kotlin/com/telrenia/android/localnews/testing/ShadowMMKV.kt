package com.telrenia.android.localnews.testing

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Test shadow of MMKV, whose native library has no build for the JVM: MMKV's own Java code runs, and its
 * native store is a map per instance, kept for the test's JVM.
 */
@Implements(MMKV::class)
class ShadowMMKV {
    @RealObject
    private lateinit var real: MMKV

    private fun store(): MutableMap<String, Any> = stores.getOrPut(ReflectionHelpers.getField<Long>(real, "nativeHandle")) { java.util.concurrent.ConcurrentHashMap() }

    private fun put(key: String?, value: Any?): Boolean {
        if (key == null) return false
        if (value == null) store().remove(key) else store()[key] = value
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String?, default: T): T = (key?.let { store()[it] } as? T) ?: default

    @Implementation protected fun encodeBool(h: Long, key: String?, value: Boolean) = put(key, value)
    // A string read as a bool gives what MMKV reads first, its length: true unless empty (KvStore.putObject(true, key)).
    @Implementation protected fun decodeBool(h: Long, key: String?, default: Boolean) =
        (key?.let { store()[it] } as? String)?.isNotEmpty() ?: get(key, default)
    @Implementation protected fun encodeInt(h: Long, key: String?, value: Int) = put(key, value)
    @Implementation protected fun decodeInt(h: Long, key: String?, default: Int) = get(key, default)
    @Implementation protected fun encodeLong(h: Long, key: String?, value: Long) = put(key, value)
    @Implementation protected fun decodeLong(h: Long, key: String?, default: Long) = get(key, default)
    @Implementation protected fun encodeFloat(h: Long, key: String?, value: Float) = put(key, value)
    @Implementation protected fun decodeFloat(h: Long, key: String?, default: Float) = get(key, default)
    @Implementation protected fun encodeDouble(h: Long, key: String?, value: Double) = put(key, value)
    @Implementation protected fun decodeDouble(h: Long, key: String?, default: Double) = get(key, default)
    @Implementation protected fun encodeString(h: Long, key: String?, value: String?) = put(key, value)
    @Implementation protected fun decodeString(h: Long, key: String?, default: String?) = get(key, default)
    @Implementation protected fun encodeSet(h: Long, key: String?, value: Array<String>?) = put(key, value)
    @Implementation protected fun decodeStringSet(h: Long, key: String?): Array<String>? = get(key, null)
    @Implementation protected fun encodeBytes(h: Long, key: String?, value: ByteArray?) = put(key, value)
    @Implementation protected fun decodeBytes(h: Long, key: String?): ByteArray? = get(key, null)
    @Implementation protected fun containsKey(h: Long, key: String?) = key != null && store().containsKey(key)
    @Implementation protected fun removeValueForKey(h: Long, key: String?) { key?.let { store().remove(it) } }
    @Implementation protected fun removeValuesForKeys(keys: Array<String>) { keys.forEach { store().remove(it) } }
    @Implementation protected fun allKeys(h: Long, filterExpire: Boolean): Array<String> = store().keys.toTypedArray()
    @Implementation protected fun count(h: Long, filterExpire: Boolean): Long = store().size.toLong()
    @Implementation protected fun clearAll() = store().clear()

    companion object {
        private val stores = java.util.concurrent.ConcurrentHashMap<Long, MutableMap<String, Any>>()
        private val handles = java.util.concurrent.ConcurrentHashMap<String, Long>()

        private fun handle(id: String) = synchronized(handles) { handles.getOrPut(id) { handles.size + 1L } }

        @JvmStatic @Implementation
        protected fun doInitialize(rootDir: String?, cacheDir: String?, loader: MMKV.LibLoader?, level: MMKVLogLevel?, wantLogReDirecting: Boolean): String? {
            ReflectionHelpers.setStaticField(MMKV::class.java, "rootDir", rootDir)
            return rootDir
        }

        @JvmStatic @Implementation protected fun getDefaultMMKV(mode: Int, cryptKey: String?): Long = handle("mmkv.default")
        @JvmStatic @Implementation
        protected fun getMMKVWithID(id: String, mode: Int, cryptKey: String?, rootPath: String?, size: Long): Long = handle(id)
        @JvmStatic @Implementation protected fun checkProcessMode(handle: Long): Boolean = true
    }
}
