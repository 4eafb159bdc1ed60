/*
 * Maps a placement id to whether the PlatformMatcher stored for it matches the platform id fixed
 * at construction; a missing entry gives false. The map is read under the shared lock.
 */
package adcache;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class CacheValidityFilter implements Function {
    public final Object lock;
    public final HashMap cache;
    public final int platformId;

    public CacheValidityFilter(Object obj, HashMap hashMap, int i) {
        this.lock = obj;
        this.cache = hashMap;
        this.platformId = i;
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2 = this.lock;
        Map map = this.cache;
        int i = this.platformId;
        String str = (String) obj;
        PlatformMatcher platformMatcher;
        synchronized (obj2) {
            platformMatcher = (PlatformMatcher) map.get(str);
        }
        // matchesPlatform runs after the lock is released.
        return platformMatcher != null && platformMatcher.matchesPlatform(i);
    }
}
