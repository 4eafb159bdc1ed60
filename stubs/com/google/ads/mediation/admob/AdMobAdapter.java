// Stand-in for Google Mobile Ads' AdMob mediation adapter class (com.google.ads.mediation.admob; play-services-ads is not served): only a key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
