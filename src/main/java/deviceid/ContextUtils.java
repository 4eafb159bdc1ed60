package deviceid;

import android.content.Context;

/**
 * The application context behind any context; null stays null, and a context without one is
 * returned as it is.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
