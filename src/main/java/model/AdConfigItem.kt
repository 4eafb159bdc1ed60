package model

/**
 * One resolved config param.
 */
class AdConfigItem {
    var key: Int = 0
    var value: String = ""
}
