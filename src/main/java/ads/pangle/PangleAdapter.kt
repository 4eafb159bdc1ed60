/*
 * Connects the Pangle PAGSdk to the mediation layer. startInit starts the SDK on the main
 * dispatcher unless it already reports a successful init. It reads the app icon and takes the app
 * id from config value 6. It then hands the result to SdkInitCallback, which forwards it to the
 * listener. getBiddingToken gives a token only after a successful init. The three builders fill
 * the same four auction macros in a token string and differ only in the loss code.
 */
package ads.pangle

import ads.mediation.AbstractInitializer
import ads.mediation.InitCallbackBridge
import app.ads4.AdsContextHolder
import app.remoteconfig.AdConfigManager
import ads.bidding.AuctionLossReason
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PangleAdapter : AbstractInitializer() {
    /**
     * Written during startInit. It stays 0 if the icon lookup fails, and 0 is then passed to
     * appIcon.
     */
    private var iconResId: Int = 0

    /**
     * A null token gives "". Otherwise the three price macros take the price and the loss code
     * becomes 1. For example, "p={{AUCTION_PRICE}}" with 1.5 gives "p=1.5".
     */
    override fun buildPriceToken(token: String?, price: Double): String {
        token ?: return ""
        return token
            .replace("{{AUCTION_PRICE}}", price.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", price.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
            .replace("{{AUCTION_BID_TO_WIN}}", price.toString())
    }

    /**
     * Uses the same replacements as buildPriceToken, including a fixed loss code of 1.
     */
    override fun buildLossToken(token: String?, price: Double): String {
        token ?: return ""
        return token.replace("{{AUCTION_PRICE}}", price.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", price.toString())
            .replace("{{AUCTION_LOSS_CODE}}", "1")
            .replace("{{AUCTION_BID_TO_WIN}}", price.toString())
    }

    /**
     * Only the loss code depends on the reason. For example, BID_BELOW_FLOOR with price 0.8 turns
     * "{{AUCTION_LOSS_CODE}}" into "2" and each price macro into "0.8".
     */
    override fun buildWinToken(
        token: String?,
        price: Double,
        reason: AuctionLossReason?,
    ): String {
        token ?: return ""
        // A bid below the floor gives 2, category competition or a blocked advertiser 3, and
        // anything else, a null reason included, 4.
        val code = when (reason) {
            AuctionLossReason.BID_BELOW_FLOOR -> 2
            AuctionLossReason.CATEGORY_COMPETITION, AuctionLossReason.ADVERTISER_BLOCKED -> 3
            else -> 4
        }
        return token.replace("{{AUCTION_PRICE}}", price.toString())
            .replace("{{AUCTION_MIN_BID_TO_WIN}}", price.toString())
            .replace("{{AUCTION_LOSS_CODE}}", code.toString())
            .replace("{{AUCTION_BID_TO_WIN}}", price.toString())
    }

    /**
     * Returns null until PAGSdk reports a successful init.
     */
    override fun getBiddingToken(): String? {
        return if (PAGSdk.isInitSuccess()) {
            PAGSdk.getBiddingToken()
        } else {
            null
        }
    }

    override fun startInit(listener: InitCallbackBridge) {
        // If already initialised, the owner is notified at once with an empty message and true,
        // and no second init is started.
        if (PAGSdk.isInitSuccess()) {
            listener.owner.notifyInitResult("", true)
        } else {
            // Each call creates a new MainScope and runs the init on the main dispatcher.
            MainScope().launch(Dispatchers.Main) {
                try {
                    val appContext = AdsContextHolder.getInstance().appContext
                    if (appContext != null) {
                        try {
                            val pm: PackageManager = appContext.packageManager
                            val packageName = appContext.packageName
                            val info = pm.getApplicationInfo(packageName, 0)
                            iconResId = info.icon
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        // A missing config value 6 makes the app id an empty string.
                        PAGSdk.init(
                            appContext,
                            PAGConfig.Builder()
                                .appId(
                                    AdConfigManager.getInstance()
                                        .getConfigValue(6)?.value ?: "",
                                )
                                .appIcon(iconResId)
                                .useTextureView(true)
                                .supportMultiProcess(false)
                                .build(),
                            SdkInitCallback(listener),
                        )
                    } else {
                        // With no application context, nothing is initialised and the failure goes
                        // straight to the listener.
                        listener.onInitFailed(
                            "init error by context is null",
                        )
                    }
                } catch (e: Throwable) {
                    // Any Throwable in this block, including one from PAGSdk.init, is reported as
                    // a failure. The message passed on may be null.
                    listener.onInitFailed(e.message)
                }
            }
        }
    }
}
