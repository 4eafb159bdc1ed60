package oaid

/** The device's OAID as last reported, and whether ad tracking is limited for it. */
class OaidInfo {
    var oaid: String? = null
    var oaidTrackLimited = false
}
