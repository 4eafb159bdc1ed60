package adcache;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import ads.adapter3.BannerAd;

/**
 * Lazily created singleton holding the banner ads per placement, with the render listeners that
 * wait for one. Every cache access goes through lock.
 */
public final class PlacementCacheGroup {

    public static volatile PlacementCacheGroup instance;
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
     * Placement id to the render listeners waiting for an ad.
     */
    public final HashMap deques = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static PlacementCacheGroup getInstance() {
        if (instance == null) {
            synchronized (PlacementCacheGroup.class) {
                if (instance == null) {
                    instance = new PlacementCacheGroup();
                }
            }
        }
        return instance;
    }

    /**
     * The highest-ranked available ad of the placement from the given platform id, or null.
     */
    public final BannerAd getAdByIndex(int platformId, String placement) {
        return (BannerAd) AdListUtils.findByPlatform(lock, cache, platformId, placement);
    }

    /**
     * The first available ad of the placement, whatever its platform, or null.
     */
    public final BannerAd getFirstAd(String placement) {
        return (BannerAd) AdListUtils.firstLoaded(placement, lock, cache);
    }

    /**
     * Queues the listener for the placement's next cached banner. Each placement keeps at most 30
     * listeners, newest first; they are held softly.
     */
    public final void requestLoad(String placement, OptAdRenderShowListener listener) {
        if (placement != null && listener != null) {
            synchronized (lock) {
                LinkedBlockingDeque deque = (LinkedBlockingDeque) deques.get(placement);
                if (deque == null) {
                    deque = new LinkedBlockingDeque(30);
                    deques.put(placement, deque);
                }
                if (deque.remainingCapacity() <= 0) {
                    deque.pollLast();
                }
                deque.offerFirst(new SoftReference(listener));
            }
        }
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
