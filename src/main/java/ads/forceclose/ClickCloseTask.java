package ads.forceclose;

import app.ads.util.ActivityCleaner;

/**
 * Closes the ad activities shortly after a click on a full-screen ad.
 */
public final class ClickCloseTask implements Runnable {
    @Override
    public void run() {
        ActivityCleaner.finish_ad_activity_g();
    }
}
