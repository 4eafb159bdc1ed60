package ads.loader;

import cache.AdCachePool;

/**
 * Lazily created singleton cache of the mix banner/native ads (ad type 7).
 */
public final class CacheManagerHolder extends AdCachePool {

    public static volatile CacheManagerHolder instance;

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static CacheManagerHolder getInstance() {
        if (instance == null) {
            synchronized (CacheManagerHolder.class) {
                if (instance == null) {
                    instance = new CacheManagerHolder();
                }
            }
        }
        return instance;
    }

    public static AdCachePool getCachePool() {
        return getInstance();
    }
}
