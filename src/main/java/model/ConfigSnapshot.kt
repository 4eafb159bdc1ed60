package model

/**
 * The body of the remote ad config request: the ids and versions the app holds now.
 */
class ConfigSnapshot {
    var configId: String = ""
    var gaSnapshot: GaSnapshot? = null
    var scSnapshot: ScSnapshot? = null

    class GaSnapshot {
        var version: String = ""
        var platforms: List<PlatformSnapshot> = emptyList()
    }

    class PlatformSnapshot {
        var platformId: Int = 0
        var weight: Int = 1
        var value: Long = 0L
    }

    class ScSnapshot {
        var configId: String = ""
    }
}
