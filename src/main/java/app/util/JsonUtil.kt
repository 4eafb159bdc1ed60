package app.util

/** JSON text of an object, through the shared Gson. */
object JsonUtil {
    @JvmStatic
    fun toJson(value: Any?): String = GsonProvider.getGson().toJson(value)
}
