/*
 * Adapts a TradPlus splash slot to a SplashBidder. The SDK starts either a load through
 * loadCustomAd or a client-side bid through getC2SBidding. Each call builds the bidder on first
 * use from an ad unit id in the server extras and then delegates to it. The shared bidder field
 * decides what isReady and the network name and version report: false and empty strings until one
 * of those calls has run with non-null extras.
 */
package ads.tradplus;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.splash.TPSplashAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ads.bidder.SplashBidder;

public class TradPlusSplashAdapter extends TPSplashAdapter {

    /**
     * The two entry points share this field, and whichever runs first fixes the ad unit id.
     */
    public SplashBidder bidder;

    @Override
    public boolean isReady() {
        // Both a bidder and its ready flag are needed; a bidder created by a bid request alone is
        // not enough.
        return bidder!=null && bidder.ready;
    }

    @Override
    public void clean() {

    }

    @Override
    public void showAd() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra) {
        if (serverExtra != null) {
            SplashBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new SplashBidder(this, adUnitIdStr);
            }
            bidderLocal.loadAd();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, TPBaseAdapter.OnC2STokenListener listener) {
        super.getC2SBidding(context, serverExtra, localExtra, listener);
        if (serverExtra != null) {
            SplashBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                // Read only when no bidder exists yet; a missing entry becomes an empty string.
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new SplashBidder(this, adUnitIdStr);
            }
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
