/*
 * Sends an already stored EventBatch as one JSON array and hands the outcome back to
 * ReportManager. Each stored event's JSON text is parsed back into a JsonElement, so the body is
 * an array of event objects rather than strings. Automatic retry is off, and every failure path
 * ends in failed(), which reports the batch as unsent.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telrenia.analysis.BaseEvent;

import analytics3.EventBatch;
import analytics3.ReportManager;
import eventstore.StoredEvent;

public final class BatchReporter extends BaseEvent {

    public EventBatch batch;

    public BatchReporter(EventBatch batch, int version) {
        this.batch = batch;
        mVersionCode = version;
    }

    @Override
    public final boolean autoRetry() {
        return false;
    }

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray jsonArray = null;
        // With no batch the body is null rather than an empty array; after a failure the batch is
        // cleared, so a later getBody returns null.
        if (batch != null) {
            jsonArray = new JsonArray();
            final EventBatch eventBatch = batch;
            final Gson gson = app.json.JsonUtil.get();
            for (final StoredEvent event : eventBatch.events) {
                jsonArray.add(gson.fromJson(event.json, JsonElement.class));
            }
        }
        return jsonArray;
    }

    @Override
    public final boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public final void failed(Context context, String errorData) {
        // The false flag tells ReportManager the batch was not delivered; the field is cleared
        // afterwards so this reporter no longer holds it.
        ReportManager.instance.submitBatch(context, batch, false);
        batch = null;
    }

    @Override
    public final void success(Context context) {
        // The batch is kept here, unlike in failed().
        ReportManager.instance.submitBatch(context, batch, true);
    }

    @Override
    public final void handleFail(Context context, String errorData, boolean networkError) {
        // Network and other errors are treated alike and go straight to failed().
        failed(context, errorData);
    }
}
