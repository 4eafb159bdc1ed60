/*
 * Lazily sets up one process-wide MMKV key-value store and wraps its reads and writes so that
 * failures yield defaults instead of exceptions. init saves the context and starts MMKV. getStore
 * builds the default store on first use, calling init with the saved context if needed, and the
 * accessors route through getStore.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MmkvCache {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static volatile MMKV store;

    public static Context context;

    public static void init(Context context) {
        if (initialized.compareAndSet(false, true)) {
            if (null != context) {
                Context applicationContext = context.getApplicationContext();
                if (null != applicationContext) {
                    // Prefers the application context so the static field does not pin a
                    // shorter-lived context, falling back to the given one when none is returned.
                    context = applicationContext;
                }
            }
            MmkvCache.context = context;
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                try {
                    MMKV.initialize(context);
                } catch (Throwable t) {
                    // Allow a later attempt to initialize again.
                    initialized.set(false);
                }
            }
        }
    }

    public static MMKV getStore() {
        // Reads the volatile field once, and the second null check under the lock keeps two
        // threads from both creating the store.
        MMKV localref = store;
        if (null == localref) {
            synchronized (MmkvCache.class) {
               if (null == store) {
                   if (!initialized.get()) {
                       init(MmkvCache.context);
                   }
                   store = MMKV.defaultMMKV();
               }
            }
        }
        return store;
    }

    public static String getString(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                // Blank keys, missing keys and any failure all yield the empty string.
                return getStore().decodeString(key, "");
            } catch (Throwable ignore) {
            }
        }
        return "";
    }

    public static void setAppStopped(boolean stopped) {
        if (!TextUtils.isEmpty(UpgradeLauncher.PREFS_KEY_APP_STOPPED)) {
            try {
                getStore().encode(UpgradeLauncher.PREFS_KEY_APP_STOPPED, stopped);
            } catch (Throwable ignore) {
            }
        }
    }
}
