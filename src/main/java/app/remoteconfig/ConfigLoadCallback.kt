/*
 * Handles the reply to a remote config request. Each of the three sections is applied and
 * persisted only when its ID or version differs from the one in memory. The app version and load
 * time are then saved for refresh's staleness check. Finally the loading flag is reset and, when
 * drainQueue is true, each queued callback is answered.
 */
package app.remoteconfig

import android.content.Context
import app.core.AdEventTracker
import app.json.JsonUtil
import app.sdk.AdGateway
import app.util4.CrimeHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ConfigResponse2
import network.ConfigCallback
import storage.MmkvStore

/**
 * 配置请求的回调。
 * 成功时保存广告配置、GA 规则和 SC 配置，然后重置加载状态并处理等待中的回调。
 */
class ConfigLoadCallback(
    val manager: AdConfigManager,
    val context: Context?,
    val drainQueue: Boolean
) : ConfigCallback {

    override fun onSuccess(response: Any?) {
        (response as ConfigResponse2?)?.let { config ->
            try {
                val via = config.data
                if (via != null) {
                    // === 广告配置 ===
                    val ads = via.adConfig
                    val current = manager.currentConfig
                    val configId = ads?.configId

                    // The ad config must have a different configId and non-empty placements. A
                    // matching configId skips it even if the content changed. The JSON is saved
                    // only after applying it in memory.
                    if (ads != null && configId != (current?.configId ?: "") && ads.placements != null && ads.placements!!.isNotEmpty()) {
                        manager.applyCachedConfig(ads)
                        MmkvStore.putString("key_omstyle_configInit_json", JsonUtil.get().toJson(ads) ?: "")
                    }

                    // === GA 规则 ===
                    val ga = via.gaConfig
                    val gaId = manager.gaConfig
                    val gaConfigId = ga?.version

                    // The GA config needs a different version and non-empty rules before it
                    // replaces the current one and is pushed to the SDK layer.
                    if (ga != null && gaConfigId != (gaId?.version ?: "") && ga.rules != null && ga.rules!!.isNotEmpty()) {
                        val json = JsonUtil.get().toJson(ga)
                        manager.gaConfig = ga
                        AdGateway.getSdkApi().applyRules(ga.rules)
                        MmkvStore.putString("key_omstyle_ga_json", json ?: "")
                    }

                    // === SC 配置 ===
                    val param = via.scConfig
                    val p = manager.scConfig
                    val paramId = param?.configId

                    // The SC config needs only a different configId; empty entries are still
                    // accepted.
                    if (param != null && paramId != (p?.configId ?: "")) {
                        val json = JsonUtil.get().toJson(param)
                        manager.scConfig = param
                        MmkvStore.putString("key_omstyle_sc_json", json ?: "")
                        val sc = manager.scConfig
                        CoroutineScope(Dispatchers.IO).launch {
                            ConfigEntriesLambda(sc).invoke()
                        }
                    }

                    // === 保存应用版本号 ===
                    context?.let { ctx ->
                        CrimeHelper.getCachedAppId(ctx)?.let { id ->
                            MmkvStore.putString("key_config_loaded_app_version", id)
                        }
                    }

                    // === 配置加载时间戳 ===
                    MmkvStore.putLong(System.currentTimeMillis(), "key_omstyle_config_time")
                    val sceneLoadTimes = AdEventTracker.sceneLoadTimes
                }
            } catch (_: Throwable) {
            }
        }

        // === 重置加载状态并清空队列 ===
        var configured = false
        // Runs after any outcome of the parsing above, including swallowed exceptions. configured
        // reflects whether networkConfigs holds any placements, from this response or from earlier
        // data.
        manager.loading.set(false)
        if (drainQueue) {
            if (manager.networkConfigs.size > 0) {
                configured = true
            }
            while (true) {
                val callback = manager.pendingCallbacks.poll() ?: break
                if (configured) callback.onResult(true) else callback.onFailure()
            }
        }
    }

    /**
     * Only the flag is reset. Queued callbacks are not answered, even when drainQueue is true, so
     * they wait for a later load that drains the queue.
     */
    override fun onFailure() {
        manager.loading.set(false)
    }
}
