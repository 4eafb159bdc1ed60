package adcache;

import java.util.HashMap;

import ads.adapter3.RewardedVideoAd2;

/**
 * Lazily created singleton holding the rewarded video ads per placement. Every cache access goes
 * through lock.
 */
public final class OptCacheContext {

    public static volatile OptCacheContext instance;
    public final Object lock = new Object();
    /**
     * Placement id to its ranked ads.
     */
    public final HashMap cache = new HashMap();
    /**
     * Ad id to the placement ids it is registered under.
     */
    public HashMap placements = new HashMap();
    /**
     * Placement id to the handler that answers for it.
     */
    public final HashMap handlers = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static OptCacheContext getInstance() {
        if (instance == null) {
            synchronized (OptCacheContext.class) {
                if (instance == null) {
                    instance = new OptCacheContext();
                }
            }
        }
        return instance;
    }

    /**
     * The first available ad of the placement, whatever its platform, or null.
     */
    public final RewardedVideoAd2 getBestAd(String placement) {
        return (RewardedVideoAd2) AdListUtils.firstLoaded(placement, lock, cache);
    }

    /**
     * The highest-ranked available ad of the placement from the given platform id, or null.
     */
    public final RewardedVideoAd2 getAdByPlatform(int platformId, String placement) {
        return (RewardedVideoAd2) AdListUtils.findByPlatform(lock, cache, platformId, placement);
    }

    /**
     * Drops the cached ads of one platform.
     */
    public final void clear(int platformId) {
        AdListUtils.removePlatform(lock, cache, platformId, null);
    }

    /**
     * Drops the cached AdMob ads (platform 1), so the loaders fetch them anew.
     */
    public final void reload() {
        clear(1);
    }

    /**
     * Drops the cached ads of one platform with the given ad id.
     */
    public final void removeCache(int platformId, String adId) {
        AdListUtils.removePlatform(lock, cache, platformId, adId);
    }
}
