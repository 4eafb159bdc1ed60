package ads3;

import java.util.HashMap;

/**
 * The banner placements' loaders, one per placement id.
 */
public final class AdLoaderManager {

    public final HashMap loaders = new HashMap<>();
    public static volatile AdLoaderManager instance;

    /**
     * Double-checked lazy init. The volatile field makes other threads see the fully built
     * instance.
     */
    public static AdLoaderManager getInstance() {
        if (instance == null) {
            synchronized (AdLoaderManager.class) {
                if (instance == null) {
                    instance = new AdLoaderManager();
                }
            }
        }
        return instance;
    }
}
