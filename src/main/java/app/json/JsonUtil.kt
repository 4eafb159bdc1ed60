package app.json

import com.google.gson.Gson

/**
 * One Gson instance shared by the whole app.
 */
object JsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun get(): Gson = gson

    @JvmStatic
    fun getGson(): Gson = gson

    @JvmStatic
    fun getInstance(): Gson = gson

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)
}
