/*
 * Looks up an already loaded native ad for one placement in the shared ShowAdStore cache and
 * returns it as an OptAdInfo, or null when nothing matches. peekAd searches only the high or mid
 * price levels supplied by AdListFactory, while fetchAd chooses by platform or by load order.
 */
package ads.load;

import com.jalvator.ads.optAdApi.bean.OptAdInfo;

import ads.adapter3.NativeAd2;
import adcache.AdListUtils;
import adcache.ShowAdStore;
import ads2.AdUtils;
import adsdk.AdAppManager;
import adlist.AdListFactory;

import java.util.ArrayList;

public final class AdRequest2 {
    public final String placementId;

    public AdRequest2(String placementId) {
        this.placementId = placementId;
    }

    public final OptAdInfo peekAd() {
        AdAppManager.getInstance().getClass();
        ShowAdStore store = ShowAdStore.getInstance();
        ArrayList list = AdListFactory.getHighOrMidPriceLevels();
        // The store's lock and cache are passed together, and the price-level list narrows which
        // cached ads can match this placement.
        NativeAd2 ad = (NativeAd2) AdListUtils.findMatching(store.lock, store.cache, placementId, list);
        return ad != null ? ad.toOptAdInfo() : null;
    }

    public final OptAdInfo fetchAd() {
        AdAppManager.getInstance().getClass();
        // When isApplovinSource is false, the platform search is skipped and the first loaded ad
        // for the placement is taken directly.
        final boolean applovinSource = AdUtils.isApplovinSource();
        final String pid = this.placementId;
        NativeAd2 ad;

        // Prefer an ad from platform 20, falling back to the first loaded one.
        if (applovinSource) {
            ShowAdStore store = ShowAdStore.getInstance();
            ad = (NativeAd2) AdListUtils.findByPlatform(store.lock, store.cache, 20, pid);
            if (ad == null) {
                ShowAdStore store2 = ShowAdStore.getInstance();
                ad = (NativeAd2) AdListUtils.firstLoaded(pid, store2.lock, store2.cache);
            }
        } else {
            ShowAdStore store = ShowAdStore.getInstance();
            ad = (NativeAd2) AdListUtils.firstLoaded(pid, store.lock, store.cache);
        }

        return ad != null ? ad.toOptAdInfo() : null;
    }
}
