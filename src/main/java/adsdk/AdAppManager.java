package adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.jalvator.ads.optAdApi.OptAdSdk;
import com.jalvator.ads.optAdApi.config.OptAdPlatformConfig;
import com.jalvator.ads.optAdApi.config.OptAdSdkConfig;

/**
 * The ad SDK's process-wide state: its config, its platforms and the app context. The SDK counts
 * as initialized once sdkConfig is set.
 */
public final class AdAppManager {
    private static volatile AdAppManager instance;
    private static volatile boolean tasksStarted;

    public volatile OptAdSdkConfig sdkConfig;
    public volatile OptAdPlatformConfig platformConfig;
    public volatile Activity currentActivity;
    public volatile Context context;
    public boolean preInstallMeta;
    /** Counts config changes, so readers can tell a changed config from the one they saw. */
    public volatile int configVersion;

    public static AdAppManager getInstance() {
        if (instance == null) {
            synchronized (AdAppManager.class) {
                if (instance == null) {
                    instance = new AdAppManager();
                }
            }
        }
        return instance;
    }

    public static void startTasks() {
        tasksStarted = true;
    }

    public static void attachContext(Context context) {
        getInstance().context = context == null ? null : context.getApplicationContext();
    }

    public void init(Application application, OptAdSdkConfig config) {
        OptAdPlatformConfig platforms = this.platformConfig;
        OptAdSdk.initialize(application, config, platforms != null ? platforms : new OptAdPlatformConfig());
    }

    public void notifyConfigChanged() {
        this.configVersion++;
    }

    public boolean isInitialized() {
        return this.sdkConfig != null;
    }

    public boolean isEnabled() {
        return isInitialized();
    }

    public boolean isAdsEnabled() {
        return isInitialized();
    }

    /** True when Meta (platform 11) is registered, or its pre-installed adapter is enabled. */
    public boolean isMetaEnabled() {
        OptAdPlatformConfig platforms = this.platformConfig;
        if (platforms == null) {
            return this.preInstallMeta;
        }
        return this.preInstallMeta
                || (platforms.getAdPlatforms() != null && platforms.getAdPlatforms().get(11) != null)
                || (platforms.getAdPlatformIds() != null && platforms.getAdPlatformIds().get(11) != null);
    }

    public boolean isMetaPlatEnabled() {
        return isMetaEnabled();
    }
}
