package adcache;

import java.util.HashMap;

/**
 * Lazily created singleton holding the rewarded video ads per placement. Every cache access goes
 * through lock.
 */
public final class OptCacheContext {

    public static volatile OptCacheContext instance;
    public final Object lock = new Object();
    /**
     * Placement id to its ranked ads.
     */
    public final HashMap cache = new HashMap();
    /**
     * Ad id to the placement ids it is registered under.
     */
    public final HashMap placements = new HashMap();
    /**
     * Placement id to the handler that answers for it.
     */
    public final HashMap handlers = new HashMap();

    /**
     * Double-checked locking. The volatile field makes the new instance visible fully constructed.
     */
    public static OptCacheContext getInstance() {
        if (instance == null) {
            synchronized (OptCacheContext.class) {
                if (instance == null) {
                    instance = new OptCacheContext();
                }
            }
        }
        return instance;
    }
}
