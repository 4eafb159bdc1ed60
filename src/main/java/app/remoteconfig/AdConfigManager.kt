/*
 * Holds the ad remote configuration in one process-wide instance and turns it into per-placement
 * lookup tables. refresh first fills in-memory state from local storage: JSON kept in MMKV, or a
 * bundled asset when the stored app version differs or nothing usable is stored. It then decides
 * whether to request a newer config. fetchRemoteConfig sends the snapshot from buildRequestBody
 * and hands the reply to ConfigLoadCallback. Parsing runs through buildNetworkConfigs, which also
 * fills overrideValues and valueArrays from decrypted params, and then applyNetworkConfigs, which
 * rebuilds networkConfigs and autoloadCounts and gives the cache holders a map from ad ID to
 * placements. pendingCallbacks and loading are shared with ConfigLoadCallback, which resets
 * loading and may answer the queued callbacks.
 */
package app.remoteconfig

import android.content.Context
import android.util.Base64
import android.util.SparseArray
import app.core.AdUtils
import app.json.JsonUtil
import app.sdk.AdGateway
import app.sdk.AdPlatform
import app.util3.TimeUtils
import app.util4.CrimeHelper
import adcache.OptCacheContext
import ads.fillrate.FillRateTracker
import ads.helper.AdManager
import ads.lifecycle.TrackerHolder
import adcache.ShowAdStore
import ads.loader.CacheManagerHolder
import app.ads.loader.AdSdkHub
import adcache.AdHelperFactory
import adcache.NativeAdStore
import app.ads7.Ads7CacheHolder
import task.RefreshTask
import adcache.PlacementCacheGroup
import com.jalvator.ads.admob.AdmobFillRateInstance
import com.jalvator.ads.optUtils.AdmobEcpmUtil
import com.tradplus.ads.open.TradPlusSdk
import adsdk.AdAppManager
import configmap.NetworkConfigMap
import model.AdConfigItem
import model.ConfigResponse2
import model.ConfigResponse2.ConfigCache
import model.ConfigSnapshot
import model.GaConfig
import model.GaConfig.PlatformRule
import model.ScConfig
import placement.AdItem
import placement.PlacementConfig
import storage.MmkvStore
import api.EcpmCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AdConfigManager {
    // === 缓存的配置数据 ===
    var currentConfig: ConfigCache? = null

    // <广告位ID, 配置对象>
    val networkConfigs: HashMap<String, PlacementConfig> = HashMap()
    /**
     * Maps each placement ID to its number of items with autoLoad == 1. It is rebuilt in
     * applyNetworkConfigs and assigned in init.
     */
    val autoloadCounts: HashMap<String, Int>
    var sparseValues: SparseArray<Any>? = null
    /**
     * Filled from MMKV by loadGaConfig or by ConfigLoadCallback. Its version and rules go into
     * every request snapshot.
     */
    var gaConfig: GaConfig? = null
    /**
     * Its configId goes into the request snapshot. It is replaced only when the server sends a
     * different configId.
     */
    var scConfig: ScConfig? = null
    /**
     * Maps each param key to its decrypted string. buildNetworkConfigs adds to it without
     * clearing, so keys from an older config stay until applyResponse or applyCachedConfig takes
     * its clearing path.
     */
    val overrideValues: HashMap<Int, String> = HashMap()
    /**
     * Holds the same keys as overrideValues, with each value split on '#'. getConfigValue checks
     * this map first.
     */
    val valueArrays: HashMap<Int, Array<String?>> = HashMap()

    // === 工程资源路径（从 assets 目录加载） ===
    var configAssetPath: String = ""

    // === 加载状态管理 ===
    val pendingCallbacks: ConcurrentLinkedQueue<ConfigCallback?> = ConcurrentLinkedQueue()
    /**
     * Kept true while a remote request is in flight. It is set by compareAndSet in
     * fetchRemoteConfig and reset either when starting the call throws or by ConfigLoadCallback.
     */
    val loading: AtomicBoolean = AtomicBoolean(false)

    companion object {
        // @Volatile lets threads that skip the lock in getInstance see a fully built instance.
        @Volatile
        private var instance: AdConfigManager? = null

        @JvmStatic
        fun getInstance(): AdConfigManager {
            // Double-checked locking: the lock is taken only while no instance exists, and the
            // second check stops two threads from each creating one.
            if (instance == null) {
                synchronized(AdConfigManager::class.java) {
                    if (instance == null) {
                        instance = AdConfigManager()
                    }
                }
            }
            return instance!!
        }

        // Every platform is weighted 1 here. buildRequestBody also defaults missing platforms to
        // 1, so each platform snapshot currently reports weight 1.
        val platformWeights: Map<AdPlatform, Int> = mapOf<AdPlatform, Int>(
            AdPlatform.PLATFORM_ADMOB to 1,
            AdPlatform.PLATFORM_META to 1,
            AdPlatform.PLATFORM_TRADPLUS to 1,
            AdPlatform.PLATFORM_TOPON to 1
        )
    }

    init {
        this.autoloadCounts = HashMap()
    }

    /**
     * 从 ConfigCache 解析构建广告位配置 Map。
     * 同时解密参数值，并把设置项写入 IntTask。
     */
    fun buildNetworkConfigs(cache: ConfigCache?): NetworkConfigMap {
        // Starts empty. A null cache returns it without touching the param maps or IntTask.
        val result = NetworkConfigMap()
        if (cache == null) {
            return result
        }
        if (cache.placements != null) {
            for (placement in cache.placements!!) {
                val adItems = ArrayList<AdItem>()
                if (placement.ads != null) {
                    for (adItem in placement.ads!!) {
                        val type = placement.type
                        // This is the cache-level settings object, not something belonging to the
                        // ad entry.
                        val platform = cache.settings
                        val item = AdItem().apply {
                            this.adId = adItem.adId ?: ""
                            this.adType = adItem.adType
                            this.source = adItem.source
                            this.groupType = type
                            this.autoLoad = adItem.autoLoad
                            this.rank = adItem.rank
                            this.bidUnit = adItem.bidUnit
                            this.extra = adItem.extra
                            // A raw value below 100000 is the price as is. At or above that, the
                            // price is the value in hundredths modulo 100000, e.g. 123456.78 →
                            // 12345678 % 100000 = 45678 → 456.78.
                            val rawPrice = adItem.rawPrice
                            // 原始值 >= 100000 时，只取 (值 * 100) 的低五位再还原为价格
                            this.price = if (rawPrice < 100000.0) {
                                rawPrice
                            } else {
                                ((rawPrice * 100).toInt() % 100000) / 100.0
                            }
                            // Every item in the config gets the same weight from the shared
                            // settings, or 1.0 when settings is null.
                            this.weight = platform?.weight ?: 1.0
                            this.level = adItem.level
                            this.label = adItem.label
                            // 原始值的十万位为 1 时置位
                            this.isPaid = ((rawPrice / 100000.0).toInt() % 10) == 1
                        }
                        adItems.add(item)
                    }
                }
                val pc = PlacementConfig().apply {
                    this.placementId = placement.placementId
                    // 加载次数至少为 1
                    this.loadCount = if (placement.loadCount <= 0) 1 else placement.loadCount
                    this.type = placement.type
                    this.items = adItems
                    // Any enabled value other than 1, including 2 or -1, is stored as 0.
                    this.enabled = if (placement.enabled == 1) 1 else 0
                }
                // A placement with a null ID is dropped. When two placements share an ID, the
                // later one replaces the earlier.
                placement.placementId?.let { result.map[it] = pc }
            }
        }

        // 处理参数值
        if (cache.params != null) {
            for (d in cache.params!!) {
                var decrypted: String? = null
                // 尝试 AES 解密
                try {
                    // First attempt: Base64 decoding followed by AES/CBC/PKCS5 with a fixed key
                    // and IV. Any failure, such as bad Base64 or bad padding, is printed and
                    // leaves decrypted null.
                    val encrypted = Base64.decode(d.value, 0)
                    val key: SecretKeySpec = SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES")
                    val iv: IvParameterSpec = IvParameterSpec("YOUR_AES_IV_16BY".toByteArray())
                    val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    cipher.init(Cipher.DECRYPT_MODE, key, iv)
                    val decryptedBytes = cipher.doFinal(encrypted)
                    // Decodes the bytes with the platform default charset.
                    decrypted = String(decryptedBytes)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // 解密失败时交给 AdUtils 处理，仍失败则使用原值
                if (decrypted == null && d.value != null) {
                    try {
                        // Second attempt. If it throws, the undecoded value is kept. A param whose
                        // value is null stores nothing under its key.
                        decrypted = AdUtils.decryptAes(d.value)
                    } catch (_: Throwable) {
                        decrypted = d.value
                    }
                }
                // 解析 #分隔的多值或单值
                if (decrypted != null) {
                    overrideValues[d.key] = decrypted
                    // "a#b#c" becomes ["a","b","c"] and a value with no '#' becomes a one-element
                    // array. Pattern.split drops trailing empty strings, so "a#b#" gives
                    // ["a","b"].
                    val parts: Array<String?> = if (decrypted.contains("#")) Pattern.compile(Pattern.quote("#")).split(decrypted) else arrayOf(decrypted)
                    // A key repeated later in params overwrites both maps.
                    valueArrays[d.key] = parts
                }
            }
        }

        if (cache.settings != null) {
            // The four task settings are written to IntTask only when settings is present.
            // Otherwise IntTask keeps its previous values.
            val intTask = IntTask.getInstance()
            intTask.interval = cache.settings!!.taskInterval
            intTask.limit = cache.settings!!.taskLimit
            intTask.delay = cache.settings!!.taskDelay
            intTask.mode = cache.settings!!.taskMode
        }

        return result
    }

    /**
     * 根据参数键获取对应的配置值项
     */
    fun getConfigValue(key: Int): AdConfigItem? {
        // Only keys listed in currentConfig.params are answered. The result is null when there is
        // no current config, no params, or no matching key, even if valueArrays holds that key.
        val current = this.currentConfig ?: return null
        if (current.params == null) return null
        for (d in current.params!!) {
            if (d.key == key) {
                val parts = this.valueArrays[key]
                val resolved: String?
                if (this.valueArrays.containsKey(key)) {
                    resolved = if (parts != null && parts.isNotEmpty()) {
                        when (key) {
                            // 取前两段
                            14, 26 -> if (parts.size >= 2 && parts[0] != null && parts[1] != null) {
                                parts[0] + "#" + parts[1]
                            } else {
                                parts[0] ?: ""
                            }
                            // 取前五段，空段按空串拼接
                            23 -> if (parts.size >= 5) {
                                parts.take(5).joinToString("#") { it ?: "" }
                            } else {
                                parts[0] ?: ""
                            }
                            else -> parts[0] ?: ""
                        }
                    } else ""
                } else if (this.overrideValues.containsKey(key)) {
                    resolved = this.overrideValues[key]
                } else {
                    // This is the undecoded value as stored in params.
                    resolved = d.value
                }
                val item = AdConfigItem()
                item.key = d.key
                // A null result becomes "", so the returned item's value is never null.
                item.value = resolved ?: ""
                return item
            }
        }
        return null
    }

    /**
     * 构建远程配置请求体。
     * 包含当前配置 ID、GA 快照（各平台权重及规则值）和 SC 配置 ID。
     */
    fun buildRequestBody(): ConfigSnapshot {
        val scSnapshot = ConfigSnapshot.ScSnapshot()
        scSnapshot.configId = this.scConfig?.configId ?: ""

        val gaSnapshot = ConfigSnapshot.GaSnapshot()

        val platforms = ArrayList<ConfigSnapshot.PlatformSnapshot>()
        // Adds one snapshot per AdPlatform value, in enum order.
        for (platform in AdPlatform.values()) {
            val platformSnapshot = ConfigSnapshot.PlatformSnapshot()
            platformSnapshot.weight = platformWeights.getOrDefault(platform, 1)
            platformSnapshot.platformId = platform.platformId
            var ruleValue = 0L
            // The value comes from the first GA rule whose platform equals this platformId. It is
            // 0 when there is no GA config, no rules, or no matching rule.
            if (gaConfig != null && !gaConfig!!.rules.isNullOrEmpty()) {
                ruleValue = gaConfig!!.rules!!.stream()
                    .filter { rule: PlatformRule -> rule.platform == platform.platformId }
                    .findFirst()
                    .map { rule -> rule.value }
                    .orElse(0L)
            }
            platformSnapshot.value = ruleValue
            platforms.add(platformSnapshot)
        }
        // A missing GA config, config, or SC config is sent as an empty version or ID rather than
        // null.
        gaSnapshot.version = gaConfig?.version ?: ""
        gaSnapshot.platforms = platforms

        val configId = currentConfig?.configId ?: ""

        val c = ConfigSnapshot()
        c.configId = configId
        c.gaSnapshot = gaSnapshot
        c.scSnapshot = scSnapshot

        return c
    }

    /**
     * 刷新广告配置入口。
     * 先尝试从本地缓存加载，然后判断是否需要发起远程请求。
     */
    fun refresh(context: Context, callback: ConfigCallback?) {
        // All of refresh runs under this lock, so concurrent calls run one at a time. Queued
        // callbacks are answered below when data is present; otherwise ConfigLoadCallback answers
        // them, because the request is made with isInitialLoad true.
        synchronized(pendingCallbacks) {
            if (callback != null) {
                pendingCallbacks.add(callback)
            }

            // === 加载本地缓存 ===
            if (currentConfig == null || networkConfigs.isEmpty()) {
                // Local storage is read only while nothing usable is in memory, so later calls
                // skip the disk.
                loadCachedConfig(context)
            }
            if (gaConfig == null) {
                loadGaConfig()
            }
            if (scConfig == null) {
                // Restores the SC config from MMKV and ignores parse errors. On success the
                // registry is rebuilt on an IO coroutine that this method does not wait for.
                val scJson = MmkvStore.getString("key_omstyle_sc_json")
                if (scJson != null && scJson.isNotEmpty()) {
                    try {
                        val cfg = JsonUtil.get().fromJson(scJson, ScConfig::class.java)
                        if (cfg != null) {
                            scConfig = cfg
                            CoroutineScope(Dispatchers.IO).launch {
                                ConfigEntriesLambda(cfg).invoke()
                            }
                        }
                    } catch (_: Throwable) {
                    }
                }
            }

            // === 判断是否需要远程请求 ===
            if (currentConfig != null && networkConfigs.isNotEmpty()) {
                // 有缓存时，应用版本变化或缓存过期才在后台刷新
                val cacheVer = CrimeHelper.getCachedAppId(context) ?: ""
                // The config counts as stale when the app version saved with the last successful
                // load differs from the current one.
                val loadedVer = MmkvStore.getString("key_config_loaded_app_version")
                var isExpired = cacheVer != loadedVer

                // 判断配置是否超过 3 小时
                val lastLoadTime = MmkvStore.getLong(
                    "key_omstyle_config_time"
                )
                // 3 * 60 * 60 * 1000 = 10,800,000 ms since the load time stored by
                // ConfigLoadCallback.
                if (System.currentTimeMillis() - lastLoadTime > 3 * 60 * 60 * 1000L) {
                    isExpired = true
                }

                if (isExpired) {
                    // Hourly control applies only when the SDK setting is on and the tracker is
                    // paused. In that case, at the top of the hour the work goes to a RefreshTask
                    // on a new thread instead of fetching here.
                    if (AdAppManager.getInstance().sdkConfig.isLoadHourlyControl() && TrackerHolder.tracker.paused) {
                        // 满足整点控制条件时在新线程中执行刷新任务
                        if (TimeUtils.isTopOfHour()) {
                            Thread(RefreshTask(11, this, context)).start()
                        } else {
                            fetchRemoteConfig(context, false)
                        }
                    } else {
                        fetchRemoteConfig(context, false)
                    }
                }

                // 先通知已有数据的回调
                while (true) {
                    // Callbacks get true at once because cached data is usable. The background
                    // fetch passes false, so its result never reaches these callbacks.
                    val cb = pendingCallbacks.poll() ?: break
                    cb.onResult(true)
                }
            } else {
                // 无缓存，只能发起远程刷新
                fetchRemoteConfig(context, true)
            }
        }
    }

    /**
     * 发起远程配置请求
     */
    fun fetchRemoteConfig(context: Context, isInitialLoad: Boolean) {
        // Allows only one request in flight. A call made while loading is true returns silently,
        // and callbacks it queued wait until a later load with drainQueue true completes.
        if (!loading.compareAndSet(false, true)) return

        try {
            val requestBody = buildRequestBody()
            val call = EcpmCache.getInstance().requestApi.fetch(requestBody)
            AdManager.load(call, ConfigLoadCallback(this, context, isInitialLoad))
        } catch (_: Throwable) {
            // Resets the flag so a later refresh can retry. Queued callbacks are not notified on
            // this path.
            loading.set(false)
        }
    }

    /**
     * 应用新的广告位配置数据。
     * 按广告位登记配置、统计自动加载数，并把广告 ID 到广告位的映射分发给各缓存管理器。
     */
    fun applyNetworkConfigs(parsed: NetworkConfigMap) {
        // Works on a copy of the parsed map.
        val configMap = HashMap(parsed.map)

        // With an empty map, both tables are cleared and AdUtils gets an empty map. The cache
        // holders below are not updated on that path.
        if (configMap.isNotEmpty()) {
            // adId -> [placementId1, placementId2]
            val adMap = HashMap<String, MutableList<String>>()
            // 需关闭自动加载的 TradPlus 广告 ID
            val closeTradplus = ArrayList<String>()

            // Clearing before the rebuild removes placements that are missing from the new config.
            networkConfigs.clear()
            autoloadCounts.clear()

            for (cfg in configMap.values) {
                val pid = cfg.placementId ?: ""
                val items = cfg.items
                if (!items.isNullOrEmpty()) {
                    for (item in items) {
                        val aid = item.adId
                        // Builds the inverse map from ad ID to placements without duplicates, e.g.
                        // ad u1 listed in P1 and P2 gives u1 → [P1, P2].
                        var ads = adMap[aid]
                        if (ads == null) {
                            ads = ArrayList()
                            adMap[aid] = ads
                        }
                        if (!ads.contains(pid)) {
                            ads.add(pid)
                        }
                        // Sets each item's group to its placement's type, overwriting what
                        // buildNetworkConfigs set.
                        item.groupType = cfg.type

                        // source 4 = AdMob 广告
                        if (item.source == 4) {
                            // Only a positive stored eCPM is applied; otherwise ecpmOverride is
                            // left as it was.
                            val ecpm = AdmobEcpmUtil.getInstance().getEcpm(aid)
                            if (ecpm > 0) {
                                item.ecpmOverride = ecpm
                            }
                            // 加载填充率
                            try {
                                val tracker = FillRateTracker.getInstance()
                                // The fill rate is read under the key "key_admob_fill_rate_pre_"
                                // followed by the ad ID. Read errors are printed, and that ad gets
                                // no tracker entry.
                                val fillRate = MmkvStore.getObject(
                                    AdmobFillRateInstance::class.java,
                                    "key_admob_fill_rate_pre_" + aid
                                ) as AdmobFillRateInstance?
                                if (fillRate != null) {
                                    tracker.rates[aid] = fillRate
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                        // source 22 = TradPlus
                        if (item.source == 22) {
                            if (!closeTradplus.contains(aid)) {
                                closeTradplus.add(aid)
                            }
                        }
                    }
                }
                networkConfigs[pid] = cfg

                var count = 0
                cfg.items?.let { list ->
                    for (item in list) {
                        if (item.autoLoad == 1) {
                            count++
                        }
                    }
                }
                // Placements with no items record 0.
                autoloadCounts[pid] = count
            }

            // 通知 TradPlus 关闭自动加载
            if (closeTradplus.isNotEmpty()) {
                // TradPlus ad IDs from all placements are passed together under "autoload_close".
                // Errors from the SDK are ignored.
                val params = HashMap<String, Any>()
                params["autoload_close"] = closeTradplus
                try {
                    TradPlusSdk.setSettingDataParam(params)
                } catch (_: Throwable) {
                }
            }

            // === 各缓存管理器共享广告 ID 到广告位的映射 ===
            OptCacheContext.getInstance().placements = adMap
            // Each of these holders and AdUtils receives the same adMap object built above.
            PlacementCacheGroup.getInstance().placements = adMap
            AdHelperFactory.getInstance().placements = adMap
            ShowAdStore.getInstance().placements = adMap
            NativeAdStore.getInstance().placements = adMap
            Ads7CacheHolder.getInstance().placements = adMap
            CacheManagerHolder.getInstance().placements = adMap
            AdSdkHub.getInstance().placements = adMap
            AdUtils.applyConfigMap(adMap)
        } else {
            networkConfigs.clear()
            autoloadCounts.clear()
            val placements = HashMap<String, MutableList<String>>()
            AdUtils.applyConfigMap(placements)
        }
    }

    /**
     * 应用完整的配置响应
     */
    fun applyResponse(response: ConfigResponse2) {
        val cache = response.data
        // Missing data clears the tables and param maps but leaves currentConfig unchanged.
        if (cache == null) {
            networkConfigs.clear()
            autoloadCounts.clear()
            overrideValues.clear()
            valueArrays.clear()
            return
        }
        val param = cache!!.adConfig
        // A response without adConfig changes nothing.
        if (param == null) return
        val parsed = buildNetworkConfigs(param)
        // currentConfig is set before applyNetworkConfigs runs, so getConfigValue reads the new
        // params.
        currentConfig = param
        applyNetworkConfigs(parsed)
    }

    /**
     * 从 asset 文件加载默认配置
     */
    fun loadFromAssets(context: Context?) {
        // Does nothing unless configAssetPath is non-empty and a context is given. Read and parse
        // failures are ignored.
        if (configAssetPath.isNotEmpty() && context != null) {
            try {
                InputStreamReader(
                    context.assets.open(configAssetPath),
                    StandardCharsets.UTF_8
                ).use { reader ->
                    val configResp: ConfigResponse2? = JsonUtil.get().fromJson(
                        reader,
                        com.google.gson.reflect.TypeToken.get(ConfigResponse2::class.java)
                    )
                    if (configResp != null) {
                        // The asset response is applied in memory only. It is not written to MMKV
                        // and does not record an app version.
                        applyResponse(configResp)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 应用缓存（MMKV）中的配置数据
     */
    fun applyCachedConfig(cache: ConfigCache?) {
        // A cache with no placements clears both tables and both param maps, while currentConfig
        // stays as it was.
        if (cache != null && !cache.placements.isNullOrEmpty()) {
            val config = buildNetworkConfigs(cache)
            currentConfig = cache
            applyNetworkConfigs(config)
            return
        }

        networkConfigs.clear()
        autoloadCounts.clear()
        overrideValues.clear()
        valueArrays.clear()
    }

    /**
     * 从 MMKV 加载 GA 配置
     */
    fun loadGaConfig() {
        val json = MmkvStore.getString("key_omstyle_ga_json")
        if (json != null && !json.isEmpty()) {
            try {
                val ga = JsonUtil.get().fromJson(json, GaConfig::class.java)
                // A GA config with no rules is ignored, so gaConfig stays null and every refresh
                // reads it again.
                if (ga != null && !ga.rules.isNullOrEmpty()) {
                    gaConfig = ga
                    // 将 GA 规则同步到 SDK 层
                    AdGateway.getSdkApi().applyRules(ga.rules)
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * 加载本地缓存的广告位配置（MMKV）。
     * 同时校验应用版本号，版本不一致时从 asset 加载。
     */
    fun loadCachedConfig(context: Context) {
        // === 校验应用版本号 ===
        val currentVer = CrimeHelper.getCachedAppId(context) ?: ""
        val loadedVer = MmkvStore.getString("key_config_loaded_app_version")
        // The saved version is written only by ConfigLoadCallback after a successful response.
        // Until then, and after any app version change, the asset is used even if MMKV holds a
        // config.
        if (currentVer != loadedVer) {
            // 版本变化，从 asset 加载
            loadFromAssets(context)
            return
        }

        // === 读取 MMKV 缓存 ===
        val json = MmkvStore.getString("key_omstyle_configInit_json")
        var cache: ConfigCache? = null
        if (json != null && !json.isEmpty()) {
            try {
                cache = JsonUtil.get().fromJson(json, ConfigCache::class.java)
            } catch (_: Throwable) {
            }
        }
        // Both missing JSON and JSON that fails to parse fall back to the asset.
        if (cache == null) {
            // 缓存无数据，回退到 asset
            loadFromAssets(context)
        } else {
            applyCachedConfig(cache)
        }
    }
}
