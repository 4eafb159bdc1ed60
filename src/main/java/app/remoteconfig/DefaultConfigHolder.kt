package app.remoteconfig

import app.remoteconfig.model.ConfigItem

/**
 * The built-in defaults used where the remote ad config gives no value.
 */
class DefaultConfigHolder private constructor() {
    var countryConfigs: List<ConfigItem>? = null
    var blockSettings: app.configdata.BlockSettings? = null
    var floorRules: List<config.CountryFloor>? = null

    companion object {
        private val instance = DefaultConfigHolder()

        @JvmStatic
        fun getInstance(): DefaultConfigHolder = instance
    }
}
