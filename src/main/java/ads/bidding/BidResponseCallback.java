/*
 * Handles the server-side bid response. Each returned bid is keyed by instance id, copied onto the
 * matching pending entry as bid info and ecpm, and the map is then handed to the gate. Before
 * that, entries with platform id 11 and ad type 2 are reported with whether they received a bid
 * and the installer package name.
 */
package ads.bidding;

import android.content.Context;
import android.util.LongSparseArray;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.bid.bean.BidResponse;
import com.jalvator.ads.bid.bean.BidS2SBidResponse;
import com.jalvator.ads.bid.bean.BidS2SResultDataResponse;
import com.jalvator.ads.bid.bean.BidS2SResultResponse;

import ads.pangle.PangleBidData;
import app.callback.LoadGate;
import app.core.AdEventTracker;
import bid.BidInfo;
import net.RequestCallback;

import java.util.ArrayList;

public final class BidResponseCallback implements RequestCallback {

    public final LoadGate callback;
    public final Context context;
    public final ArrayList bids;

    public BidResponseCallback(ArrayList bids, Context context, LoadGate callback) {
        this.bids = bids;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onNoBid() {
        LongSparseArray results = new LongSparseArray<>();
        this.callback.collectResults(results);
    }

    @Override
    public final void onSuccess(Object response) {
        BidResponse bidResponse = (BidResponse) response;
        ArrayList bids = this.bids;
        LongSparseArray results = new LongSparseArray<>();
        // A null response, data or results list leaves the map empty and the entries untouched.
        if (bidResponse != null && bidResponse.getData() != null && bidResponse.getData().getResults() != null) {
            for (BidS2SResultResponse resultResponse : bidResponse.getData().getResults()) {
                // Results without data or bid are skipped. A null currency becomes empty. A
                // repeated instance id overwrites the earlier entry, since put replaces.
                if (resultResponse.getData() != null && resultResponse.getData().getBid() != null) {
                    BidS2SResultDataResponse data = resultResponse.getData();
                    BidS2SBidResponse bid = data.getBid();
                    String currency = data.getCur() != null ? data.getCur() : "";
                    double price = bid.getPrice();
                    results.put(resultResponse.getInstanceId(), new BidInfo(price, currency, bid.getPayload(), new PangleBidData(bid)));
                }
            }

            // Entries with no matching result keep whatever bid info and ecpm they already had.
            for (OptAdInfoInner optAdInfoInner : (ArrayList<OptAdInfoInner>) bids) {
                BidInfo bidInfo = (BidInfo) results.get(optAdInfoInner.getInstanceId());
                if (bidInfo != null) {
                    optAdInfoInner.setBidInfo(bidInfo);
                    optAdInfoInner.setEcpm(bidInfo.price);
                }
            }
        }

        Context context = this.context;
        if (context != null) {
            try {
                // A null installer is reported as the text null.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName == null) {
                    installerPackageName = "null";
                }

                for (OptAdInfoInner optAdInfoInner : (ArrayList<OptAdInfoInner>) bids) {
                    if (optAdInfoInner.getPlatformId() == 11 && optAdInfoInner.getAdType() == 2) {
                        String adId = optAdInfoInner.getAdId();
                        // 1 when the entry holds bid info after the matching above, else 0.
                        int hasBid = optAdInfoInner.getBidInfo() != null ? 1 : 0;
                        AdEventTracker.reportE0(hasBid, installerPackageName, adId);
                    }
                }
            } catch (Exception e) {
                // reporting is best effort; the results below are delivered regardless
            }
        }

        // The gate receives the map even when reporting failed or the response was empty.
        this.callback.collectResults(results);
    }
}
