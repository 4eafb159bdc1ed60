/*
 * Sends a single updateVersion event with the corrected timestamp and network codes; any exception
 * is swallowed and leaves the array empty.
 */
package analytics.reporter;

import android.content.Context;

import com.google.gson.JsonArray;

import com.google.gson.JsonObject;
import com.telrenia.analysis.BaseEvent;
import com.telrenia.analysis.DateSyncInterceptor;

import analytics3.ReporterBase;

public final class UpdateReporter extends ReporterBase {

    @Override
    public final JsonArray getBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", "updateVersion");
            jsonObject.addProperty("timestamp", DateSyncInterceptor.getCorrectedTime());
            BaseEvent.fillMccMnc(context, jsonObject);
            jsonArray.add(jsonObject);
        } catch (Exception ignored) {
        }
        return jsonArray;
    }
}
