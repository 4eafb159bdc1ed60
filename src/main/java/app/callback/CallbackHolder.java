package app.callback;

/**
 * The lazily created shared holder of the client-bid path (see ads/bidding/BidLoader).
 */
public final class CallbackHolder {
    public static volatile CallbackHolder instance;
}
