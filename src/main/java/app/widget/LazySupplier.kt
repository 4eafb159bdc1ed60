/*
 * Builds a fresh value on each call, chosen by kind. Kind 0 gives the stored widget news id cache,
 * kind 1 a new cartogram adapter and kind 2 every language of every country. Kinds 3 and 4 give a
 * new loading dialog, kind 5 the lowercased manufacturer, and any other kind gives Unit. Nothing
 * is kept between calls.
 */
package app.widget

import android.os.Build
import app.widget2.CartogramInfoCallback
import app.widget2.ElectionCartogramAdapter
import com.telrenia.android.localnews.meltevan.MelteVanHelper
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.tencent.mmkv.MMKV
import app.location.LocationUtils
import app.util.JsonUtil
class LazySupplier(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A missing key or a read failure gives an empty string, which leaves the default
                // cache in place.
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_news_desk_widget_cache_info")
                        ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                var cache = MelteVanHelper.NewsIdCache()
                if (json.isNotEmpty()) {
                    try {
                        // Both a null parse result and a parse exception fall back to an empty
                        // default cache.
                        cache = JsonUtil.fromJson(json, MelteVanHelper.NewsIdCache::class.java) ?: MelteVanHelper.NewsIdCache()
                        // A cache stored under another version is discarded
                        if (cache.version != 10100001) {
                            cache = MelteVanHelper.NewsIdCache()
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        cache = MelteVanHelper.NewsIdCache()
                    }
                }
                cache
            }
            1 -> {
                ElectionCartogramAdapter(CartogramInfoCallback())
            }
            2 -> {
                // The languages are joined in country order, and duplicates across countries are
                // kept.
                LocationUtils.countries.flatMap { it.languageList }
            }
            3 -> LoadingDialogFragment()
            4 -> LoadingDialogFragment()
            // Kotlin's lowercase() ignores the device locale, so the result is the same on every
            // device.
            5 -> Build.MANUFACTURER.lowercase()
            else -> Unit
        }
    }
}
