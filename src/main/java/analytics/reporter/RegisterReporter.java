/*
 * Reports a register event together with an install event once, until a send succeeds.
 * isReportImmediately allows a send only when no registration time is stored and no send is in
 * flight, tracked by the static registering flag; success stores the time and clears the flag,
 * failure only clears it so a later check retries.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.telrenia.analysis.DateSyncInterceptor;

import prefs.AnalyticsEvents;

public final class RegisterReporter extends BaseReporter {
    /**
     * Volatile so a send started on one thread is seen by checks on others.
     */
    public static volatile boolean registering;

    /**
     * Also used on its own; install_timestamp is the package's first install time, or 0 if it
     * cannot be read.
     */
    public static JsonObject buildInstallEvent(Context context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("event", "install");
        long installTimestamp = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            installTimestamp = packageInfo.firstInstallTime;
        } catch (Throwable th) {
            // install time stays 0 when it cannot be read
        }
        jsonObject.addProperty("install_timestamp", installTimestamp);
        jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
        fillMccMnc(context, jsonObject);
        return jsonObject;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "register");
            jsonObject.addProperty("register_type", -1);
            jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
            // If this throws, the catch below leaves the array holding only the register event.
            jsonObject = buildInstallEvent(context);
            jsonArray.add(jsonObject);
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
        // A stored time of 0 means never registered.
        if (timestamp == 0 && !registering) {
            // Set before returning so a second check fails until success or failed() resets it.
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
