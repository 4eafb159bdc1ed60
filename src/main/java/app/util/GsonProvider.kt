package app.util

import com.google.gson.Gson

/** The app's shared Gson. */
object GsonProvider {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
