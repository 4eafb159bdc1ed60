/*
 * Adapts a TradPlus rewarded ad slot to a RewardBidder. The SDK's load call and its client-side
 * bid call each build the bidder from the server extras on first use, keep it in the shared field
 * and delegate to it. Readiness comes from the bidder's ready flag, and the network name and
 * version are non-empty only once a bidder exists.
 */
package ads.tradplus;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.reward.TPRewardAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ads.bidder.RewardBidder;

public class TradPlusRewardAdapter extends TPRewardAdapter {

    /**
     * Set by the first call that has non-null extras and reused afterwards, so the ad unit id is
     * fixed by that first call.
     */
    public RewardBidder bidder;

    @Override
    public boolean isReady() {
        return bidder != null && bidder.ready;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra) {
        // When the extras are null, no bidder is created and no ad is loaded.
        if (serverExtra != null) {
            RewardBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new RewardBidder(this, adUnitIdStr);
            }
            bidderLocal.loadAd();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, TPBaseAdapter.OnC2STokenListener listener) {
        super.getC2SBidding(context, serverExtra, localExtra, listener);
        if (serverExtra != null) {
            RewardBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new RewardBidder(this, adUnitIdStr);
            }
            // The listener goes to the bidder, which is left to report the bid result.
            bidderLocal.requestBid(context, serverExtra, localExtra, listener);
        }
    }

    @NotNull
    @Override
    public String getNetworkName() {
        return bidder != null ? "V" : "";
    }

    @NotNull
    @Override
    public String getNetworkVersion() {
        return bidder != null ? "1" : "";
    }
}
