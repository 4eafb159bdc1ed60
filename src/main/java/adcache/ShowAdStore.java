package adcache;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

import ads.adapter3.NativeAd2;

/**
 * Lazily created singleton holding ads per placement. Every cache access goes through lock.
 */
public final class ShowAdStore {

    public static volatile ShowAdStore instance;
    // 内部缓存锁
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
    public final HashMap listenerQueues = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static ShowAdStore getInstance() {
        if (instance == null) {
            synchronized (ShowAdStore.class) {
                if (instance == null) {
                    instance = new ShowAdStore();
                }
            }
        }
        return instance;
    }

    /**
     * Lookup and removal share one lock hold, so two callers never get the same ad. Returns null
     * when none matches.
     */
    public final NativeAd2 pollByPlatform(int platformId, String placement) {
        synchronized (lock) {
            NativeAd2 ad = (NativeAd2) AdListUtils.findByPlatform(lock, cache, platformId, placement);
            AdListUtils.removeEverywhere(lock, cache, ad);
            return ad;
        }
    }

    public final NativeAd2 pollByPlacement(String str) {
        synchronized (lock) {
            NativeAd2 ad = (NativeAd2) AdListUtils.firstLoaded(str, lock, cache);
            AdListUtils.removeEverywhere(lock, cache, ad);
            return ad;
        }
    }

    public final void addRenderShowListener(String placement, OptAdRenderShowListener listener) {
        if (placement != null && listener != null) {
            synchronized (lock) {
                LinkedBlockingDeque deque = (LinkedBlockingDeque) listenerQueues.get(placement);
                if (deque == null) {
                    // Each placement keeps at most 30 listeners.
                    deque = new LinkedBlockingDeque(30);
                    listenerQueues.put(placement, deque);
                }
                // Newest listener goes first; the oldest is dropped once the queue is full.
                if (deque.remainingCapacity() <= 0) {
                    deque.pollLast();
                }
                // Soft references mean the queue alone does not keep a listener alive.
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
