/*
 * Process-wide holder of a map that AdLoadCallback fills with one loader per placement id, created
 * lazily by double-checked locking on the class.
 */
package ads.cache;

import java.util.HashMap;

public final class AdCache2 {
    public static volatile AdCache2 instance;
    public final HashMap loaders = new HashMap<>();

    public static AdCache2 getInstance() {
        if (instance == null) {
            synchronized (AdCache2.class) {
                if (instance == null) {
                    instance = new AdCache2();
                }
            }
        }
        return instance;
    }
}
