/*
 * Mode 0 orders AdCandidates by config ecpm, lowest first.
 */
package ads.bidding;

import java.util.Comparator;

public final class RankComparator implements Comparator {

    public final int mode;

    public RankComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AdCandidate) first).adInfo.getConfigEcpm(), ((AdCandidate) second).adInfo.getConfigEcpm());
            // This mode orders by the string form of each result, so the ordering is
            // lexicographic: "10" sorts before "9".
            default:
                // The function kinds compare by name.
                return kotlin.comparisons.ComparisonsKt.compareValues(String.valueOf(zm.e_2.INSTANCE.g((tl.e_2) first)), String.valueOf(zm.e_2.INSTANCE.g((tl.e_2) second)));
        }
    }
}
