/*
 * Contract shared by the placement loaders in this package: each reports type, priority, readiness
 * and loading state, starts an ad load that reports through LoadEvents, caches finished ads and
 * lists cached ones as LoadConfig entries.
 */
package app.ads.loader2;

import com.jalvator.ads.ad.data.OptAdInfoInner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.adapter3.BaseAd;
import ads.bidding.PlatformFilter;

public interface AdLoader2 {
    int getAdType();

    /**
     * Returns null unless a loader overrides it; ExpressAdLoader keeps this default, as it does
     * for loadCachedAds.
     */
    default CopyOnWriteArrayList getAdQueue() {
        return null;
    }

    void startLoad(OptAdInfoInner adInfo, double price, LoadEvents events);

    void runLoadTask();

    void cacheResult(String key, BaseAd baseAd);

    ArrayList<LoadConfig> getCachedAds();

    boolean isReady();

    void setError(int code, String message);

    boolean isLoading();

    int getPriority();

    String getPlacementId();

    default List<BaseAd> loadCachedAds(String key, PlatformFilter filter) {
        return null;
    }

}
