// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    public int getDismissType() { return 1; }
}
