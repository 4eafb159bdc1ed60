// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {
    /** No bidding here: the buyer id is empty. */
    public static String getBuyerUid(Context context) { return ""; }
}
