package app.bidder;

import android.util.SparseArray;

/**
 * The client bidders of the ad platforms, one per platform id.
 */
public final class BidManager {
    private static final BidManager INSTANCE = new BidManager();

    private final SparseArray<Bidder> bidders = new SparseArray<>();

    public static BidManager getInstance() {
        return INSTANCE;
    }

    /** A platform's client bidder; init prepares it before its first bid. */
    public interface Bidder {
        void init();
    }

    /** Registers the bidder of a platform, replacing an earlier one. */
    public synchronized void putBidder(int platformId, Bidder bidder) {
        bidders.put(platformId, bidder);
    }

    /** The platform's bidder; a platform with none registered gets one with nothing to prepare. */
    public synchronized Bidder getBidder(int platformId) {
        Bidder bidder = bidders.get(platformId);
        return bidder != null ? bidder : () -> { };
    }
}
