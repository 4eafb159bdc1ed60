/*
 * Process-wide NativeAd2 store on the inherited lock and cache. It polls by taking the best ad
 * through an AdListUtils finder and removing it from every placement list.
 */
package adcache;

import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import java.util.HashMap;

import ads.adapter3.NativeAd2;
import cache.AdCachePool;

public final class ShowAdStore extends AdCachePool {

    public static volatile ShowAdStore instance;
    /**
     * Placement id to the load trigger that answers for it.
     */
    public final HashMap triggers = new HashMap();

    /**
     * Double-checked locking depends on the volatile field, so other threads see a fully built
     * instance.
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

    public final NativeAd2 pollByPlatform(int platformId, String placement) {
        // The find and the removal share one hold of the lock, so no other thread can take the
        // same ad in between; the helpers' own synchronized blocks re-enter the same lock.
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
        notifyShowFailed(placement, listener);
    }
}
