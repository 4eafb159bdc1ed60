package app.billing

import com.jalvator.ads.optAdApi.renderview.IRenderView

/** Holds the view shown for a subscription offer and whether it is connected. */
class SubscriptionManager {
    var billingClient: IRenderView? = null
    var connected = false
}
