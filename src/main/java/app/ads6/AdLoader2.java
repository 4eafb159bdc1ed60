/*
 * Finds a cached app-open ad for one placement in the shared NativeAdStore and returns it as an
 * OptAdInfo, or null when nothing matches. getAd searches only the high and mid price levels.
 * getAdWithFallback takes the first loaded entry for the placement, but when AdUtils reports that
 * source it first tries a lookup by platform code 20. Every lookup passes the store's lock
 * together with its cache to AdListUtils.
 */
package app.ads6;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

import java.util.ArrayList;

import ads.adapter3.AppOpenAd2;
import ads.adapter3.BaseAd;
import adcache.AdListUtils;
import adcache.NativeAdStore;
import adsdk.AdAppManager;
import adlist.AdListFactory;
import ads2.AdUtils;

public final class AdLoader2 {
    public final String placementId;

    public AdLoader2(final String placementId) {
        this.placementId = placementId;
    }

    public final OptAdInfo getAd() {
        AdAppManager.getInstance().getClass();
        final NativeAdStore store = NativeAdStore.getInstance();
        final ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        // The match is filtered by the high and mid price levels. The cast throws ClassCastException if the
        // stores return a different BaseAd type.
        final BaseAd advTransferStack = (AppOpenAd2) AdListUtils.findMatching(store.lock, store.cache, this.placementId, list);
        if (advTransferStack != null) {
            return advTransferStack.toOptAdInfo();
        }
        return null;
    }

    public final OptAdInfo getAdWithFallback() {
        AdAppManager.getInstance().getClass();
        final boolean applovinSource = AdUtils.isApplovinSource();
        final String placementId = this.placementId;
        BaseAd appOpenAd2;
        if (applovinSource) {
            final NativeAdStore store = NativeAdStore.getInstance();
            // A null result from the platform-specific lookup drops through to the first loaded ad
            // for the placement, so this branch can still return an ad from another platform.
            appOpenAd2 = (AppOpenAd2) AdListUtils.findByPlatform(store.lock, store.cache, 20, placementId);
            if (appOpenAd2 == null) {
                final NativeAdStore fallbackStore = NativeAdStore.getInstance();
                appOpenAd2 = (AppOpenAd2) AdListUtils.firstLoaded(placementId, fallbackStore.lock, fallbackStore.cache);
            }
        }
        else {
            final NativeAdStore store = NativeAdStore.getInstance();
            appOpenAd2 = (AppOpenAd2) AdListUtils.firstLoaded(placementId, store.lock, store.cache);
        }
        if (appOpenAd2 != null) {
            return appOpenAd2.toOptAdInfo();
        }
        return null;
    }
}
