/*
 * Lets the cache context start a fresh load for the PlacementLoader2 that registered it under its
 * placement id.
 */
package ad.loader;

import adcache.PlatformMatcher;

public final class LoadErrorHandler implements PlatformMatcher {

    public final PlacementLoader2 loader;

    public LoadErrorHandler(PlacementLoader2 placementLoader2, String placementId) {
        this.loader = placementLoader2;
    }

    @Override
    public final boolean matchesPlatform(int platform) {
        boolean z;
        PlacementLoader2 placementLoader2 = this.loader;
        // Returns true, after calling load(true), only while auto-load is on and platform is not
        // 22.
        if (!placementLoader2.autoLoad || platform == 22) {
            z = false;
        } else {
            placementLoader2.load(true);
            z = true;
        }
        return z;
    }
}
