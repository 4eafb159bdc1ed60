/*
 * Answers feature and ordering questions from the app config stored in MMKV under
 * "mmkv_app_config". Each getter decodes and parses that JSON again on every call, and a read or
 * parse failure becomes a null config, so each call sees the latest stored value. The four switch
 * getters compare the config value with the current language entry's country, and when the config
 * has no value they ask the current user instead. All getters but getDataReportBlackList first
 * call ensureConfigLoaded, which starts a background load of the bundled config into cachedConfig
 * without waiting for it.
 */
package app.appconfig

import app.json.JsonUtil
import app.chat.UserCenter
import app.location.LocationUtils
import app.util5.AppScopes
import com.telrenia.android.localnews.model.AppConfig
import com.telrenia.android.localnews.model.AppConfigBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException

object AppConfigUtils {
    /**
     * Set by LoadLocalAppConfig from the bundled asset. The getters here read MMKV, not this
     * field, and use it only to decide in ensureConfigLoaded whether to start a load.
     */
    var cachedConfig: AppConfig? = null

    /**
     * Splits the comma-separated dataReportBlackList into a list. With no stored config or no such
     * field, the blank string splits into one empty element, so "a,b" gives [a, b] and nothing
     * gives [""].
     */
    fun getDataReportBlackList(): List<String> {
        val configBean = try {
            val json = try {
                MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            JsonUtil.get().fromJson(json, AppConfigBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val blackList = configBean?.config?.dataReportBlackList ?: ""
        return blackList.split(",")
    }

    /**
     * Builds the push order from the comma-separated pushPriority field, then inserts 41 ahead of
     * the first 3, so "1,3,5" becomes [1, 41, 3, 5]. With no 3 the list stays as parsed, and a 41
     * that is already present is kept.
     */
    fun getPushPriorityList(): ArrayList<Int> {
        val priorityList = ArrayList<Int>()
        try {
            ensureConfigLoaded()
            val configBean = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonUtil.get().fromJson(json, AppConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val priorityString = configBean?.config?.pushPriority
            if (priorityString != null) {
                for (value in priorityString.split(",")) {
                    // A non-numeric entry throws here and the outer catch stops the parsing, so
                    // the entries before it stay in the returned list and the 41 insertion is
                    // skipped.
                    priorityList.add(value.toInt())
                }
                priorityList.toString()
                // Type 41 is placed right before type 3
                val indexType3 = priorityList.indexOf(3)
                if (indexType3 != -1) {
                    priorityList.add(indexType3, 41)
                }
                priorityList.toString()
            }
        } catch (e: Throwable) {
            e.message
        }
        return priorityList
    }

    fun isCardNewsEnabled(): Boolean {
        return try {
            ensureConfigLoaded()
            val configBean = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonUtil.get().fromJson(json, AppConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val switchString = configBean?.config?.cardNewsSwitch
            // A present switch turns the feature on only when it equals the current country,
            // ignoring case, so "us" matches "US" and any other value turns it off. An absent
            // switch falls back to the user's own country flag, and with no user the result is
            // false.
            if (switchString == null) {
                val currentUser = UserCenter.getCurrentUser()
                currentUser?.countryShowCardNews() ?: false
            } else {
                val region = LocationUtils.getCurrentLanguageEntry().country
                switchString.equals(region, ignoreCase = true)
            }
        } catch (e: Throwable) {
            e.message
            // Any failure, including one from ensureConfigLoaded or from the location lookup,
            // reports the feature as off.
            false
        }
    }

    /**
     * Uses the same switch rule as isCardNewsEnabled, keyed on naturalDisasterSwitch, with the
     * user's earthquake flag as the fallback.
     */
    fun isNaturalDisasterEnabled(): Boolean {
        return try {
            ensureConfigLoaded()
            val configBean = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonUtil.get().fromJson(json, AppConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val switchString = configBean?.config?.naturalDisasterSwitch
            if (switchString == null) {
                UserCenter.getCurrentUser()?.countryShowEarthQuake() ?: false
            } else {
                val region = LocationUtils.getCurrentLanguageEntry().country
                switchString.equals(region, ignoreCase = true)
            }
        } catch (e: Throwable) {
            e.message
            false
        }
    }

    /**
     * Uses the same switch rule, keyed on lotterySwitch, with the user's lottery flag as the
     * fallback.
     */
    fun isLotteryEnabled(): Boolean {
        return try {
            ensureConfigLoaded()
            val configBean = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonUtil.get().fromJson(json, AppConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val switchString = configBean?.config?.lotterySwitch
            if (switchString == null) {
                UserCenter.getCurrentUser()?.countryShowLottery() ?: false
            } else {
                val region = LocationUtils.getCurrentLanguageEntry().country
                switchString.equals(region, ignoreCase = true)
            }
        } catch (e: Throwable) {
            e.message
            false
        }
    }

    /**
     * Uses the same switch rule, keyed on safetyWarnSwitch, with the user's safe-warning flag as
     * the fallback.
     */
    fun isSafetyWarnEnabled(): Boolean {
        return try {
            ensureConfigLoaded()
            val configBean = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("mmkv_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                JsonUtil.get().fromJson(json, AppConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val switchString = configBean?.config?.safetyWarnSwitch
            if (switchString == null) {
                UserCenter.getCurrentUser()?.countryShowSafeWarning() ?: false
            } else {
                val region = LocationUtils.getCurrentLanguageEntry().country
                switchString.equals(region, ignoreCase = true)
            }
        } catch (e: Throwable) {
            e.message
            false
        }
    }

    // Loads the bundled config in the background when none is cached yet
    fun ensureConfigLoaded() {
        // Returns before the load finishes, so the calling getter still reads only MMKV. While
        // cachedConfig stays null, each call starts another load, and loadLocalAppConfig's own
        // null check skips only the loads that start after one has stored a result.
        if (cachedConfig == null) {
            CoroutineScope(Dispatchers.Default + AppScopes.handler).launch {
                try {
                    AppScopes.defaultScope.launch { 
                        LoadLocalAppConfig.loadLocalAppConfig() 
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
