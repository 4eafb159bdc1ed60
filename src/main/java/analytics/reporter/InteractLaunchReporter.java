/*
 * Reports an interact_launch event at most once per four-hour window or calendar day for each
 * user. isReportImmediately decides and reserves the per-user key in the shared pendingKeys set;
 * success or failure releases it, and success stores the send time. When the day has changed, the
 * body also carries a LaunchReporter's launch event, and success stamps that reporter's key so it
 * does not report again right away.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrenia.analysis.AnalysisConfig;
import com.telrenia.analysis.AnalysisManager;
import com.telrenia.analysis.DateSyncInterceptor;

import analytics.util.TaskRunner;
import prefs.AnalyticsEvents;

public final class InteractLaunchReporter extends BaseReporter {

    public String cacheKey;
    public LaunchReporter recordReporter;
    public boolean dayChanged;
    /**
     * Set when a report is skipped because the device ID is empty.
     */
    public static volatile boolean deviceIdMissing;

    public static InteractLaunchReporter create() {
        // Returns null once AnalysisManager is initialized, so callers must check for null.
        if (AnalysisManager.isInitialized) {
            return null;
        } else {
            return new InteractLaunchReporter();
        }
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "interact_launch");
            jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // dayChanged is set only by isReportImmediately, so that call must come first for the
        // launch record to be added.
        if (dayChanged) {
            try {
                if (recordReporter == null) {
                    recordReporter = AnalysisManager.isInitialized ? null : new LaunchReporter();
                }
                if (recordReporter != null) {
                    JsonArray recordArray = recordReporter.getBody(context);
                    jsonArray.addAll(recordArray);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        return jsonArray;
    }

    @Override
    public final void failed(Context context, String errorData) {
        // Releases the reservation without storing a time, so the next check may report again.
        if (!TextUtils.isEmpty(cacheKey)) {
            pendingKeys.remove(cacheKey);
        }
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            deviceIdMissing = true;
            return false;
        }
        String key = "ANA_INTERACT_TIME_L_"
                + AnalysisConfig.INSTANCE.getUserId();
        // Another instance is already sending for this user; skip rather than send twice.
        if (pendingKeys.contains(key)) {
            return false;
        }
        cacheKey = key;

        final long t = System.currentTimeMillis();
        final long lastReportTimestamp = AnalyticsEvents.getLong(cacheKey, 0L);
        long diff = Math.abs(t - lastReportTimestamp);
        // 14400000 ms is four hours; a stored time of 0 (never reported) always passes this test.
        if (diff >= 14400000L) {
            if (!TextUtils.isEmpty(cacheKey)) {
                pendingKeys.add(cacheKey);
            }
            return true;
        } else if (!TaskRunner.isSameDay(t, lastReportTimestamp)) {
            if (!TextUtils.isEmpty(cacheKey)) {
                pendingKeys.add(cacheKey);
            }
            dayChanged = true;
            return true;
        }
        return false;
    }

    @Override
    public final void success(Context context) {
        if (!TextUtils.isEmpty(cacheKey)) {
            pendingKeys.remove(cacheKey);
        }
        AnalyticsEvents.putLong(cacheKey, System.currentTimeMillis());
        if (recordReporter != null) {
            // Uses the same key that LaunchReporter checks, so its three-hour interval restarts
            // from this send.
            recordReporter.cacheKey = "ANA_RECORD_DAY_TIME_1_" + AnalysisConfig.INSTANCE.getUserId();
            AnalyticsEvents.putLong(recordReporter.cacheKey, System.currentTimeMillis());
        }
    }
}
