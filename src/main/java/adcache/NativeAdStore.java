package adcache;

import java.util.HashMap;

import ads.adapter3.AppOpenAd2;

/**
 * Singleton with the same lock-guarded cache shape as ShowAdStore, typed to AppOpenAd2.
 */
public final class NativeAdStore {

    public static volatile NativeAdStore instance;

    public final Object lock = new Object();
    public final HashMap cache = new HashMap();
    /**
     * Ad id to the placement ids it is registered under; the ad config replaces it.
     */
    public HashMap placements = new HashMap();
    /**
     * Placement id to the load trigger that answers for it.
     */
    public final HashMap triggers = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static NativeAdStore getInstance() {
        if (instance == null) {
            synchronized (NativeAdStore.class) {
                if (instance == null) {
                    instance = new NativeAdStore();
                }
            }
        }
        return instance;
    }

    /**
     * Lookup and removal share one lock hold, so an ad is handed out only once. Returns null if
     * none matches.
     */
    public final AppOpenAd2 pollByPlatform(int platformId, String placement) {
        AppOpenAd2 ad2;
        synchronized (lock) {
            ad2 = (AppOpenAd2) AdListUtils.findByPlatform(lock, cache, platformId, placement);
            AdListUtils.removeEverywhere(lock, cache, ad2);
        }
        return ad2;
    }

    public final AppOpenAd2 pollByPlacement(String str) {
        AppOpenAd2 ad2;
        synchronized (lock) {
            ad2 = (AppOpenAd2) AdListUtils.firstLoaded(str, lock, cache);
            AdListUtils.removeEverywhere(lock, cache, ad2);
        }
        return ad2;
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
