/*
 * Does one of two jobs, chosen by kind. Kind 0 completes the Task2 inside a completion source with
 * a null result, which is how Task2.delay finishes after its scheduled wait. Any other kind treats
 * state as an ExpressAdLoader. It clears the loader's loading flag and removes expired entries
 * from its placement cache. It then reports to the listener either success with the first loaded
 * banner for the placement, or failure with the stored error or a default one.
 */
package app.task;

import app.ads.loader2.ExpressAdLoader;
import adcache.AdListUtils;
import adcache.PlacementCacheGroup;
import ad.loader.PlacementLoadListener;
import ads.adapter3.BannerAd;
import ads.adapter3.BaseAd;
import com.android.billingclient.api.b_2;
import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdInfo;
import com.jalvator.ads.optAdApi.bean.OptStatus;

import java.util.HashMap;

public final class LoadCallbackRunnable implements Runnable {
    public final int kind;
    public final Object state;
    public LoadCallbackRunnable(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Task2 task2 = (Task2) ((b_2) this.state).n;
                // The return value of trySetResult is ignored, so a task already settled elsewhere
                // keeps its state.
                task2.trySetResult((Object) null);
                return;
            default:
                ExpressAdLoader expressAdLoader = (ExpressAdLoader) this.state;
                expressAdLoader.loading.set(false);
                PlacementCacheGroup firstLoader = expressAdLoader.helperFactory;
                // Expired entries are removed first, so the lookup below only sees what is left.
                // The group's lock object is used as the key in both calls.
                AdListUtils.evictExpired(firstLoader.lock, firstLoader.cache);
                Object key = firstLoader.lock;
                HashMap cache = firstLoader.cache;
                // The found entry is cast to BannerAd, so an entry of another ad type in this
                // cache would throw ClassCastException.
                BaseAd baseAd = (BannerAd) AdListUtils.firstLoaded(expressAdLoader.placementId, key, cache);
                OptAdError optAdError = expressAdLoader.errorRef.get();
                if (baseAd != null) {
                    OptStatus success = OptStatus.STATUS_SUCCESS;
                    OptAdInfo optAdInfo = baseAd.toOptAdInfo();
                    PlacementLoadListener placementLoadListener = expressAdLoader.adHelperListener;
                    // When no listener is set, the success is dropped without any report.
                    if (placementLoadListener != null) {
                        placementLoadListener.onAdLoadEnd(success, optAdInfo, null);
                        return;
                    }
                    return;
                }
                OptStatus fail = OptStatus.STATUS_FAILED;
                // With no recorded error, a generic OptAdError(0, 0, "load fail") is sent, so the
                // listener always gets a non-null error on failure.
                if (optAdError == null) {
                    optAdError = new OptAdError(0, 0, "load fail");
                }
                PlacementLoadListener placementLoadListener2 = expressAdLoader.adHelperListener;
                if (placementLoadListener2 != null) {
                    placementLoadListener2.onAdLoadEnd(fail, null, optAdError);
                    return;
                }
                return;
        }
    }
}
