/*
 * Static wrapper around the default MMKV instance that initializes MMKV lazily and turns every
 * read or write failure into a default value or a no-op. Objects are stored as JSON strings
 * through the shared Gson from AdUtils. A usable context must reach init, either directly or
 * through the context field, before any read or write can succeed.
 */
package storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import ads2.AdUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基于MMKV的键值存储，提供键值存储方法的具体实现
 */
public abstract class MmkvStore {
    public static Context context;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static MMKV getMmkv() {
        // Until initialization succeeds, each call retries init with the stored context, which is
        // null unless it was set beforehand.
        if (!initialized.get()) {
            MmkvStore.init(context);
        }
        return MMKV.defaultMMKV();
    }

    public static synchronized void init(Context context) {
        // Callers are serialized, so only one runs the setup and the others wait until it has
        // finished.
        if (!initialized.get()) {
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    // The application context is preferred, so the static field does not keep the
                    // context of the component that was passed in.
                    context = applicationContext;
                }
            }
            MmkvStore.context = context;

            try {
                MMKV.initialize(context);
                initialized.set(true);
            } catch (Throwable e) {
                // On failure the flag stays false, so the next getMmkv call retries.
                initialized.set(false);
            }
        }
    }

    public static long getLong(String key) {
        try {
            // A missing key and any exception both yield 0.
            return getMmkv().decodeLong(key, 0L);
        } catch (Exception ignored) {
        }
        return 0;
    }

    public static String getString(String key) {
        try {
            return getMmkv().decodeString(key, "");
        } catch (Exception ignored) {
        }
        return "";
    }

    public static Object getObject(Class<?> clazz, String key) {
        try {
            String json = getString(key);
            // Any read or parse failure returns null.
            return AdUtils.getGson().fromJson(json, clazz);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The argument order is value then key, the reverse of putString.
     */
    public static void putLong(long value, String key) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception ignored) {

        }
    }

    public static void putString(String key, String value) {
        try {
            getMmkv().encode(key, value);
        } catch (Exception ignored) {

        }
    }

    public static void putObject(Object object, String key) {
        try {
            // A null object removes the key instead of storing JSON.
            if (object == null) {
                getMmkv().removeValueForKey(key);
            } else {
                String json = AdUtils.getGson().toJson(object);
                putString(key, json);
            }
        } catch (Exception ignored) {
        }
    }
}
