/*
 * Looks up an ad already cached for one placement in the shared OptCacheContext and converts it to
 * an OptAdInfo, returning null when nothing fits.
 */
package ads.cache;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

import java.util.ArrayList;

import ads.adapter3.RewardedVideoAd2;
import adcache.AdListUtils;
import adcache.OptCacheContext;
import adsdk.AdAppManager;
import adlist.AdListFactory;
import ads2.AdUtils;

public final class AdInfoLookup {
    public final String placementId;

    public AdInfoLookup(String pid) {
        placementId = pid;
    }

    /**
     * Searches the shared cache, passing its lock, for an ad for this placement whose price level
     * is one of those from getHighOrMidPriceLevels; returns null if none matches.
     */
    public final OptAdInfo getCachedAdInfo() {
        AdAppManager.getInstance();

        OptCacheContext cache = OptCacheContext.getInstance();

        ArrayList list = AdListFactory.getHighOrMidPriceLevels();

        RewardedVideoAd2 ad = (RewardedVideoAd2) AdListUtils.findMatching(
                cache.lock, cache.cache, placementId, list);
        if (ad != null) {
            return ad.toOptAdInfo();
        }
        return null;
    }

    public final OptAdInfo getAdInfoWithFallback() {
        AdAppManager.getInstance();

        // When isApplovinSource is true, a platform lookup with priority 20 is tried first and the
        // first loaded ad is the fallback; otherwise only the first loaded ad is taken.
        boolean isThirdPartyNetwork = AdUtils.isApplovinSource();
        String placement = this.placementId;

        RewardedVideoAd2 ad;
        if (isThirdPartyNetwork) {
            OptCacheContext cache = OptCacheContext.getInstance();

            int priority = 20;

            ad = (RewardedVideoAd2) AdListUtils.findByPlatform(
                    cache.lock, cache.cache, priority, placement);

            // Falls back to any loaded ad for the placement when the platform lookup finds none.
            if (ad == null) {
                OptCacheContext fallbackCache = OptCacheContext.getInstance();
                ad = (RewardedVideoAd2) AdListUtils.firstLoaded(
                        placement, fallbackCache.lock, fallbackCache.cache);
            }
        } else {
            OptCacheContext cache = OptCacheContext.getInstance();

            ad = (RewardedVideoAd2) AdListUtils.firstLoaded(placement, cache.lock, cache.cache);
        }

        if (ad != null) {
            return ad.toOptAdInfo();
        }
        return null;
    }
}
