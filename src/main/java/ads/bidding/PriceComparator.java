/*
 * Comparator with three modes. Mode 0 compares Pairs whose second item is an ad entry, by bid
 * price highest first, with a missing bid counting as 0.0. Mode 1 compares AdCandidates by config
 * ecpm, lowest first.
 */
package ads.bidding;

import android.util.Pair;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.Comparator;

import bid.BidInfo;

public final class PriceComparator implements Comparator {

    public final int mode;

    public PriceComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                BidInfo secondBid = ((OptAdInfoInner) ((Pair) second).second).getBidInfo();
                Double secondPrice = secondBid != null ? secondBid.price : 0.0;
                BidInfo firstBid = ((OptAdInfoInner) ((Pair) first).second).getBidInfo();
                return kotlin.comparisons.ComparisonsKt.compareValues(secondPrice, firstBid != null ? firstBid.price : 0.0);
            }
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AdCandidate) first).adInfo.getConfigEcpm(), ((AdCandidate) second).adInfo.getConfigEcpm());
            default: {
                // Any other mode compares Doubles highest first by the sign of the difference.
                // Example: first 1.5 and second 2.0 give 0.5, which returns 1, so 2.0 sorts ahead.
                // A NaN difference returns 0.
                Double firstValue = (Double) first;
                Double secondValue = (Double) second;
                return secondValue.doubleValue() - firstValue.doubleValue() > 0.0 ? 1
                        : secondValue.doubleValue() - firstValue.doubleValue() < 0.0 ? -1 : 0;
            }
        }
    }
}
