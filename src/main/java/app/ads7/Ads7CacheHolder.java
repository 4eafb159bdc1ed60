package app.ads7;

import cache.AdCachePool;

/**
 * Lazily created singleton cache of the rewarded interstitial ads (ad type 6).
 */
public final class Ads7CacheHolder extends AdCachePool {

    public static volatile Ads7CacheHolder instance;

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static Ads7CacheHolder getInstance() {
        if (instance == null) {
            synchronized (Ads7CacheHolder.class) {
                if (instance == null) {
                    instance = new Ads7CacheHolder();
                }
            }
        }
        return instance;
    }
}
