package model

/**
 * The answer of the remote ad config request: ad placements, GA rules and the SC config.
 */
class ConfigResponse2 {
    var data: ConfigData? = null

    class ConfigData {
        var adConfig: ConfigCache? = null
        var gaConfig: GaConfig? = null
        var scConfig: ScConfig? = null
    }

    /**
     * The ad config as received and as kept in MMKV.
     */
    class ConfigCache {
        var configId: String? = null
        var placements: List<Placement>? = null
        var params: List<Param>? = null
        var settings: Settings? = null
        var meta: Meta? = null
    }

    class Meta {
        var countryConfigs: List<app.remoteconfig.model.ConfigItem>? = null
        var blockSettings: app.configdata.BlockSettings? = null
        var floorRules: List<config.CountryFloor>? = null
    }

    class Placement {
        var placementId: String? = null
        var loadCount: Int = 0
        var type: Int = 0
        var enabled: Int = 0
        var ads: List<PlacementAd>? = null
    }

    class PlacementAd {
        var adId: String? = null
        var adType: Int = 0
        var source: Int = 0
        var autoLoad: Int = 0
        var rank: Int = 0
        var bidUnit: String? = null
        var extra: String? = null
        var rawPrice: Double = 0.0
        var level: Int = 0
        var label: String? = null
    }

    class Param {
        var key: Int = 0
        var value: String? = null
    }

    class Settings {
        var weight: Double = 1.0
        var taskInterval: Int = 0
        var taskLimit: Int = 0
        var taskDelay: Int = 0
        var taskMode: Int = 0
        /** Whether link bidding is left out for US users; absent counts as on. */
        var restrictLinkBidInUs: Int? = null
    }
}
