/*
 * Immutable holder that pairs an ad entry with its rank index, slot type and priority. The
 * comparators in this package order AdCandidates by the ecpm values of the wrapped entry.
 */
package ads.bidding;

import com.jalvator.ads.ad.data.OptAdInfoInner;

public final class AdCandidate {
    public final OptAdInfoInner adInfo;
    public final int priority;
    public final int rankIndex;
    public final int slotType;

    /**
     * The argument order (rankIndex, slotType, priority) differs from the field order, so
     * positional calls must follow this signature.
     */
    public AdCandidate(OptAdInfoInner adInfo, int rankIndex, int slotType, int priority) {
        this.adInfo = adInfo;
        this.rankIndex = rankIndex;
        this.slotType = slotType;
        this.priority = priority;
    }
}
