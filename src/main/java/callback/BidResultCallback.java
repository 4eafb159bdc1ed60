package callback;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptStatus;

import ad.loader.PlacementLoadListenerV3;
import adcache.AdListUtils;
import adcache.ShowAdStore;
import ads.adapter3.NativeAd2;
import request.PlacementAdLoader;

/**
 * Runs when a native placement load is done: reports the first loaded ad, or the last error, to
 * the loader's listener. Kind 1 is the only one in use.
 */
public final class BidResultCallback implements Runnable {

    public final PlacementAdLoader loader;
    public final int kind;

    public BidResultCallback(PlacementAdLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The running flag is cleared first, so it is already false while the listener runs.
        loader.running.set(false);
        ShowAdStore store = loader.store;
        AdListUtils.evictExpired(store.lock, store.cache);
        NativeAd2 ad = (NativeAd2) AdListUtils.firstLoaded(loader.placementId, store.lock, store.cache);
        OptAdError error = loader.result.get();
        PlacementLoadListenerV3 listener = loader.listener;
        if (listener == null) return;
        if (ad != null) {
            listener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, ad.toOptAdInfo(), null);
        } else {
            // Without a cached ad the load failed, with the last error or a generic one.
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error != null ? error : new OptAdError(0, 0, "load fail"));
        }
    }
}
