/*
 * Keeps one ad adapter per platform id, created on first request by reflection from the adapter
 * class the platform registry reports. Lookup and creation both run under a lock on the shared
 * array, so concurrent callers asking for one id get the same instance.
 */
package app.ads3;

import android.util.SparseArray;

import app.admanager.AdPlatformRegistry;
import platform.AdPlatform;

import com.jalvator.ads.optActualAd.ad.BaseActualAdAdapter;

public final class AdapterCache {
    public static final SparseArray<BaseActualAdAdapter> adapters = new SparseArray<>();

    public static BaseActualAdAdapter getOrCreateAdapter(int platformId) {
        BaseActualAdAdapter baseActualAdAdapter;
        SparseArray<BaseActualAdAdapter> sparseArray = adapters;
        synchronized (sparseArray) {
            baseActualAdAdapter = sparseArray.get(platformId);
            if (baseActualAdAdapter == null) {
                AdPlatform adPlatform = AdPlatformRegistry.getInstance().getPlatform(platformId);
                BaseActualAdAdapter createdAdapter = null;
                if (adPlatform != null) {
                    Class cls = adPlatform.getAdapterClass();
                    if (cls != null) {
                        try {
                            // newInstance needs an accessible no-argument constructor; either
                            // reflective exception is printed and leaves the result null.
                            createdAdapter = (BaseActualAdAdapter) cls.newInstance();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Nulls are not cached, so an unknown platform or a failed creation is retried on
                // each call and returns null each time.
                if (createdAdapter != null) {
                    sparseArray.put(platformId, createdAdapter);
                }
                baseActualAdAdapter = createdAdapter;
            }
        }
        return baseActualAdAdapter;
    }
}
