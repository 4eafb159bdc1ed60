/*
 * Holds per-event rules for replacing event parameters, rebuilt from the app settings that
 * FetchedAppSettingsManager returns. loadRestrictiveConfig parses the restrictive data setting as
 * a JSON object keyed by event name and refills restrictiveRules and processEventNames.
 * getRestrictiveParam answers from those rules, so it returns null until a load has filled them.
 */
package app.events

import app.crash.CrashGuard
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveParamRegistry {
    @JvmField
    var loaded = false

    @JvmField
    val restrictiveRules = ArrayList<RestrictiveRule>()

    @JvmField
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()

    fun getRestrictiveParam(
        eventName: String?,
        param: String?
    ): String? {
        if (CrashGuard.isTracked(this@RestrictiveParamRegistry)) {
            return null
        }
        try {
            // Iterates a copy of the list taken at call time; the first rule whose eventName
            // equals the argument and holds the key decides the result.
            for (rule in ArrayList(restrictiveRules)) {
                if (eventName != rule.eventName) {
                    continue
                }
                for (key in rule.restrictiveParams.keys) {
                    if (param == key) {
                        return rule.restrictiveParams[key]
                    }
                }
            }
        } catch (e: Exception) { // No-op
        } catch (crash: Throwable) {
            CrashGuard.reportError(this@RestrictiveParamRegistry, crash)
        }
        return null
    }

    fun loadRestrictiveConfig() {
        if (CrashGuard.isTracked(this)) {
            return
        }
        val settings: FetchedAppSettings
        val json: JSONObject

        try {
            settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                ?: return
            val content = settings.restrictiveDataSetting
            // A missing, null or empty setting, or JSON that fails to parse, returns before the
            // clear below, so earlier rules stay in place.
            if (content == null || content.isEmpty()) {
                return
            }
            json = JSONObject(content)

        } catch (e: Exception) {
            return
        } catch (crash: Throwable) {
            CrashGuard.reportError(this, crash)
            return
        }
        try {
            restrictiveRules.clear()
            processEventNames.clear()

            val it = json.keys()
            while (it.hasNext()) {
                val key = it.next()
                val json2 = json.getJSONObject(key) ?: continue
                val restrictiveParamJson = json2.optJSONObject("restrictive_param")
                val rule = RestrictiveRule()
                rule.eventName = key
                rule.restrictiveParams = HashMap()

                // Only events with a restrictive_param object become rules, but process_event_name
                // counts by being present, whatever its value. Example:
                // {"e1":{"process_event_name":true}} adds e1 to processEventNames only. A
                // non-object entry throws inside the loop, which ends it with only the events read
                // so far.
                if (restrictiveParamJson != null) {
                    rule.restrictiveParams = HashMap(Utility.convertJSONObjectToStringMap(restrictiveParamJson))
                    restrictiveRules.add(rule)
                }
                if (json2.has("process_event_name")) {
                    processEventNames.add(key)
                }
            }
        } catch (e: Exception) { // No-op
        } catch (crash: Throwable) {
            CrashGuard.reportError(this, crash)
        }
    }

    class RestrictiveRule {
        var eventName = ""
        var restrictiveParams = HashMap<String, String>()
    }
}
