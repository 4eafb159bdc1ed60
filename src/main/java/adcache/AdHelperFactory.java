package adcache;

import java.util.HashMap;

import ads.adapter3.InterstitialAd2;

/**
 * Lazily created singleton holding the interstitial and banner ads per placement. Every cache
 * access goes through lock.
 */
public final class AdHelperFactory {

    public static volatile AdHelperFactory instance;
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
     * Placement id to the load trigger that answers for it.
     */
    public final HashMap triggers = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static AdHelperFactory getInstance() {
        if (instance == null) {
            synchronized (AdHelperFactory.class) {
                if (instance == null) {
                    instance = new AdHelperFactory();
                }
            }
        }
        return instance;
    }

    /**
     * The highest-ranked available ad of the platform for the placement, or null.
     */
    public final InterstitialAd2 findByPlatform(int platformId, String placement) {
        return (InterstitialAd2) AdListUtils.findByPlatform(lock, cache, platformId, placement);
    }

    /**
     * The first available ad of the placement, whatever its platform, or null.
     */
    public final InterstitialAd2 findAny(String placement) {
        return (InterstitialAd2) AdListUtils.firstLoaded(placement, lock, cache);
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
