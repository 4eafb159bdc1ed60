/*
 * Orders ad entries by getEcpm, highest first, because the arguments are swapped; a null ecpm
 * sorts last.
 */
package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.Comparator;

public final class EcpmOrderComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((OptAdInfoInner) second).getEcpm(), ((OptAdInfoInner) first).getEcpm());
    }
}
