/*
 * Adapts a TradPlus native ad slot to a NativeBidder. Load requests go through loadCustomAd and
 * bid requests go through getC2SBidding. Both create the bidder lazily from the server extras and
 * then delegate to it. The stored bidder is shared by both paths, and isReady, getNetworkName and
 * getNetworkVersion all depend on it being set.
 */
package ads.tradplus;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ads.bidder.NativeBidder;

public class TradPlusNativeAdapter extends TPNativeAdapter {

    /**
     * Stays null until a load or bid call arrives with non-null extras; once set, both entry
     * points use this same instance.
     */
    public NativeBidder bidder;

    @Override
    public boolean isReady() {
        return bidder!=null && bidder.ready;
    }

    @Override
    public void clean() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra) {
        if (serverExtra != null) {
            NativeBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new NativeBidder(this, adUnitIdStr);
            }
            bidderLocal.loadAd();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, TPBaseAdapter.OnC2STokenListener listener) {
        // The base implementation runs first, even when the extras are null and nothing else
        // happens.
        super.getC2SBidding(context, serverExtra, localExtra, listener);
        if (serverExtra != null) {
            NativeBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                // Any value type is accepted, and its toString form becomes the ad unit id.
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new NativeBidder(this, adUnitIdStr);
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
