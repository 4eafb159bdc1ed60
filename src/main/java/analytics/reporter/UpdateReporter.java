package analytics.reporter;

import android.content.Context;

import com.google.gson.k_2;
import com.telrenia.analysis.BaseEvent;
import com.telrenia.analysis.DateSyncInterceptor;

import analytics3.ReporterBase;

/**
 * Sends a single updateVersion event with the corrected time and MCC/MNC.
 */
public final class UpdateReporter extends ReporterBase {

    @Override
    public final com.google.gson.g getBody(Context context) {
        com.google.gson.g jsonArray = new com.google.gson.g();
        try {
            k_2 jsonObject = new k_2();
            jsonObject.h("event", "updateVersion");
            jsonObject.g(DateSyncInterceptor.getCorrectedTime(), "timestamp");
            BaseEvent.fillMccMnc(context, jsonObject);
            jsonArray.f(jsonObject);
        } catch (Exception ignored) {
        }
        return jsonArray;
    }
}
