package remoteconfig;

import java.util.LinkedHashMap;

/**
 * The native ad layouts known to the app, by layout id, in the order they were added.
 */
public final class NativeLayoutStore {
    public static final LinkedHashMap layoutMap = new LinkedHashMap();

    private NativeLayoutStore() {
    }
}
