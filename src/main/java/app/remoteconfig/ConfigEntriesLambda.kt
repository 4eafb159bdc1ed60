/*
 * Runs on a background coroutine whenever an SC config is restored or received. It reports test
 * event e1 only when the config has non-empty raw text, an app context exists and EVENT_E is
 * enabled. It then replaces AdStaticRegistry.entries with the config's entries.
 */
package app.remoteconfig

import android.content.Context
import android.util.Pair
import app.ads4.AdsContextHolder
import app.core.AdEventTracker
import app.ads.report.AdEventReporter
import eventswitch.EventSwitch
import eventswitch.EventType
import model.ScConfig

/**
 * 在后台上报 SC 配置事件，并用配置中的条目替换 AdStaticRegistry 的内容。
 */
class ConfigEntriesLambda(
    val config: ScConfig?
) {
    suspend operator fun invoke() {
        val rawConfig: String? = config?.rawConfig
        if (rawConfig != null && rawConfig.length != 0) {
            val context: Context? = AdsContextHolder.getInstance().getAppContext()
            if (context != null) {
                val sceneLoadTimes = AdEventTracker.sceneLoadTimes
                if (EventSwitch.isEnabled(EventType.EVENT_E)) {
                    val list1 = ArrayList<Pair<String, String>>()
                    list1.add(Pair("a", 0.toString()))
                    list1.add(Pair("b", "0"))
                    AdEventReporter.reportTestEvent("e1", list1)
                }
            }
        }

        val list = config?.entries
        val registry = AdStaticRegistry.entries
        // The registry is cleared even when the config or its entry list is null, leaving it
        // empty. With duplicate keys, associateBy keeps the last value.
        registry.clear()
        if (list != null && !list.isEmpty()) {
            registry.putAll(list.associateBy({ it.key }, { it.value }))
        }
    }
}
