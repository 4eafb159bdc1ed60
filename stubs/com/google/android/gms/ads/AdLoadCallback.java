// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
