/*
 * Starts a subscription replacement purchase on the shared billing client; upgradeSubscription
 * calls it on the main thread after building the flow parameters.
 */
package pay

import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingFlowParams

/**
 * Launches the Google Play upgrade flow.
 */
internal fun upgradeLaunch(activity: FragmentActivity, flowParams: BillingFlowParams) {
    BillingClientWrapper.billingClient.launchBillingFlow(activity, flowParams)
}
