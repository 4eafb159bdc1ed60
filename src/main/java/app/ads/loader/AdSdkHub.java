package app.ads.loader;

import cache.AdCachePool;

/**
 * Lazily created singleton cache of the video ads (ad type 10).
 */
public final class AdSdkHub extends AdCachePool {

    public static volatile AdSdkHub instance;

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static AdSdkHub getInstance() {
        if (instance == null) {
            synchronized (AdSdkHub.class) {
                if (instance == null) {
                    instance = new AdSdkHub();
                }
            }
        }
        return instance;
    }

    public static AdCachePool getCachePool() {
        return getInstance();
    }
}
