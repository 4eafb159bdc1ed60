// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

/** Base of the custom network adapters that the mediation drives. */
public abstract class TPBaseAdapter {
    public TPLoadAdapterListener mLoadAdapterListener;
    public TPShowAdapterListener mShowListener;
    private long loadedAt;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);

        void onC2SBiddingFailed(String code, String msg);
    }

    public interface OnS2STokenListener {
        void onTokenResult(String token, Map<String, Object> reqInfo);
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public void clean() {}

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public boolean isReady() { return true; }

    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams, OnC2STokenListener listener) {}

    public void getBiddingToken(Context context, Map<String, String> tpParams, Map<String, Object> userParams, OnS2STokenListener listener) {}

    public void setLossNotifications(String auctionPrice, String auctionPriceCny, String lossReason) {}

    /** Ads expire after an hour from their load. */
    public boolean isAdsTimeOut() {
        return loadedAt != 0 && System.currentTimeMillis() - loadedAt > 3600_000L;
    }

    public void setLoadAdapterListener(TPLoadAdapterListener listener) { mLoadAdapterListener = listener; }

    public void setShowListener(TPShowAdapterListener listener) { mShowListener = listener; }
}
