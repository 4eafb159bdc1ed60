/*
 * Adapts a TradPlus banner slot to a BannerBidder. The mediation SDK calls loadCustomAd to fetch
 * an ad or getC2SBidding to request a client-side bid. Each call builds the bidder on first use
 * from the server extras and then hands the work to it. Readiness and the reported network name
 * and version all read the shared bidder field, so they stay false or empty until one of those
 * calls has run with non-null extras.
 */
package ads.tradplus;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.banner.TPBannerAdapter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ads.bidder.BannerBidder;

public class TradPlusBannerAdapter extends TPBannerAdapter {

    /**
     * Whichever entry point runs first creates this bidder, and later calls reuse it, so an ad
     * unit id in later extras is ignored.
     */
    public BannerBidder bidder;

    @Override
    public boolean isReady() {
        return bidder!=null && bidder.ready;
    }

    @Override
    public void clean() {

    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra) {
        // Null extras make the call do nothing, and the bidder stays unset.
        if (serverExtra != null) {
            BannerBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new BannerBidder(this, adUnitIdStr);
            }
            bidderLocal.loadAd();
        }
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> serverExtra, Map<String, String> localExtra, TPBaseAdapter.OnC2STokenListener listener) {
        super.getC2SBidding(context, serverExtra, localExtra, listener);
        if (serverExtra != null) {
            BannerBidder bidderLocal = bidder;
            if (bidderLocal == null) {
                Object adUnitId = serverExtra.get("e2Hj9vR3kT");
                String adUnitIdStr = adUnitId != null ? adUnitId.toString() : null;
                if (adUnitIdStr == null) {
                    adUnitIdStr = "";
                }
                bidder = bidderLocal = new BannerBidder(this, adUnitIdStr);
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
