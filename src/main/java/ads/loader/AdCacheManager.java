/*
 * Process-wide singleton that holds a raw map of string keys to PlacementLoader values. refresh()
 * walks that map and, for each entry whose loader is non-null, asks the shared TaskScheduler to
 * run its pending work.
 */
package ads.loader;

import app.ads4.AdsContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.loader.PlacementLoader;

import scheduler.TaskScheduler;

public final class AdCacheManager {
    public static volatile AdCacheManager instance;
    public final HashMap entries = new HashMap();

    /**
     * Double-checked locking. The volatile field lets callers skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    public final void refresh() {
        AdsContextHolder.getInstance().getAppContext();
        Iterator it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Entries mapped to a null loader are skipped, so they never trigger the scheduler.
            if (((PlacementLoader) entry.getValue()) == null) {
            } else {
                String key = (String) entry.getKey();
                TaskScheduler.getInstance().getClass();
                TaskScheduler.runPending();
            }
        }
    }
}
