package com.jalvator.ads.optAdApi.bean;

/**
 * Platform ids and their names.
 */
public final class OptAdPlatform {
    public static final int ADMOB = 4;
    public static final int FACEBOOK = 11;

    private OptAdPlatform() {
    }

    /**
     * Returns the platform's name, or null for an id without one.
     */
    public static String getPlatFormName(int platformId) {
        switch (platformId) {
            case ADMOB:
                return "admob";
            case FACEBOOK:
                return "fan";
            default:
                return null;
        }
    }

    /**
     * True when a mediation platform filled with AdMob, whose revenue ping-back then goes to the app.
     */
    public static boolean isAdmobSubPlatformForPingBack(int platformId, int subPlatformId) {
        return platformId != ADMOB && subPlatformId == ADMOB;
    }
}
