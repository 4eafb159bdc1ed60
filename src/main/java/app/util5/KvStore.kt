/*
 * Wraps the default MMKV instance in typed put and get helpers that catch failures, so reads fall
 * back to a default and writes are skipped without notice. Objects and lists are turned into JSON
 * with the shared Gson instance. Lists are stored either as one entry per element plus a count key
 * (putList) or as one JSON string (putListV2). List write failures are reported to Crashlytics
 * with the key and current user attached.
 */
package app.util5

import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tencent.mmkv.MMKV

/**
 * 功能介绍：SP存储公共类
 */
object KvStore {
    fun putString(key: String, value: String) {
        try {
            MMKV.defaultMMKV()
                    .encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putInt(key: String, value: Int) {
        try {
            MMKV.defaultMMKV()
                    .encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun putLong(key: String, value: Long) {
        try {
            MMKV.defaultMMKV()
                    .encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
    }


    /**
     * Returns an empty string both for a missing key and when reading throws, so a stored empty
     * string cannot be told apart from an absent one.
     */
    infix fun getString(key: String): String {
        try {
            return MMKV.defaultMMKV()
                    .decodeString(key)
                    ?: ""
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return ""
    }

    /**
     * A missing key or a failed read both yield false.
     */
    infix fun getBoolean(key: String): Boolean {
        try {
            return MMKV.defaultMMKV().decodeBool(key, false)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return false
    }

    /**
     * Same as the one-argument form, except that the caller's default is returned for a missing
     * key and on failure.
     */
    fun getBoolean(key: String, bool: Boolean): Boolean {
        try {
            return MMKV.defaultMMKV()
                    .decodeBool(key, bool)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return bool
    }

    /**
     * Returns 0 when reading throws; otherwise whatever MMKV's decodeInt gives for the key.
     */
    infix fun getInt(key: String): Int {
        try {
            return MMKV.defaultMMKV()
                    .decodeInt(key)
        } catch (e: Exception) {
            e.toString()
        }
        return 0
    }

    fun getLong(key: String, def: Long): Long {
        try {
            return MMKV.defaultMMKV()
                    .decodeLong(key, def)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return def
    }

    fun getInt(key: String, def: Int): Int {
        try {
            return MMKV.defaultMMKV()
                    .decodeInt(key, def)
        } catch (e: Exception) {
            e.toString()
        }
        return def
    }

    /**
     * The nullable key is handed straight to MMKV, and anything it throws is swallowed.
     */
    infix fun remove(key: String?) {
        try {
            MMKV.defaultMMKV()
                    .removeValueForKey(key)
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun hasKey(key: String): Boolean {
        try {
            return MMKV.defaultMMKV().containsKey(key)
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        return false
    }

    /**
     * Stores each element as JSON under key plus index (key0, key1, …) and the element count under
     * key_array_index. Entries from the previous write are removed first using the old count, so a
     * shorter list leaves no stale tail. Example: writing 3 items after 5 removes key0 to key4,
     * writes key0 to key2, and sets the count to 3.
     */
    fun putList(key: String, list: List<*>?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            // A null or empty list clears the old entries and resets the count to 0 without
            // writing anything else.
            if (list == null || list.isEmpty()) {
                val oldCount = getInt(key + "_array_index")
                for (i in 0 until oldCount) {
                    mmkv.removeValueForKey(key + i)
                }
                putInt(key + "_array_index", 0)
                return
            }
            val oldCount = getInt(key + "_array_index")
            for (i in 0 until oldCount) {
                mmkv.removeValueForKey(key + i)
            }
            list.forEachIndexed { index, element ->
                putString(key + index, app.util.GsonProvider.getGson().toJson(element))
            }
            // The count is written after all element entries.
            putInt(key + "_array_index", list.size)
        } catch (e: Throwable) {
            // Reports the failure with the current user and the list contents attached; an error
            // while reporting is itself swallowed.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "key ${key}, list ${list?.size}  content ${list?.toString()}")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /**
     * A null value deletes the key instead of storing JSON null.
     */
    fun putObject(value: Any?, key: String) {
        try {
            val mmkv = MMKV.defaultMMKV()
            if (value == null)
                mmkv.removeValueForKey(key)
            else
                putString(key, app.util.GsonProvider.getGson().toJson(value))
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Stores the whole list as one JSON string under the key itself, unlike putList's per-element
     * layout; a null list becomes the JSON text null.
     */
    fun putListV2(key: String, list: List<*>?) {
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode(key, app.util.GsonProvider.getGson().toJson(list))
        } catch (e: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                FirebaseCrashlytics.getInstance().setCustomKey("Data", "putArrayV2 key $key, list size ${list?.size}")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
