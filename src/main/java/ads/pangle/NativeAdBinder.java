package ads.pangle;

import ads.mediation.AdEventForwarder;

/**
 * Binds one show of a Pangle native ad to its adapter, which receives the ad's click and show
 * events. Only the first show is reported.
 */
public final class NativeAdBinder {
    public final AdEventForwarder eventForwarder;
    public final String adId;
    public boolean active;
    public boolean firstShow = true;

    public NativeAdBinder(PagNativeAdapter adapter, String adId) {
        this.eventForwarder = adapter;
        this.adId = adId;
    }
}
