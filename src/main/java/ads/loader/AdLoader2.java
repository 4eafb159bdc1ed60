package ads.loader;

/**
 * A placement loader that the TopOn custom bidding sources ask for a price; the answer comes
 * through the AdRequestParams passed in.
 */
public interface AdLoader2 {
    boolean isReady();

    void requestBidding(AdRequestParams params);
}
