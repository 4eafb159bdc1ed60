// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.BaseAd;

public class CustomNativeAd extends BaseAd {
}
