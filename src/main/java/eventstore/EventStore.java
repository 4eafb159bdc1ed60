package eventstore;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.JsonElement;
import com.telrenia.analysis.AnalysisManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The analysis events waiting to be sent, kept in their own MMKV store under increasing keys,
 * each as "batchId|json" where batchId is the app version the event was recorded under.
 */
public final class EventStore {
    private static final String NEXT_ID = "next_id";
    private MMKV store;

    private synchronized MMKV store() {
        if (store == null) {
            store = MMKV.mmkvWithID("analysis_events");
        }
        return store;
    }

    public synchronized boolean insert(JsonElement event) {
        if (event == null) {
            return false;
        }
        MMKV kv = store();
        long id = kv.decodeLong(NEXT_ID, 0L);
        kv.encode(NEXT_ID, id + 1);
        return kv.encode(String.valueOf(id), versionCode() + "|" + event);
    }

    public synchronized int count() {
        String[] keys = store().allKeys();
        return keys == null ? 0 : (int) Arrays.stream(keys).filter(k -> !NEXT_ID.equals(k)).count();
    }

    /** The stored events, oldest first. */
    public synchronized List<StoredEvent> loadEvents() {
        MMKV kv = store();
        List<StoredEvent> events = new ArrayList<>();
        String[] keys = kv.allKeys();
        if (keys == null) {
            return events;
        }
        for (String key : keys) {
            if (NEXT_ID.equals(key)) {
                continue;
            }
            String value = kv.decodeString(key);
            int split = value == null ? -1 : value.indexOf('|');
            if (split > 0) {
                events.add(new StoredEvent(Long.parseLong(key), Integer.parseInt(value.substring(0, split)),
                        value.substring(split + 1)));
            }
        }
        events.sort((a, b) -> Long.compare(a.id, b.id));
        return events;
    }

    public synchronized void delete(List<StoredEvent> events) {
        MMKV kv = store();
        for (StoredEvent event : events) {
            kv.removeValueForKey(String.valueOf(event.id));
        }
    }

    private static int versionCode() {
        try {
            Context context = AnalysisManager.INSTANCE.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 1;
        }
    }
}
