package sdk;

import android.app.Application;
import android.util.SparseArray;

import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;

import platform.AdPlatform;

/**
 * Starts the ad platforms that the app registered in its platform config.
 */
public final class AdAppHelper {

    public static volatile AdAppHelper instance;

    public static AdAppHelper getInstance() {
        if (instance == null) {
            synchronized (AdAppHelper.class) {
                if (instance == null) {
                    instance = new AdAppHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Calls init on every registered platform. A null config starts nothing.
     */
    public final void init(Application application, OptAdPlatformConfig platformConfig) {
        SparseArray<AdPlatform> platforms = platformConfig != null ? platformConfig.getAdPlatforms() : null;
        if (platforms == null) {
            return;
        }
        for (int i = 0; i < platforms.size(); i++) {
            AdPlatform platform = platforms.valueAt(i);
            if (platform != null) {
                platform.init();
            }
        }
    }
}
