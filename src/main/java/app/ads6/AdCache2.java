/*
 * Lazily creates a single process-wide AdCache2 holding a loaders map.
 */
package app.ads6;

import java.util.HashMap;

public final class AdCache2 {
    public final HashMap loaders = new HashMap<>();
    public static volatile AdCache2 instance;

    public static AdCache2 getInstance() {
        if (AdCache2.instance == null) {
            synchronized (AdCache2.class) {
                // Checked again under the class lock so two racing threads create only one
                // instance.
                if (AdCache2.instance == null) {
                    AdCache2.instance = new AdCache2();
                }
            }
        }
        return AdCache2.instance;
    }
}
