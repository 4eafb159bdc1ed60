/*
 * Reads values out of ad objects by reflection and provides several string helpers. resolveAd gets
 * an AdConfig from CategoryHelper and walks its configured paths through the ad with
 * walkReflectPath, which hands each step to readReflectData. readReflectData in turn uses
 * getFieldByType, getFieldByName or invokeMethod. The first non-blank result picks a platform and
 * a unit, whose own path is then walked over the same ad and passed to AdGateway.fetchAd. State
 * shared by all callers lives on this object: a soft-referenced Gson, a cached attribution flag
 * and volatile fields. Reflection failures become null rather than exceptions.
 */
package ads2

import android.content.Context
import android.content.SharedPreferences
import app.factory.AdConfig
import app.factory.AdUnit
import app.factory.CategoryHelper
import app.factory.ReflectData
import app.sdk.AdData
import app.sdk.AdPlatform
import app.sdk.AdType
import com.google.gson.Gson
import ad.control.AdListener2
import app.sdk.AdGateway
import constants.PlatformKeys
import storage.MmkvStore
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.lang.ref.SoftReference
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Properties
import java.util.concurrent.Executors

object AdUtils {
    /**
     * A soft reference lets the garbage collector reclaim the Gson instance under memory pressure,
     * and getGson then builds a new one.
     */
    var gsonRef: SoftReference<Gson>? = null
    @JvmField
    var applovinCache: Boolean? = null
    @JvmField
    var afCache: Boolean? = null

    @JvmField
    @Volatile
    var loadState: Int = 0

    @Volatile
    var adLoader: AdListener2? = null

    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences? {

        // Returns null when the context is null.
        return context?.getSharedPreferences("AD-PREFERENCESNEW", Context.MODE_PRIVATE)

    }

    /**
     * Returns null unless a config exists, it has platform paths and the type's typeId is among
     * its ad types. It also returns null when the detected key matches neither platform, because
     * platform and unit then stay null.
     */
    fun resolveAd(ad: Any, type: AdType): AdData? {
        return try {
            val config = CategoryHelper.cachedHelper?.executorProvider as? AdConfig
                ?: return null
            if (config.platformPaths() == null) return null

            val supportedTypes = config.getAdTypes()
            if (supportedTypes == null || !supportedTypes.contains(type.typeId)) return null

            // Paths are tried in order, and a path whose result is null or blank after toString is
            // skipped.
            val detected = config.platformPaths()
                .firstNotNullOfOrNull { path ->
                    walkReflectPath(ad, path)?.toString()?.takeIf { it.isNotBlank() }
                } ?: return null
            val targetType = type.typeId

            var platform: AdPlatform? = null
            var unit: AdUnit? = null

            // Keys are matched ignoring case, and only the first matching branch assigns.
            when {
                PlatformKeys.ADMOB.equals(detected, ignoreCase = true) -> {
                    platform = AdPlatform.PLATFORM_ADMOB
                    // If several units share the type, only the first one in the list is used.
                    unit = config.getAdUnits().firstOrNull { it.getType() == targetType }
                }

                PlatformKeys.META.equals(detected, ignoreCase = true) -> {
                    platform = AdPlatform.PLATFORM_META
                    unit = config.getMetaUnits().firstOrNull { it.getType() == targetType }
                }
            }

            // The unit's path is walked from the original ad object, not from the detected key.
            unit?.getFields()?.let { path ->
                val data = walkReflectPath(ad, path) ?: return@let null
                platform?.let { AdGateway.fetchAd(data, it, type) }
            }
        } catch (_: Throwable) {
            null
        }
    }


    /**
     * Double-checked lookup. The lock is only taken when the soft reference is empty or cleared,
     * and the check is repeated inside it so concurrent callers end up storing a single instance.
     */
    @JvmStatic
    fun getGson(): Gson {
        // Fast path
        gsonRef?.get()?.let { return it }

        // Slow path
        synchronized(AdUtils::class.java) {
            return gsonRef?.get() ?: Gson().also {
                gsonRef = SoftReference(it)
            }
        }
    }

    @Throws(IllegalAccessException::class)
    fun getFieldByType(target: Any, typeNameSuffix: String): Any? {
        var current: Class<*>? = target.javaClass

        while (current != null && current != Any::class.java) {
            try {
                val field = current.declaredFields
                    .firstOrNull { it.type.name.endsWith(typeNameSuffix) }
                if (field != null) {
                    field.isAccessible = true
                    return field.get(target)
                }
                // field not declared here → go up

            } catch (_: NoSuchFieldException) {
                // continue walking up the hierarchy
            }
            current = current.superclass
        }
        return null // not found anywhere
    }

    fun unescapeProperty(input: String?): String? {
        // Null and empty input are returned unchanged.
        if (input == null || input.isEmpty()) return input

        // Line breaks and form feeds are removed first, because a newline would end the single
        // "k=" entry given to Properties.load.
        val s = input.replace("\n", "").replace("\r", "").replace("\u000c", "")


        try {
            val props = Properties()
            // Properties.load decodes backslash escapes in the value, and it also drops any
            // whitespace at the start of the value.
            props.load(StringReader("k=$s"))
            return props.getProperty("k")
        } catch (_: Exception) {
            val len = s.length
            val sb = StringBuilder()
            var i = 0
            while (i < len) {
                val c = s[i]

                // A \uXXXX sequence with valid hex digits is decoded, anything else is kept as is
                val code = if (c == '\\' && i + 5 < len && s[i + 1] == 'u') {
                    s.substring(i + 2, i + 6).toIntOrNull(16)
                } else {
                    null
                }
                if (code != null) {
                    sb.append(code.toChar())
                    i += 6
                } else {
                    sb.append(c)
                    i++
                }
            }
            return sb.toString()
        }
    }

    @Throws(IllegalAccessException::class)
    fun getFieldByName(target: Any, fieldName: String, typeName: String?): Any? {
        var current: Class<*>? = target.javaClass

        while (current != null) {
            try {
                val field = current.getDeclaredField(fieldName)

                if (typeName == null || field.type.name.endsWith(typeName)) {
                    field.isAccessible = true
                    return field.get(target)
                } else {
                    throw NoSuchFieldException("Field type mismatch")
                }

            } catch (_: NoSuchFieldException) {
                // Not found here — check superclass
                current = current.superclass
            }
        }

        // Field not found anywhere in the hierarchy
        return null
    }

    @Throws(InvocationTargetException::class, IllegalAccessException::class)
    fun invokeMethod(obj: Any, methodName: String, typeName: String?): Any? {
        var current: Class<*>? = obj.javaClass

        // Step 1: Walk through class hierarchy
        while (current != null) {
            try {
                // Step 2: Find the method by name, else look it up without parameters
                val methods = current.declaredMethods.firstOrNull { method ->
                    method.name == methodName
                }
                val method = methods ?: current.getDeclaredMethod(methodName)

                if (!method.isAccessible) {
                    method.isAccessible = true
                }

                val result = if (typeName != null) {
                    method.invoke(obj, typeName)
                } else {
                    method.invoke(obj)
                }

                return result

            } catch (_: NoSuchMethodException) {
                // Try superclass
                current = current.superclass
            }
        }

        // If no matching method found, return null instead of throwing
        return null
    }


    @JvmStatic
    fun isApplovinSource(): Boolean {
        val cache = applovinCache

        if (cache == null) {
            val key = MmkvStore.getString("key_media_source_af_conversion")
            val isNonEmptyAndNotApplovinInt =
                key?.isNotEmpty() == true && key?.contains("applovin_int") == false

            applovinCache = !isNonEmptyAndNotApplovinInt

            return applovinCache ?: false
        } else {
            return cache
        }
    }

    /**
     * Dispatches on the lookup type string. Unknown types, and any error thrown while reading,
     * give null. The "METHOD" type always calls without an argument.
     */
    fun readReflectData(obj: Any?, reflectData: ReflectData): Any? {
        if (obj == null) return null
        return try {
            when (reflectData.lookupType) {
                "FIELD_TYPE" -> getFieldByType(obj, reflectData.name)
                "FIELD_NAME" -> getFieldByName(obj, reflectData.name, reflectData.typeName)
                "METHOD" -> invokeMethod(obj, reflectData.name, null)
                else -> null
            }
        } catch (_: Throwable) {
            null
        }
    }

    // Applies each step of the path to the result of the previous one, stopping at null
    fun walkReflectPath(obj: Any?, reflectDataList: List<ReflectData>): Any? {
        // An empty path returns the object itself.
        if (obj == null) return null
        return try {
            var current: Any? = obj
            for (reflectData in reflectDataList) {
                if (current == null) break
                current = readReflectData(current, reflectData)
            }
            current
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * A lone % would make URLDecoder throw, so it is rewritten to %25 and decodes to a literal %.
     * For example "50%off%20x" becomes "50%off x", and "+" also becomes a space.
     */
    fun urlDecodeSafe(input: String): String {
        // Escape all % not followed by two hex digits
        val charset = Charset.defaultCharset()
        val cleaned = input.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
        return try {
            URLDecoder.decode(cleaned, charset.name())
        } catch (e: UnsupportedEncodingException) {
            // fallback: return the original string
            input
        }
    }

    /**
     * Removes every match of the regex value from key on a worker thread. The result is "" when
     * the work does not finish within about 500 ms or fails, for instance on an invalid pattern.
     */
    fun runWithTimeout(key: String, value: String): String {
        val executor = Executors.newFixedThreadPool(2)
        val result = arrayOfNulls<String>(1)

        // Submit task
        executor.submit {
            result[0] = key.replace(Regex(value), "")
            synchronized(executor) { (executor as Object).notifyAll() }
        }

        return try {
            // Wait up to 500 ms for the task to fill in the result
            synchronized(executor) { if (result[0] == null) (executor as Object).wait(500) }
            executor.shutdown()
            result[0] ?: ""
        } catch (_: Exception) {
            ""
        }
    }

}
