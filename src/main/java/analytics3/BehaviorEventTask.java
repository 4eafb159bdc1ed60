/*
 * Builds one behavior event as a JSON object and hands it to ReportManager to be stored. run sets
 * four base fields first, then copies the caller's extra parameters over them, so an extra key
 * with the same name as a base field replaces that field. Any exception while building drops the
 * whole event, so a partial event is never stored.
 */
package analytics3;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrenia.analysis.DateSyncInterceptor;

import app.analytics.EditorNewsNoticeSource;

public final class BehaviorEventTask implements Runnable {
    public final ReportManager manager;
    public final String behaviorId;
    public final boolean coreBehavior;
    public final JsonObject extraParams;
    public final Context context;

    public BehaviorEventTask(ReportManager manager, String behaviorId, boolean coreBehavior, JsonObject extraParams, Context context) {
        this.manager = manager;
        this.behaviorId = behaviorId;
        this.coreBehavior = coreBehavior;
        this.extraParams = extraParams;
        this.context = context;
    }

    @Override
    public final void run() {

        String behaviorId = this.behaviorId;
        ReportManager instance = this.manager;

        JsonObject event = null;

        // The flag only picks the event name; the rest of the payload is built the same way for
        // both kinds.
        final String eventName = coreBehavior ? "coreBehavior" : "clientBehavior";
        try {
            event = new JsonObject();
            event.addProperty("event", eventName);
            event.addProperty("behavior_id", behaviorId);
            event.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
            event.addProperty("nonce_id", EditorNewsNoticeSource.randomSixteenChars());


            JsonObject extraParams = this.extraParams;

            if (extraParams != null) {
                for (String extraKey : extraParams.keySet()) {
                    // Entries with empty keys are skipped; Gson stores JSON null as a JsonNull
                    // element, so such values are still copied.
                    if (!TextUtils.isEmpty(extraKey)) {
                        JsonElement extraValue = extraParams.get(extraKey);
                        if (extraValue != null) {
                            event.add(extraKey, extraValue);
                        }
                    }
                }
            }


        } catch (Throwable t) {
            t.printStackTrace();
            event = null;
        }

        if (event != null) {
            // The 5 is onReportResult's count threshold: a report is attempted once at least five
            // events are stored and five seconds have passed since the last attempt.
            instance.onReportResult(context, event, 5, null);
        }

    }
}
