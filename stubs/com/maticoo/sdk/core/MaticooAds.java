// Stand-in for the Maticoo SDK (com.maticoo.sdk), which no registry serves: no network, plain placeholder ads.
package com.maticoo.sdk.core;

public class MaticooAds {
    /** No bidding here: the token is empty. */
    public static String getBiddingToken(String placementId, long timeStamp) { return ""; }

    public static String getSDKVersion() { return "0"; }
}
