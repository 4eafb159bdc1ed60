package app.admanager;

import android.util.SparseArray;

import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;

import adsdk.AdAppManager;
import platform.AdPlatform;

/**
 * The ad platforms the app registered, looked up by platform id.
 */
public final class AdPlatformRegistry {

    public static volatile AdPlatformRegistry instance;

    public static AdPlatformRegistry getInstance() {
        if (instance == null) {
            synchronized (AdPlatformRegistry.class) {
                if (instance == null) {
                    instance = new AdPlatformRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * The platform registered under the id, or null when none is or no config is set yet.
     */
    public final AdPlatform getPlatform(int platformId) {
        OptAdPlatformConfig config = AdAppManager.getInstance().platformConfig;
        SparseArray<AdPlatform> platforms = config != null ? config.getAdPlatforms() : null;
        return platforms != null ? platforms.get(platformId) : null;
    }
}
