/*
 * Adapts a TradPlus interstitial slot to an InterstitialBidder. loadCustomAd fetches an ad and
 * getC2SBidding requests a client-side bid. If the shared field is still null, each call creates
 * the bidder from the server extras, stores it and then delegates to it. isReady and the reported
 * network name and version read that same field, so they report not ready and empty strings until
 * one of the two calls has run with non-null extras.
 */
package ads.tradplus;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.interstitial.TPInterstitialAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ads.bidder.InterstitialBidder;

public class TradPlusInterstitialAdapter extends TPInterstitialAdapter {

    public InterstitialBidder bidder;

    @Override
    public boolean isReady() {
        return bidder!=null && bidder.ready;
    }

    @Override
    public void showAd() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra) {
        if (serverExtra != null) {
            InterstitialBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                // The ad unit id comes from this extras key. A missing value becomes an empty
                // string, and the bidder is still built and loaded.
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new InterstitialBidder(this, adUnitIdStr);
            }
            bidderLocal.loadAd();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, TPBaseAdapter.OnC2STokenListener listener) {
        super.getC2SBidding(context, serverExtra, localExtra, listener);
        if (serverExtra != null) {
            InterstitialBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new InterstitialBidder(this, adUnitIdStr);
            }
            bidderLocal.requestBid(context, serverExtra, localExtra, listener);
        }
    }

    /**
     * Only passes the loss prices on to the base class; the bidder is not informed of them.
     */
    @Override
    public void setLossNotifications(String bidFloor, String highestLossPrice, String secondBidFloor) {
        super.setLossNotifications(bidFloor, highestLossPrice, secondBidFloor);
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
