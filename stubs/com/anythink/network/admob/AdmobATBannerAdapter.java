// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.network.admob;

/** The AdMob adapter of the mediation; never created here, as no AdMob source loads. */
public class AdmobATBannerAdapter {
    public Object getUnitGroupInfo() { return null; }
}
