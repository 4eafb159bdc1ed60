package cache;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import adcache.AdListUtils;
import ads.adapter3.BaseAd;

/**
 * One ad format's cache: placement id to its ads, best first, with the show listeners that wait
 * for the next one. Every access goes through lock.
 */
public class AdCachePool {

    public final Object lock = new Object();
    /**
     * Placement id to its ranked ads.
     */
    public final HashMap cache = new HashMap();
    /**
     * Ad id to the placement ids it is registered under; the ad config replaces it.
     */
    public HashMap placements = new HashMap();
    /**
     * Placement id to the show listeners waiting for an ad.
     */
    public final HashMap listenerQueues = new HashMap();

    /**
     * Removes and returns the placement's first ad, or null.
     */
    public final Object take(String placement) {
        synchronized (lock) {
            List list = (List) cache.get(placement);
            return list == null || list.isEmpty() ? null : list.remove(0);
        }
    }

    /**
     * The placement's first available ad, left in the cache, or null.
     */
    public final Object peekAd(String placement) {
        return AdListUtils.firstLoaded(placement, lock, cache);
    }

    /**
     * The placement's first available ad of the platform, left in the cache, or null.
     */
    public final Object peekByPlatform(int platformId, String placement) {
        return AdListUtils.findByPlatform(lock, cache, platformId, placement);
    }

    /**
     * The placement's first available ad whose price level is in levels, left in the cache, or
     * null.
     */
    public final Object peekHighOrMidPrice(String placement, ArrayList levels) {
        return AdListUtils.findMatching(lock, cache, placement, levels);
    }

    /**
     * Removes and returns the placement's first ad of the platform, or null.
     */
    public final Object takeFromSource(int platformId, String placement) {
        synchronized (lock) {
            List list = (List) cache.get(placement);
            if (list != null) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object entry = it.next();
                    if (entry instanceof BaseAd && ((BaseAd) entry).adInfo != null
                            && ((BaseAd) entry).adInfo.getPlatformId() == platformId) {
                        it.remove();
                        return entry;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Queues the listener whose show found no ad for the placement's next one. Each placement keeps
     * at most 30 listeners, newest first; they are held softly.
     */
    public final void notifyShowFailed(String placement, OptAdRenderShowListener listener) {
        if (placement != null && listener != null) {
            synchronized (lock) {
                LinkedBlockingDeque deque = (LinkedBlockingDeque) listenerQueues.get(placement);
                if (deque == null) {
                    deque = new LinkedBlockingDeque(30);
                    listenerQueues.put(placement, deque);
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
