/*
 * Orders AdCandidates by their wrapped entry. Mode 0 sorts ascending by config ecpm, and any other
 * mode sorts descending by real ecpm by swapping the arguments. compareValues puts nulls first
 * when ascending, which means last in the descending modes.
 */
package ads.bidding;

import java.util.Comparator;

public final class EcpmDescComparator implements Comparator {

    public final int mode;

    public EcpmDescComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AdCandidate) first).adInfo.getConfigEcpm(), ((AdCandidate) second).adInfo.getConfigEcpm());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AdCandidate) second).adInfo.getRealEcpm(), ((AdCandidate) first).adInfo.getRealEcpm());
        }
    }
}
