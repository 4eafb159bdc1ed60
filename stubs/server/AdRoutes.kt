// Stand-in for the app's backend: ads: the ad config (the seed's placements, served to the stand-in ad SDKs), server
// bids (none: the waterfall of the config serves), the ecpm uploads, and the ad event reports (at /v1/report, in
// SettingsRoutes.kt).
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun StandInServer.adRoutes() {
    // The config the app holds (config_id) is answered with the store's placements.
    on("/api/ad/config") { _ ->
        JsonObject().apply {
            add("adConfig", JsonObject().apply {
                addProperty("configId", "stand-in-${store.table("ad_placements").size}")
                add("placements", store.outAll(store.table("ad_placements")))
                add("settings", store.value("ad_settings") ?: JsonObject())
            })
        }
    }
    on("/api/ad/bid") { _ -> JsonObject().apply { add("results", JsonArray()) } }
    on("/api/event/reportS2sEcpm", "/api/event/uploadEcpm") { call ->
        store.table("ecpm_reports").add(call.body.deepCopy().apply { addProperty("path", call.path) }); null
    }
}
