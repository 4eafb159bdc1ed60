/*
 * Callback set for an ad load: the loaded AdCandidate list, request parameters of two distinct
 * AdRequestParams types, an AdLoader2, and a Runnable passed through runOnReady.
 */
package ads.bidding;

import java.util.ArrayList;

import adrequest.AdRequestParams;
import app.ads.loader2.AdLoader2;

public interface AdLoadListener {
    void onAdsLoaded(ArrayList<AdCandidate> ads);
    void onConfigLoaded(ads.loader.AdRequestParams message);
    void onListenerSet(AdLoader2 adLoader2);
    void onSettingsLoaded(AdRequestParams adRequestParams);
    void runOnReady(Runnable r);
}
