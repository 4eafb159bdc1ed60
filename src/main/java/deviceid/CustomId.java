/*
 * Provides two device identifiers, a gad ID and an app dud ID, caching them in static fields and
 * in preferences through PushNoticeHelper. fetchIds runs a resolution guarded by the initializing
 * flag. It reuses a stored gad ID that passes the check; otherwise it queries AdvertisingIdClient2
 * on a background Task2, with PushNoticeHelper.getAppDid as the fallback. It derives the dud ID
 * from the gad ID through normalizeId, then answers the queued callbacks through notifyCallbacks.
 * getIds answers at once from the cache, or joins the queue while a resolution is running.
 */
package deviceid;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import app.news.detail.PushNoticeHelper;
import app.kvstore.KvStore;
import app.task.Continuation2;
import app.task.Task2;

import com.tencent.mmkv.MMKV;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CustomId {
    /**
     * Volatile caches read without locking; this class never resets them to null once set.
     */
    public static volatile String cachedAppDudId;
    public static volatile String cachedGadId;
    /**
     * True while a fetchIds resolution is running; callers arriving then are queued instead of
     * starting a second one.
     */
    public static final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Guarded by synchronizing on the list itself.
     */
    public static final LinkedList<Callback> pendingCallbacks = new LinkedList<>();

    public interface Callback {
        void onIdsReceived(Ids ids);
    }

    public static final class Ids {
        public final String appDudId;
        public final String gadId;

        public Ids(String str, String str2) {
            this.appDudId = str;
            this.gadId = str2;
        }
    }

    /**
     * Drains the queue under its lock, giving the same Ids to each callback in insertion order. An
     * exception from one callback is printed, and the remaining callbacks still run.
     */
    public static void notifyCallbacks(Ids ids) {
        synchronized (pendingCallbacks) {
            while (true) {
                LinkedList<Callback> linkedList = pendingCallbacks;
                if (linkedList.size() > 0) {
                    Callback callback = linkedList.poll();
                    if (callback != null) {
                        try {
                            callback.onIdsReceived(ids);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Turns an ID into exactly 32 characters: dashes are removed, then the result is padded with
     * '0' or cut. For example, "ab-cd" becomes "abcd" followed by 28 zeros, and a dashed
     * 36-character UUID drops to 32 characters. str must not be null.
     */
    public static String normalizeId(String str) {
        String replace = str.replace("-", "");
        int length = 32 - replace.length();
        if (length > 0) {
            StringBuilder sb = new StringBuilder(replace);
            for (int i = 0; i < length; i++) {
                sb.append('0');
            }
            replace = sb.toString();
        } else if (length < 0) {
            return replace.substring(0, 32);
        }
        return replace;
    }

    public static String getGadId(Context context) {
        String str;
        // Only a stored value that passes hasNonBinaryChar with true is cached; otherwise the
        // previous cache, which may be null or empty, is returned.
        if (TextUtils.isEmpty(cachedGadId)) {
            String readPref = PushNoticeHelper.readPref(context, "gad_id");
            if (PushNoticeHelper.hasNonBinaryChar(readPref, true)) {
                cachedGadId = readPref;
            }
        }
        str = cachedGadId;
        return str;
    }

    public static void getIds(ContextWrapper contextWrapper, Callback callback) {
        // While a resolution is running and nothing is cached, the callback waits in the queue.
        // Otherwise it is answered synchronously, possibly with null IDs when nothing valid is
        // stored.
        if (cachedAppDudId == null) {
            if (initializing.get()) {
                LinkedList<Callback> linkedList = pendingCallbacks;
                synchronized (linkedList) {
                    linkedList.add(callback);
                }
                return;
            }
            getAppDudId(contextWrapper);
        }
        callback.onIdsReceived(new Ids(cachedAppDudId, getGadId(contextWrapper)));
    }

    public static String getAppDudId(Context context) {
        // Reads the "key_app_dud" preference only while the cache is empty; a value failing the
        // check leaves the result null.
        if (cachedAppDudId == null) {
            String readPref = PushNoticeHelper.readPref(context, "key_app_dud");
            if (PushNoticeHelper.hasNonBinaryChar(readPref, false)) {
                cachedAppDudId = readPref;
            }
        }
        return cachedAppDudId;
    }

    public static void fetchIds(Context appContext, Callback callback) {
        // The callback is queued before the flag check, so a call that loses the race is still
        // answered by the resolution already running.
        if (callback != null) {
            LinkedList<Callback> linkedList = pendingCallbacks;
            synchronized (linkedList) {
                linkedList.add(callback);
            }
        }
        AtomicBoolean atomicBoolean = initializing;
        if (atomicBoolean.compareAndSet(false, true)) {
            // MMKV is initialized at most once; on failure the flag is reset so that a later call
            // can retry.
            if (!KvStore.initialized) {
                KvStore.initialized = true;
                try {
                    MMKV.initialize(appContext);
                } catch (Throwable ignored) {
                    KvStore.initialized = false;
                }
            }
            String readPref = PushNoticeHelper.readPref(appContext, "gad_id");
            Ids carry = null;
            // Fast path: a valid stored gad ID ends the resolution on the calling thread. When no
            // valid dud ID is stored, one is derived with normalizeId and written. Only an empty
            // derived ID sends control on to the background path.
            if (PushNoticeHelper.hasNonBinaryChar(readPref, true)) {
                String appDudId = getAppDudId(appContext);
                boolean hasNonBinaryChar = PushNoticeHelper.hasNonBinaryChar(appDudId, false);
                boolean missing = !hasNonBinaryChar;
                if (!hasNonBinaryChar) {
                    String normalizeId = normalizeId(readPref);
                    PushNoticeHelper.writePref(appContext, "key_app_dud", normalizeId);
                    boolean isEmpty = TextUtils.isEmpty(normalizeId);
                    missing = isEmpty;
                    appDudId = normalizeId;
                }
                if (!missing) {
                    carry = new Ids(appDudId, readPref);
                }
            }
            if (carry != null) {
                // The flag is cleared before the callbacks run, so a callback may start a new
                // fetch.
                atomicBoolean.set(false);
                notifyCallbacks(carry);
                return;
            }
            Task2.callInBackground(new Callable() {
                @Override
                public final Object call() throws Exception {
                    Context context = appContext;
                    String gadId = null;
                    String dudId = null;
                    try {
                        AdvertisingIdClient2.loadAdvertisingId(context);
                        gadId = AdvertisingIdClient2.INSTANCE.advertisingId;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // PushNoticeHelper.getAppDid is the fallback when no advertising ID was
                    // obtained.
                    if (TextUtils.isEmpty(gadId)) {
                        gadId = PushNoticeHelper.getAppDid(context);
                    }
                    if (!TextUtils.isEmpty(gadId)) {
                        // A gad ID that fails the check is replaced by a random UUID, and the dud
                        // ID then comes from getAppDid instead of normalizeId. Both IDs are
                        // written. When no gad ID was found at all, nothing is written and the Ids
                        // carry null or empty values.
                        if (PushNoticeHelper.hasNonBinaryChar(gadId, true)) {
                            dudId = getAppDudId(context);
                            if (!PushNoticeHelper.hasNonBinaryChar(dudId, false)) {
                                dudId = normalizeId(gadId);
                                PushNoticeHelper.writePref(context, "key_app_dud", dudId);
                            }
                        } else {
                            gadId = UUID.randomUUID().toString();
                            dudId = PushNoticeHelper.getAppDid(context);
                            PushNoticeHelper.writePref(context, "key_app_dud", dudId);
                        }
                        PushNoticeHelper.writePref(context, "gad_id", gadId);
                    }
                    return new Ids(dudId, gadId);
                }
            }).continueWith(new Continuation2() {
                @Override
                public final Object then(Task2 task) throws Exception {
                    Object result;
                    synchronized (task.lock) {
                        // Reads the background result under the task's lock.
                        result = task.result;
                    }
                    // Callbacks are answered on the UI executor, and the flag is cleared just
                    // before they run.
                    initializing.set(false);
                    notifyCallbacks((Ids) result);
                    return null;
                }
            }, Task2.UI_EXECUTOR);
        }
    }
}
