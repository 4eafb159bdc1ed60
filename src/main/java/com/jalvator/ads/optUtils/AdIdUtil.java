/*
 * Keeps the advertising id, a device id, an lmt flag and a per-install UUID in static fields
 * shared by the whole process. init restores the ad id and UUID from MMKV, creating and saving a
 * UUID if none is stored. It fetches the advertising id from Google Play services on a
 * TaskExecutor thread only when no id was cached. setId lets a caller supply both ids directly.
 * EcpmCache.cached is cleared whenever the fetch succeeds, and by setId when either id differs.
 */
package com.jalvator.ads.optUtils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.UUID;

import ads.activity.TaskExecutor;

import storage.MmkvStore;

import api.EcpmCache;

public class AdIdUtil {
    /**
     * These hold empty strings and zero until init or setId runs, and the getters return them as
     * they stand.
     */
    public static String adId = "";
    public static String deviceId = "";
    public static int lmt = 0;
    public static String uuIdForAdId = "";

    private static boolean checkGooglePlayServices(Context context) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        return status == ConnectionResult.SUCCESS;
    }

    public static String getAdId() {
        return adId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static int getLmt() {
        return lmt;
    }

    public static String getUuIdForAdId() {
        return uuIdForAdId;
    }

    public static void init(final Context context, final InitListener listener) {
        adId = MmkvStore.getString("key_ad_id");
        uuIdForAdId = MmkvStore.getString("key_uuid_for_ad_id");
        if (TextUtils.isEmpty(uuIdForAdId)) {
            uuIdForAdId = UUID.randomUUID().toString();
            MmkvStore.putString("key_uuid_for_ad_id", uuIdForAdId);
        }
        if (TextUtils.isEmpty(adId)) {
            TaskExecutor.execute(new Runnable() {
                public void run() {
                    AdIdUtil.requestAdId(context, listener);
                }
            });
        } else {
            // With a cached id, lmt is set to 1 and the listener is called at once on the caller's
            // thread. In the fetch path it is called later on the executor thread.
            lmt = 1;
            if (listener != null) {
                listener.onInitEnd();
            }
        }
    }

    /**
     * Returns true at the first character outside the three compared codes. Meeting the first
     * compared code returns false unless isAddId is true, and null, empty or strings made only of
     * those codes also give false.
     */
    private static boolean isValidID(String id, boolean isAddId) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < id.length(); ++i) {
                char idx = id.charAt(i);
                if (idx != 45) {
                    if (idx != 48 && idx != 49) {
                        return true;
                    }
                } else if (!isAddId) {
                    return false;
                }
            }
        }

        return false;
    }

    static void requestAdId(Context context, InitListener listener) {
        try {
            if (checkGooglePlayServices(context)) {
                // getAdvertisingIdInfo blocks while it talks to Play services, so init runs this
                // off the calling thread.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                adId = adInfo.getId();
                MmkvStore.putString("key_ad_id", adId);
                lmt = 1;
                EcpmCache.cached = null;
            }
        } catch (Exception e) {
        }

        // Any failure is swallowed above. If the id is empty afterwards, lmt is reset to 0, while
        // the listener, if given, is still notified so init finishes either way.
        if (TextUtils.isEmpty(adId)) {
            lmt = 0;
        }

        if (listener != null) {
            listener.onInitEnd();
        }

    }

    public static void setId(String adId, String deviceId) {
        // EcpmCache is cleared only when either id actually changes, so repeating the same ids
        // keeps the cached value.
        if (!AdIdUtil.adId.equals(adId) || !AdIdUtil.deviceId.equals(deviceId)) {
            EcpmCache.cached = null;
        }

        AdIdUtil.adId = adId;

        AdIdUtil.deviceId = deviceId;

        // lmt becomes 1 even if the supplied ids are empty.
        lmt = 1;
        // The UUID is reloaded from MMKV rather than kept from init, and is created and stored if
        // absent, so once saved it stays the same across calls and restarts.
        uuIdForAdId = MmkvStore.getString("key_uuid_for_ad_id");
        if (TextUtils.isEmpty(uuIdForAdId)) {
            uuIdForAdId = UUID.randomUUID().toString();
            MmkvStore.putString("key_uuid_for_ad_id", uuIdForAdId);
        }

    }

    public interface InitListener {
        void onInitEnd();
    }
}
