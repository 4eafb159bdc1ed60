/*
 * Initialises bidders for the ad entries that use bid type 2. run collects, for each such entry,
 * the bid config of the adapter cached for its platform; when the list is null or empty, or no
 * entry yields both an adapter and a config, callback.onEmpty is called instead. Otherwise the
 * bidder for each collected entry's platform is initialised through BidManager, and the callback
 * is not called.
 */
package app.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.LongSparseArray;

import app.ads3.AdapterCache;
import app.bidder.BidManager;

import com.jalvator.ads.ad.data.OptAdInfoInner;
import com.jalvator.ads.optActualAd.ad.BaseActualAdAdapter;
import com.jalvator.ads.optActualAd.ad.BaseBidConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BidInitTask implements Runnable {
    public final ArrayList<OptAdInfoInner> adInfos;
    public final Callback2 callback;

    public BidInitTask(ArrayList<OptAdInfoInner> adInfos, Callback2 callback) {
        new LongSparseArray<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new AtomicBoolean(false);
        new Handler(Looper.getMainLooper());
        this.adInfos = adInfos;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList<OptAdInfoInner> infos = adInfos;
        Callback2 cb = callback;
        if (infos == null || infos.isEmpty()) {
            if (cb != null) cb.onEmpty();
            return;
        }
        // Keyed by entry, so its iteration order need not follow the list and entries equal to
        // each other collapse into one.
        Map<OptAdInfoInner, BaseBidConfig> configMap = new HashMap<>();
        for (OptAdInfoInner info : infos) {
            // only entries with bid type 2 get their bidder initialised
            if (info.getBidType() != 2) continue;
            BaseActualAdAdapter adapter = AdapterCache.getOrCreateAdapter(info.getPlatformId());
            if (adapter != null) {
                BaseBidConfig config = adapter.getBaseBidConfig();
                if (config != null) {
                    configMap.put(info, config);
                }
            }
        }
        if (configMap.size() == 0) {
            // With no callback an empty outcome passes silently.
            if (cb != null) cb.onEmpty();
            return;
        }
        for (Map.Entry<OptAdInfoInner, BaseBidConfig> entry : configMap.entrySet()) {
            OptAdInfoInner info = entry.getKey();
            BaseBidConfig config = entry.getValue();
            BidManager.getInstance().getBidder(info.getPlatformId()).init();
        }
    }
}
