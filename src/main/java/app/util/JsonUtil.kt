package app.util

import com.google.gson.Gson

/** JSON through the shared Gson (GsonProvider). */
object JsonUtil {
    @JvmStatic
    fun getGson(): Gson = GsonProvider.getGson()

    @JvmStatic
    fun toJson(value: Any?): String = GsonProvider.getGson().toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = GsonProvider.getGson().fromJson(json, type)
}
