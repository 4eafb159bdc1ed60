/*
 * Per-placement holder that tries to show an ad from the shared AdCachePool, using its placement
 * id as the cache key for every pool call. Both show paths take an ad from the pool. When the pool
 * returns nothing, a listener that is present gets an ERROR_SHOW_ERROR_NO_AD show failure and the
 * pool is notified with the same key. showWithCache and getAdInfo first try the source-specific
 * take with source 20 when AdUtils.isApplovinSource() is true, then fall back to the general take.
 * Every normal return is null.
 */
package ads.loader;

import com.jalvator.ads.optActualAd.ad.ActualAd;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptAdSceneType;
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener;

import cache.AdCachePool;

import app.ads2.AdLoader2;

import ads2.AdUtils;

public final class
AdShowHolder {
    /**
     * Overwritten by each show or showWithCache call with whatever the pool returned; getAdInfo
     * uses a local instead and leaves it alone.
     */
    public AdLoader2 loadedAd;
    public final String placementId;

    public AdShowHolder(String str) {
        this.placementId = str;
    }

    public final ActualAd show(int adSource, String key, OptAdSceneType scene, int position, OptAdRenderShowListener listener) {
        AdCachePool pool = CacheManagerHolder.getCachePool();
        String cacheKey = this.placementId;
        loadedAd = (AdLoader2) pool.take(cacheKey);
        if (loadedAd != null) {
            // A cached ad found here ends in a NullPointerException.
            throw null;
        }
        // With a null listener nothing is reported and the pool is not notified; null is still
        // returned.
        if (listener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            // The error carries the enum's code, 0 as the second argument, and the enum's message.
            OptAdError err = new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg());
            listener.onAdShowFailed(null, err);
            CacheManagerHolder.getCachePool().notifyShowFailed(cacheKey, listener);
        }
        return null;
    }

    public final ActualAd showWithCache(int adSource, String key, OptAdSceneType scene, int position, OptAdRenderShowListener listener) {
        boolean preferSource = AdUtils.isApplovinSource();
        String cacheKey = this.placementId;
        if (preferSource) {
            // The source-20 lookup is tried first; the general take runs only when it yields null.
            // When the flag is false, only the general take runs.
            loadedAd = (AdLoader2) CacheManagerHolder.getCachePool().takeFromSource(20, cacheKey);
            if (loadedAd == null) {
                loadedAd = (AdLoader2) CacheManagerHolder.getCachePool().take(cacheKey);
            }
        } else {
            loadedAd = (AdLoader2) CacheManagerHolder.getCachePool().take(cacheKey);
        }
        if (loadedAd != null) {
            // A cached ad found here ends in a NullPointerException.
            throw null;
        }

        if (listener != null) {
            OptAdErrorEnum errorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_NO_AD;
            OptAdError err = new OptAdError(errorEnum.getCode(), 0, errorEnum.getMsg());
            listener.onAdShowFailed(null, err);
            CacheManagerHolder.getCachePool().notifyShowFailed(cacheKey, listener);
        }
        return null;
    }

    public final OptAdInfo getAdInfo() {
        AdLoader2 ad;
        // The looked-up ad is not used; no info is returned.
        if (AdUtils.isApplovinSource()) {
            // Same lookup order as showWithCache: source-specific first, then the general take.
            ad = (AdLoader2) CacheManagerHolder.getCachePool().takeFromSource(20, placementId);
            if (ad == null) {
                ad = (AdLoader2) CacheManagerHolder.getCachePool().take(placementId);
            }
        } else {
            ad = (AdLoader2) CacheManagerHolder.getCachePool().take(placementId);
        }
        return null;
    }
}
