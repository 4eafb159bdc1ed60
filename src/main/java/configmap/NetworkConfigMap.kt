package configmap

import placement.PlacementConfig

/**
 * Placement configs by placement id.
 */
class NetworkConfigMap {
    val map: HashMap<String, PlacementConfig> = HashMap()
}
