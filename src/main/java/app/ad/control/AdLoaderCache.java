/*
 * Process-wide singleton holding the map from placement to loader that ConfigLoadCallback fills
 * lazily. getInstance uses double-checked locking on the volatile field so only one instance is
 * created.
 */
package app.ad.control;

import java.util.HashMap;

public final class AdLoaderCache {

    public final HashMap loaders = new HashMap<>();
    public static volatile AdLoaderCache instance;

    public static AdLoaderCache getInstance() {
        if (instance == null) {
            synchronized (AdLoaderCache.class) {
                if (instance == null) {
                    instance = new AdLoaderCache();
                }
            }
        }
        return instance;
    }
}
