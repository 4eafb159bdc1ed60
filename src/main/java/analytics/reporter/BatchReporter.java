package analytics.reporter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.i;
import com.telrenia.analysis.BaseEvent;

import analytics3.EventBatch;
import analytics3.ReportManager;
import analytics.storage.StoredEvent;

public final class BatchReporter extends BaseEvent {

    public EventBatch batch;

    public BatchReporter(EventBatch batch, int version) {
        this.batch = batch;
        mVersionCode = version;
    }

    @Override
    public final boolean autoRetry() {
        // Failed batches are handed back to ReportManager rather than retried here.
        return false;
    }

    @Override
    public final com.google.gson.g getBody(Context context) {
        // A null batch yields a null body, not an empty array.
        com.google.gson.g jsonArray = null;
        if (batch != null) {
            jsonArray = new com.google.gson.g();
            final EventBatch eventBatch = batch;
            final Gson gson = androidx.media.a.b();
            for (final StoredEvent event : eventBatch.events) {
                jsonArray.f(gson.c(event.json, i.class));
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
        ReportManager.instance.submitBatch(context, batch, false);
        // Cleared after failure, so any later callback passes null to submitBatch.
        batch = null;
    }

    @Override
    public final void success(Context context) {
        ReportManager.instance.submitBatch(context, batch, true);
    }

    @Override
    public final void handleFail(Context context, String errorData, boolean networkError) {
        // Network and other failures take the same path.
        failed(context, errorData);
    }
}
