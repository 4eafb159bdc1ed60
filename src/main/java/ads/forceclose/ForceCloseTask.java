package ads.forceclose;

import app.ads.util.ActivityCleaner;

/**
 * Closes the ad activities once a full-screen ad has shown for the configured time.
 */
public final class ForceCloseTask implements Runnable {
    @Override
    public void run() {
        ActivityCleaner.finish_ad_activity_g();
    }
}
