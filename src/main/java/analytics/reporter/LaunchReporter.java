/*
 * Reports a launch event per user once three hours plus a random delay have passed since the last
 * send. isReportImmediately builds the per-user key, checks and reserves it in pendingKeys, and
 * compares the stored time; success releases the key and stores the send time, failure only
 * releases it. When the interval has not passed but the day has changed, the event is marked to be
 * cached rather than sent.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.telrenia.analysis.AnalysisConfig;
import com.telrenia.analysis.BaseEvent;
import com.telrenia.analysis.DateSyncInterceptor;

import analytics.util.TaskRunner;
import prefs.AnalyticsEvents;

public final class LaunchReporter extends BaseReporter {
    public String cacheKey;
    public final int intervalMillis;
    /**
     * Shared by all instances and in the process; -1 means not yet drawn.
     */
    public static int randomDelaySeconds = -1;

    public LaunchReporter() {
        this.intervalMillis = 10800000;
    }

    @Override
    public final int getTriggerCount() {
        // Doubles the base trigger count and adds one, so a base of 3 becomes 7.
        return super.getTriggerCount() * 2 + 1;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "launch");
            jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
            fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public final void failed(Context context, String errorData) {
        if (!TextUtils.isEmpty(cacheKey)) {
            pendingKeys.remove(cacheKey);
        }
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        if (isDeviceIDEmpty(context)) {
            return false;
        }
        cacheKey = "ANA_RECORD_DAY_TIME_1_" + AnalysisConfig.INSTANCE.getUserId();
        // Skip while another instance holds this key.
        if (pendingKeys.contains(cacheKey)) {
            return false;
        }
        if (randomDelaySeconds < 0) {
            randomDelaySeconds = BaseEvent.getRandomInt(900);
        }

        final long t = System.currentTimeMillis();
        final long lastReportTimestamp = AnalyticsEvents.getLong(cacheKey, 0L);
        long diff = Math.abs(t - lastReportTimestamp);
        // Report once the interval plus a random delay has passed
        if (diff >= intervalMillis  + (randomDelaySeconds * 1000L)) {
            if (!TextUtils.isEmpty(cacheKey)) {
                pendingKeys.add(cacheKey);
            }
            // A fresh delay is drawn after each report, so the next threshold differs.
            randomDelaySeconds = BaseEvent.getRandomInt(900);
            return true;
        } else if (!TaskRunner.isSameDay(t, lastReportTimestamp)) {
            // Calls the inherited setToCache; this check still returns false.
            setToCache(true);
        }
        return false;
    }

    @Override
    public final void success(Context context) {
        if (!TextUtils.isEmpty(cacheKey)) {
            pendingKeys.remove(cacheKey);
        }
        AnalyticsEvents.putLong(cacheKey, System.currentTimeMillis());
    }

    @Override
    public final void onCached(Context context, boolean delayReport) {
        // With delayReport true the current time is stored, restarting the interval even though no
        // send happened.
        if (delayReport) {
            AnalyticsEvents.putLong(cacheKey, System.currentTimeMillis());
        }
    }
}
