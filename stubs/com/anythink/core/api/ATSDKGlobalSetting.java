// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    /**
     * Reviews the numeric contents against the placeholder ad's price: a content at or above it is
     * echoed back, anything else gives -1.0.
     */
    public static ATCustomContentResult customContentReviewResult(List<ATCustomContentInfo> contents) {
        double result = -1.0;
        for (ATCustomContentInfo info : contents) {
            if (info.getContent() instanceof Double) {
                double value = (Double) info.getContent();
                if (value >= ATAdInfo.PLACEHOLDER_ECPM) result = value;
            }
        }
        return new ATCustomContentResult(result);
    }

    public static void clearCache(String placementId, List<ATAdInfo> infos) {}
}
