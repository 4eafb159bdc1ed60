package model

/**
 * The SC config: key-value entries under a config id.
 */
class ScConfig {
    var configId: String? = null
    var rawConfig: String? = null
    var entries: List<Entry>? = null

    class Entry {
        var key: String = ""
        var value: String = ""
    }
}
