package app.provision

/**
 * The event info the ad SDK is started with: the app, the event code, its key and value, and the
 * country (cid).
 */
class ProvisionInfo {
    var appId: String? = null
    var code: String? = null
    var key: String? = null
    var cid: String? = null
    var value: String? = null
}
