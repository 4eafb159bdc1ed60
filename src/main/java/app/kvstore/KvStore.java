/*
 * Lazily creates the default MMKV instance once, using double-checked locking on the volatile
 * field so concurrent first callers share one instance.
 */
package app.kvstore;

import com.tencent.mmkv.MMKV;

public final class KvStore {
    public static volatile boolean initialized;
    public static volatile MMKV mmkv;

    public static MMKV getMmkv() {
        if (mmkv == null) {
            synchronized (KvStore.class) {
                if (mmkv == null) {
                    mmkv = MMKV.defaultMMKV();
                }
            }
        }
        return mmkv;
    }
}
