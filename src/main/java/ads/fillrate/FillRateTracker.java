/*
 * Keeps one AdmobFillRateInstance per request id inside a single shared tracker, and creates that
 * instance the first time any method sees the id. getMidPrice passes a price query to the
 * instance. The three record methods pass a success, paid or failed event to it and then write the
 * updated instance to MmkvStore.
 */
package ads.fillrate;

import com.jalvator.ads.admob.AdmobFillRateInstance;

import java.util.HashMap;

import storage.MmkvStore;

public final class FillRateTracker {
    /**
     * The field is assigned only inside the lock, and volatile lets the unlocked first check in
     * getInstance see a fully built tracker.
     */
    public static volatile FillRateTracker instance;

    public static FillRateTracker getInstance() {
        // The second check inside the lock stops two threads that both passed the first check from
        // each creating a tracker.
        if (instance == null) {
            synchronized (FillRateTracker.class) {
                if (instance == null) {
                    instance = new FillRateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by request id; nothing in this class removes entries, so the map grows by one entry
     * for each new id.
     */
    public final HashMap<String, AdmobFillRateInstance> rates = new HashMap<>();

    /**
     * For an unseen id this caches a fresh instance but does not persist it; the instance reaches
     * storage only after one of the record methods runs.
     */
    public double getMidPrice(String reqId, double midPrice) {
        AdmobFillRateInstance instance;
        if (rates.containsKey(reqId)) {
            instance = rates.get(reqId);
        } else {
            instance = new AdmobFillRateInstance(reqId);
            rates.put(reqId, instance);
        }
        // This fallback is returned only when the map holds null for the id, because a freshly
        // created instance is never null.
        double finalPrice = 0.01;
        if (instance != null) {
            finalPrice = instance.getMidPriceSeg(midPrice);
        }
        return finalPrice;
    }

    public void recordRequestSuccess(String reqId, double reqPrice) {
        AdmobFillRateInstance instance;
        if (rates.containsKey(reqId)) {
            instance = rates.get(reqId);
        } else {
            instance = new AdmobFillRateInstance(reqId);
            rates.put(reqId, instance);
        }
        if (instance != null) {
            instance.onRequestSuccess(reqPrice);
            // The write follows every update, so for id "a" the stored copy sits under
            // key_admob_fill_rate_pre_a and reflects this event.
            MmkvStore.putObject(instance, "key_admob_fill_rate_pre_" + reqId);
        }
    }

    public void recordPaid(String reqId, double reqPrice) {
        AdmobFillRateInstance instance;
        if (rates.containsKey(reqId)) {
            instance = rates.get(reqId);
        } else {
            instance = new AdmobFillRateInstance(reqId);
            rates.put(reqId, instance);
        }
        if (instance != null) {
            instance.onPaidSuccess(reqPrice);
            MmkvStore.putObject(instance, "key_admob_fill_rate_pre_" + reqId);
        }
    }

    public void recordRequestFailed(String reqId, double reqPrice) {
        AdmobFillRateInstance instance;
        if (rates.containsKey(reqId)) {
            instance = rates.get(reqId);
        } else {
            instance = new AdmobFillRateInstance(reqId);
            rates.put(reqId, instance);
        }
        if (instance != null) {
            instance.onRequestFailed(reqPrice);
            MmkvStore.putObject(instance, "key_admob_fill_rate_pre_" + reqId);
        }
    }


}
