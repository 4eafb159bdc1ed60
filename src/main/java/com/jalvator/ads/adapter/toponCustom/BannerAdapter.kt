package com.jalvator.ads.adapter.toponCustom

import android.content.Context
import androidx.annotation.Keep
import bidding.adapter.BannerBiddingAd
import com.anythink.core.api.ATBiddingListener
import com.anythink.banner.unitgroup.api.CustomBannerAdapter
import bidding.network.BiddingNetwork
import android.view.View

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
open class BannerAdapter : CustomBannerAdapter() {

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

    override fun getBannerView(): View? {
        return mStrategy?.getBannerView()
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
        val strategy = mStrategy ?: BannerBiddingAd(codeId).also { mStrategy = it }
        strategy.startBiddingRequest(context, serverExtra, localExtra, biddingListener)
        return true
    }

    override fun destory() {

    }
}
