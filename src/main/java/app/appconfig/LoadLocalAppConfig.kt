/*
 * Parses the bundled appConfig.json asset into AppConfigUtils.cachedConfig, and does nothing when
 * a config is already cached.
 */
package app.appconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStreamReader

object LoadLocalAppConfig {
    suspend fun loadLocalAppConfig() {
        if (AppConfigUtils.cachedConfig == null) {
            // The asset is opened on the caller's thread and outside the try, so a missing asset
            // throws out of this function. Parsing then runs on Dispatchers.Default, and the
            // finally closes the stream either way.
            val inputStream = NewsApplication.Utils.getInstance().assets.open("appConfig.json")
            withContext(Dispatchers.Default) {
                try {
                    val streamReader = InputStreamReader(inputStream)
                    val gson = Gson()
                    AppConfigUtils.cachedConfig =
                        gson.fromJson(streamReader, TypeToken.get(AppConfig::class.java))
                    AppConfigUtils.cachedConfig.toString()
                } catch (e: Exception) {
                    // A parse failure leaves cachedConfig null, so the next ensureConfigLoaded
                    // starts another load.
                    e.printStackTrace()
                } finally {
                    inputStream.close()
                }
            }
        }
    }
}
