/*
 * Adapts a PlacementLoaderV2 to PlatformMatcher: while auto-load is on, any value except 22 calls
 * load(true) and returns true; otherwise it returns false.
 */
package ad.loader;

import androidx.annotation.NonNull;

import adcache.PlatformMatcher;

public final class LoadTriggerV2 implements PlatformMatcher {

    public final PlacementLoaderV2 loader;

    public LoadTriggerV2(@NonNull PlacementLoaderV2 loader, String placementId) {
        this.loader = loader;
    }

    @Override
    public boolean matchesPlatform(int i) {
        if (loader.autoLoad && i != 22) {
            loader.load(true);
            return true;
        }
        return false;
    }
}
