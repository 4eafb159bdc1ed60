/*
 * Holds one process-wide map from placement id to AdLoader2, created lazily by getInstance using
 * double-checked locking on a volatile field; ConfigLoadCallback fills this map when its variant
 * is 0.
 */
package ads.load;

import java.util.HashMap;

import autoload.AdLoader2;

public final class AdLoaderRegistry {
    public static volatile AdLoaderRegistry instance;
    public final HashMap<String, AdLoader2> loaders = new HashMap();

    public static AdLoaderRegistry getInstance() {
        AdLoaderRegistry result;
        result = AdLoaderRegistry.instance;
        if (result == null) {
            synchronized (AdLoaderRegistry.class) {
                result = AdLoaderRegistry.instance;
                if (result == null) {
                    result = new AdLoaderRegistry();
                    AdLoaderRegistry.instance = result;
                }
            }
        }
        return result;
    }

}
