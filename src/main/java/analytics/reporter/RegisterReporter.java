package analytics.reporter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.k_2;
import com.telrenia.analysis.DateSyncInterceptor;

import prefs.AnalyticsEvents;

public final class RegisterReporter extends BaseReporter {
    /**
     * Set when a report starts and cleared on success or failure, so only one register request
     * runs at a time.
     */
    public static volatile boolean registering;

    /**
     * Install time stays 0 when package info cannot be read.
     */
    public static k_2 buildInstallEvent(Context context) {
        k_2 jsonObject = new k_2();
        jsonObject.h("event", "install");
        long installTimestamp = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            installTimestamp = packageInfo.firstInstallTime;
        } catch (Throwable th) {
            // install time stays 0 when it cannot be read
        }
        jsonObject.g(installTimestamp, "install_timestamp");
        jsonObject.g(DateSyncInterceptor.getCorrectedTime(), "timestamp");
        fillMccMnc(context, jsonObject);
        return jsonObject;
    }

    @Override
    public final com.google.gson.g getBody(Context context) {
        com.google.gson.g jsonArray = new com.google.gson.g();
        try {
            k_2 jsonObject = new k_2();
            jsonObject.h("event", "register");
            jsonObject.g(-1, "register_type");
            jsonObject.g(DateSyncInterceptor.getCorrectedTime(), "timestamp");
            fillMccMnc(context, jsonObject);
            jsonArray.f(jsonObject);
            // The install event goes in the same array as the register event.
            jsonObject = buildInstallEvent(context);
            jsonArray.f(jsonObject);
        } catch (Throwable th) {
        }
        return jsonArray;
    }

    @Override
    public final void failed(Context context, String errorData) {
        registering = false;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }
        long timestamp = AnalyticsEvents.getLong("ANA_REGISTER_TIME", 0L);
        // Reports only when registration was never stored and no request is in flight. After
        // success the stored time is non-zero, so this never fires again.
        if (timestamp == 0 && !registering) {
            registering = true;
            return true;
        }
        return false;
    }

    @Override
    public final void success(Context context) {
        registering = false;
        AnalyticsEvents.putLong("ANA_REGISTER_TIME", System.currentTimeMillis());
    }
}
