package com.jalvator.ads.adapter.toponCustom

import android.content.Context
import androidx.annotation.Keep
import bidding.adapter.InterstitialBiddingAd
import com.anythink.core.api.ATBiddingListener
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter
import bidding.network.BiddingNetwork
import android.app.Activity

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
open class InterstitialAdapter : CustomInterstitialAdapter() {

    private var mStrategy : BiddingNetwork? = null

    override fun loadCustomNetworkAd(context: Context?, serverExtra: Map<String, Any>?, localExtra: Map<String, Any>?) {

    }

    override fun getNetworkInfoMap(): Map<String, Any>? {
        @Suppress("UNCHECKED_CAST")
        return mStrategy?.getNetworkInfoMap() as Map<String, Any>?
    }

    override fun getNetworkSDKVersion(): String {
        return ""
    }

    override fun getNetworkName(): String {
        // Stays empty until a bidding request has created the strategy.
        mStrategy?.let { return "custom" }
        return ""
    }

    override fun getNetworkPlacementId(): String {
        return mStrategy?.getNetworkPlacementId() ?: ""
    }

    override fun isAdReady(): Boolean {
        return mStrategy?.isAdReady() ?: false
    }

    // The winning ad is shown by the app's own loader, not through the mediation.
    override fun show(activity: Activity?) {
    }

    override fun startBiddingRequest(
        context: Context?,
        serverExtra: Map<String, Any>,
        localExtra: Map<String, Any>?,
        biddingListener: ATBiddingListener?
    ): Boolean {
        // A missing key gives an empty codeId.
        val codeId = localExtra?.get("e2Hj9vR3kT")?.toString() ?: ""
        // Created once per adapter on first bid; later calls reuse it even if codeId changes.
        val strategy = mStrategy ?: InterstitialBiddingAd(codeId).also { mStrategy = it }
        strategy.startBiddingRequest(context, serverExtra, localExtra, biddingListener)
        return true
    }

    override fun destory() {

    }
}
